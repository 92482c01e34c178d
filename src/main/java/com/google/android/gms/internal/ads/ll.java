/*
 * Stores a dl, Context and hc, and builds e once from DS wrappers of itself and hc via At and Ln.
 */
package com.google.android.gms.internal.ads;

import android.content.Context;

public final class ll
    implements Ct
{
    public final ll d;
    public final dl c;
    public final Context a;
    public final hc b;
    public final BS e;

    public ll(dl dl1, Context context, hc hc1)
    {
        d = this;
        c = dl1;
        a = context;
        b = hc1;
        DS ds = DS.a(this);
        DS ds1 = DS.a(hc1);
        At at = new At(ds1);
        e = BS.b(new Ln(ds, at, 4));
    }

    @Override
    public final P3_2 c()
    {
        ll ll1 = d;
        dl dl1 = c;
        // Each call makes a new P3_2 holding the dl and this object.
        P3_2 p3 = new P3_2(0);
        p3.a = dl1;
        p3.b = ll1;
        return p3;
    }
}
