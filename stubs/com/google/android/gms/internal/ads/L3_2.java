// Stand-in for the Mobile Ads SDK's parsed network result (shrunk name L3_2).
package com.google.android.gms.internal.ads;

public final class L3_2 {}
