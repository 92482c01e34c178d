// Stand-in for the Mobile Ads SDK's client settings holder (shrunk name zG); nothing reads it.
package com.google.android.gms.internal.ads;

public final class zG {}
