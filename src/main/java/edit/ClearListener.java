/*
 * Turns a clear click into one removal edit that covers every filled cell.
 */
package edit;

import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;

import app.pathing.TileRemovals;
import app.scene.render.ScenePlacementRunnable;
import app.scene.render.WorkspaceSurfaceView;
import app.scene.render.LayerUpdateRunnable;
import board.Board;
import overlay.OverlayViews;

/**
 * The overlay's clear button (kind 1, target the OverlayViews): removes every voxel as one edit, on
 * the scene's copy and on the screen's board, so undo brings them back.
 */
public final class ClearListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ClearListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        // target must be the OverlayViews, otherwise the cast throws.
        OverlayViews views = (OverlayViews) target;
        Board board = views.controller().presenter.workspace.voxelVolume;
        // An empty board queues nothing.
        if (board.cells.isEmpty()) {
            return;
        }
        // The copied keys and map let the edit keep the removed cells regardless of later changes
        // to the live map.
        TileRemovals placement = new TileRemovals(new ArrayList<>(board.cells.keySet()), new HashMap<>(board.cells));
        WorkspaceSurfaceView surface = views.overlay.surface;
        // The scene's copy is changed through the surface's event queue, while the layer update
        // below runs at once on the calling thread.
        surface.queueEvent(new ScenePlacementRunnable(surface, placement));
        new LayerUpdateRunnable(surface.viewScene, placement).run();
    }
}
