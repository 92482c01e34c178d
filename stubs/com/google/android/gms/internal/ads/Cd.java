// Stand-in for the Mobile Ads SDK's mediation adapter creator (shrunk name Cd); no adapters are bundled.
package com.google.android.gms.internal.ads;

public final class Cd {}
