/*
 * List iterator over an iterator held in f, where previous() returns the name() of each Z7 element
 * and the index queries pass straight through.
 */
package com.google.android.gms.internal.ads;

import java.util.Iterator;
import java.util.ListIterator;

public final class II extends mJ implements ListIterator
{
    public II(Iterator iterator)
    {
        super(iterator);
    }

    @Override
    public final Object a(Object obj)
    {
        // Every element must be a Z7, or the cast throws ClassCastException.
        return ((Z7)obj).name();
    }

    @Override
    public final void add(Object obj)
    {
        // The view is read-only: add and set always throw.
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean hasPrevious()
    {
        return ((ListIterator)f).hasPrevious();
    }

    @Override
    public final int nextIndex()
    {
        return ((ListIterator)f).nextIndex();
    }

    @Override
    public final Object previous()
    {
        return ((Z7)((ListIterator)f).previous()).name();
    }

    @Override
    public final int previousIndex()
    {
        return ((ListIterator)f).previousIndex();
    }

    @Override
    public final void set(Object obj)
    {
        throw new UnsupportedOperationException();
    }
}
