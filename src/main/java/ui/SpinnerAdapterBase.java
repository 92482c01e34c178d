/*
 * A generic spinner adapter: subclasses create the row view and its holder and bind an item, while
 * the base handles counting, lookup and view reuse.
 */
package ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A spinner adapter over items: a row view keeps its holder in its tag and is reused.
 */
public abstract class SpinnerAdapterBase<H, I> extends BaseAdapter {
    public final Context context;
    /**
     * Replacing or changing this list needs notifyDataSetChanged before the spinner sees it.
     */
    public List<I> items = new ArrayList<>();

    public SpinnerAdapterBase(Context context) {
        this.context = context;
    }

    public abstract View newView(ViewGroup parent, I item);

    public abstract H newHolder(View view);

    public abstract void bindValue(H holder, I item);

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public I getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable across list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        I item = getItem(position);
        View view = convertView;
        // Only a fresh view gets a holder; a recycled convertView already carries one in its tag
        // from an earlier call.
        if (view == null) {
            view = newView(parent, item);
            view.setTag(newHolder(view));
        }
        bindValue((H) view.getTag(), item);
        return view;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return getView(position, convertView, parent);
    }
}
