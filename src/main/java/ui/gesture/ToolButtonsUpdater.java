/*
 * Reads the tool state from the event sender and updates the toggle group, the label and the
 * optional buttons to match. When options are off while a pick or extrude tool is active, it
 * resets the tool to ADD and dispatches that change before updating the buttons.
 */
package ui.gesture;

import app.scene.ToolMode;

import android.view.View;

import ui.toolbar.ToolButtonHolder;
import ui.toolbar.ToolEventSender;
import ui.toolbar.ToolState;

/**
 * Keeps the tool buttons in step with the tool state: the current tool's button is checked and
 * labelled, and the pick and extrude buttons show only while options are on.
 */
public final class ToolButtonsUpdater {
    public final Object view;
    public final Object model;

    public ToolButtonsUpdater(ToolEventSender sender, View content) {
        this.model = sender;
        this.view = new ToolButtonHolder(sender, content);
    }

    public final void update() {
        ToolButtonHolder holder = (ToolButtonHolder) view;
        ToolState state = ((ToolEventSender) model).state;
        boolean options = state.options.enabled;
        int index = ToolButtonHolder.toolIndex(state.tool);
        if (!options && index >= 3) {
            // The pick and extrude buttons hide with the options, so their tool gives way to ADD.
            state.tool = ToolMode.ADD;
            ((ToolEventSender) model).dispatch();
            // Matches ADD's position in the resource arrays.
            index = 0;
        }
        // A negative index leaves the toggle group and the label unchanged.
        if (index >= 0) {
            holder.toggleGroup.check(ToolButtonHolder.iconResIds[index]);
            // The compact label is used while options are on, and the full one otherwise.
            holder.label.setText(options ? ToolButtonHolder.compactLabelResIds[index] : ToolButtonHolder.labelResIds[index]);
        }
        int visibility = options ? View.VISIBLE : View.GONE;
        holder.pickButton.setVisibility(visibility);
        holder.extrudeButton.setVisibility(visibility);
    }
}
