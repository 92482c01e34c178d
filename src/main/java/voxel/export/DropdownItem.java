/*
 * Single spinner entry with fixed type code 1 and the export dropdown label resource.
 */
package voxel.export;

import com.velderia.viaduct.R;

public final class DropdownItem
{
    public final int typeCode;
    public final int labelRes;
    public DropdownItem()
    {
        this.typeCode = 1;
        this.labelRes = R.string.work_export_dropdown;
    }
}
