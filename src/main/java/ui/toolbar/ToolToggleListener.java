/*
 * Reacts to a toolbar button being checked. It sets the label text, and for a known button it
 * stores the matching ToolMode in the shared ToolState and dispatches it.
 */
package ui.toolbar;

import app.scene.ToolMode;

import com.google.android.material.button.MaterialButtonToggleGroup;

public final class ToolToggleListener implements MaterialButtonToggleGroup.OnButtonCheckedListener {

    public final ToolButtonHolder holder;

    public ToolToggleListener(ToolButtonHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onButtonChecked(MaterialButtonToggleGroup group, int checkedId, boolean isChecked) {
        // Only a newly checked button is handled; uncheck events return at once.
        if (!isChecked) {
            return;
        }
        ToolButtonHolder h = holder;
        ToolEventSender s = h.sender;
        boolean enabled = s.state.options.enabled;
        int i = ToolButtonHolder.indexOfViewId(checkedId);
        // With options enabled the compact label is used. For example, the erase button at index 2
        // shows tool_erase_c when enabled and tool_erase otherwise. An unknown id gives 0, which
        // clears the text.
        int labelRes = i < 0 ? 0 : (enabled ? ToolButtonHolder.compactLabelResIds[i]
                : ToolButtonHolder.labelResIds[i]);
        if (labelRes != 0) {
            h.label.setText(labelRes);
        } else {
            h.label.setText("");
        }
        i = ToolButtonHolder.indexOfViewId(checkedId);
        ToolMode tool = i < 0 ? null : ToolButtonHolder.toolModes[i];
        if (tool != null) {
            s.state.tool = tool;
            s.dispatch();
        }

    }

}
