// Stand-in for the Mobile Ads SDK's loaded JS engine result (shrunk name Qc).
package com.google.android.gms.internal.ads;

public final class Qc {
}
