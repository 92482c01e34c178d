// Stand-in for the Mobile Ads SDK's ad event listener.
package adsdk;

public abstract class AdEventListener {}
