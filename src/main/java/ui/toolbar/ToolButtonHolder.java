/*
 * Holds the toolbar's tool views and the fixed tables that link each tool to a button id, a label,
 * a compact label and a ToolMode. The four arrays are parallel: one index selects the same tool in
 * each, and it comes either from toolIndex given a mode or from indexOfViewId given a checked
 * button id. The constructor looks up its views under root once and keeps the sender that
 * ToolToggleListener later reads.
 */
package ui.toolbar;

import util.ClassInitRegistry;
import app.scene.ToolMode;

import android.view.View;
import android.widget.TextView;

import com.velderia.viaduct.R;

import com.google.android.material.button.MaterialButtonToggleGroup;

public final class ToolButtonHolder {
    static {
        // Static initializers run in textual order, so registration happens before the arrays
        // below are built.
        ClassInitRegistry.register(ToolButtonHolder.class);
    }
    /**
     * The index order 0 to 4 is add, paint, erase, picker, brush. Adding or reordering an entry
     * must be done in all four arrays and in both index methods together.
     */
    public static final int[] iconResIds = new int[]{
            R.id.tool_add,
            R.id.tool_paint,
            R.id.tool_erase,
            R.id.eyedropper_button,
            R.id.tool_brush
    };
    public static final int[] labelResIds = new int[]{
            R.string.tool_cube,
            R.string.tool_paint,
            R.string.tool_erase,
            R.string.tool_picker,
            R.string.tool_brush
    };
    /**
     * The picker entry reuses the full picker label, so it has no separate compact form.
     */
    public static final int[] compactLabelResIds = new int[]{
            R.string.tool_cube_c,
            R.string.tool_paint_c,
            R.string.tool_erase_c,
            R.string.tool_picker,
            R.string.tool_brush_c
    };
    /**
     * The brush button, at index 4, maps to ToolMode.EXTRUDE.
     */
    public static final ToolMode[] toolModes = new ToolMode[]{
            ToolMode.ADD,
            ToolMode.PAINT,
            ToolMode.REMOVE,
            ToolMode.PICK,
            ToolMode.EXTRUDE
    };

    public final ToolEventSender sender;
    public final TextView label;
    public final MaterialButtonToggleGroup toggleGroup;
    public final View pickButton;
    public final View extrudeButton;

    public ToolButtonHolder(ToolEventSender sender, View root) {
        super();
        this.sender = sender;
        this.label = root.findViewById(R.id.tool_action_label);
        this.toggleGroup = root.findViewById(R.id.tool_toggle_group);
        this.pickButton = root.findViewById(R.id.eyedropper_button);
        this.extrudeButton = root.findViewById(R.id.tool_brush);
    }

    /**
     * The constant is compared first, so a null tool returns -1 instead of throwing. For example,
     * PICK gives 3.
     */
    public static int toolIndex(ToolMode tool) {
        if (ToolMode.ADD.equals(tool)) {
            return 0;
        }
        if (ToolMode.PAINT.equals(tool)) {
            return 1;
        }
        if (ToolMode.REMOVE.equals(tool)) {
            return 2;
        }
        if (ToolMode.PICK.equals(tool)) {
            return 3;
        }
        if (ToolMode.EXTRUDE.equals(tool)) {
            return 4;
        }
        return -1;
    }

    /**
     * An unknown id returns -1, which callers must check before indexing the arrays.
     */
    public static int indexOfViewId(int checkedId) {
        if (checkedId == R.id.tool_add) {
            return 0;
        }
        if (checkedId == R.id.tool_paint) {
            return 1;
        }
        if (checkedId == R.id.tool_erase) {
            return 2;
        }
        if (checkedId == R.id.eyedropper_button) {
            return 3;
        }
        if (checkedId == R.id.tool_brush) {
            return 4;
        }
        return -1;
    }

}
