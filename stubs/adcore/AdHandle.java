// Stand-in for the Mobile Ads SDK's ad view handle that the app destroys.
package adcore;

public interface AdHandle {
  void destroy();
}
