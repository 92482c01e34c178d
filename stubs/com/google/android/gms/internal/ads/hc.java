// Stand-in for the Mobile Ads SDK's injection module (shrunk name hc).
package com.google.android.gms.internal.ads;

public final class hc {}
