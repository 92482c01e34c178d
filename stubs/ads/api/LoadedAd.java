// Stand-in for the Mobile Ads SDK's loaded full-screen ad.
package ads.api;

public abstract class LoadedAd {}
