// Stand-in for the Mobile Ads SDK's rewarded ad load callback (shrunk name lu).
package com.google.android.gms.internal.ads;

public abstract class lu {}
