/*
 * Spinner adapter for export dropdown items: each new row inflates the platform single-line
 * dropdown layout, a DropdownHolder wraps it, and binding sets the holder's text from the item's
 * label resource.
 */
package voxel.export;

import ui.DropdownHolder;
import ui.SpinnerAdapterBase;
import util.ClassInitRegistry;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public final class WorkSpinnerAdapter
    extends SpinnerAdapterBase<DropdownHolder, DropdownItem>
{
    static
    {
        ClassInitRegistry.register(WorkSpinnerAdapter.class);
    }

    public WorkSpinnerAdapter(Context context)
    {
        super(context);
    }

    @Override
    public View newView(ViewGroup parent, DropdownItem item)
    {
        // With attach false the caller adds the view, while parent still supplies its layout
        // parameters.
        return LayoutInflater.from(context)
            .inflate(android.R.layout.simple_spinner_dropdown_item,
                     parent, false);
    }

    @Override
    public DropdownHolder newHolder(View view)
    {
        return new DropdownHolder(view);
    }

    @Override
    public void bindValue(DropdownHolder holder, DropdownItem item)
    {
        holder.text.setText(item.labelRes);
    }
}
