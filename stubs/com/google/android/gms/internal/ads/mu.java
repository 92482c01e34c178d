// Stand-in for the Mobile Ads SDK's legacy ad load callback (shrunk name mu).
package com.google.android.gms.internal.ads;

public abstract class mu {}
