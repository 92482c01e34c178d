/*
 * Mutable, serializable holder for the selected tool mode and its toggle options.
 */
package ui.toolbar;

import app.scene.Toggle;
import app.scene.ToolMode;

import java.io.Serializable;

public final class ToolState implements Serializable {

    public ToolMode tool;
    public Toggle.ToggleState options;

}
