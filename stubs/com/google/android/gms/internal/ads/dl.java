// Stand-in for the Mobile Ads SDK's parent injection component (shrunk name dl).
package com.google.android.gms.internal.ads;

public final class dl {}
