/*
 * Collection view backed by an mI: size and clear delegate to it.
 */
package com.google.android.gms.internal.ads;

import java.util.AbstractCollection;
import java.util.Iterator;
import java.util.Map;

public final class lI extends AbstractCollection
{
    public final mI f;

    public lI(mI mi)
    {
        f = mi;
    }

    @Override
    public final void clear()
    {
        f.clear();
    }

    @Override
    public final Iterator iterator()
    {
        mI mi = f;
        // When mI.a() returns a map, iteration walks that map's values; on null it falls back to a
        // gI built on the same mI.
        Map map = mi.a();
        Iterator iterator;
        if (map != null) {
            iterator = map.values().iterator();
        } else {
            iterator = new gI(mi);
        }
        return iterator;
    }

    @Override
    public final int size()
    {
        return f.size();
    }
}
