/*
 * Bundle handed to the voxel row handler: the JSON writer, the color-to-first-palette-index map
 * and the completion step.
 */
package voxel.export;

import ad.overlay.JsonOverlayWriter;

import java.util.HashMap;
import java.util.Map;

public final class ExportState
{
    public final JsonOverlayWriter writer;
    public final Map palette;
    public final Runnable onDone;

    public ExportState(
        JsonOverlayWriter writer, HashMap palette, Completion onDone)
    {
        this.writer = writer;
        this.palette = palette;
        this.onDone = onDone;
    }
}
