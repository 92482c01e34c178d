// Stand-in for the Mobile Ads SDK's enum whose names II lists (shrunk name Z7); the stand-in has no values.
package com.google.android.gms.internal.ads;

public enum Z7 {}
