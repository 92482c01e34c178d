// Stand-in for the Mobile Ads SDK's ad overlay controller that the close button reports to.
package ad.overlay;

public interface OverlayController {}
