// Stand-in for the Mobile Ads SDK's version constant that the app reads at start.
package startup;

public final class VersionInfo {
  public static final int VERSION = 1;

  private VersionInfo() {}
}
