// Stand-in for the Mobile Ads SDK's close button options, in dp.
package ad.overlay;

public final class CloseButtonConfig {
  public int size;
  public int paddingLeft;
  public int paddingRight;
  public int paddingBottom;
}
