/*
 * Holds the workspace overlay's buttons and the undo and redo of tile placements. undo takes the
 * newest edit off the workspace state, reverts it on the volume and queues an inverted placement
 * for the scene's board. redo queues the placement again and runs a layer update for it. Both
 * start by checking redoBase and redoDocument, so a new edit or a save since the last undo empties
 * the redo list.
 */
package overlay;

import android.view.View;

import java.util.LinkedList;

import app.scene.render.ScenePlacementRunnable;
import app.scene.render.WorkspaceSurfaceView;
import app.scene.render.LayerUpdateRunnable;
import board.Board;
import board.TilePlacement;
import colorpanel.EditsPanel;
import com.velderia.viaduct.R;
import tile.TileStyle;
import ui.overlay.Overlay;
import ui.workspace.WorkspaceController;
import ui.workspace.WorkspaceState;

/**
 * The overlay's buttons, and the edits undone with them: undo reverts the newest unsaved edit on the
 * screen's board and on the scene's copy, redo applies it again until a new edit or a save comes.
 */
public final class OverlayViews {
    public final View undoButton;
    public final View clearButton;
    public final View saveButton;
    public final View dialogButton;
    public final View redoButton;
    public final View exportButton;
    public final Overlay overlay;

    /** The undone edits, the next to redo first; they stay valid while the newest edit is redoBase. */
    public final LinkedList<TilePlacement> undone = new LinkedList<>();
    /**
     * The newest edit after the last undo or redo; null when no edits were left.
     */
    public TilePlacement redoBase;
    /** The document the undone edits belong to; a save replaces it. */
    public Object redoDocument;

    public OverlayViews(View content, Overlay overlay) {
        this.undoButton = content.findViewById(R.id.overlay_undo);
        this.clearButton = content.findViewById(R.id.overlay_clear);
        this.saveButton = content.findViewById(R.id.overlay_save);
        this.dialogButton = content.findViewById(R.id.overlay_turn);
        this.redoButton = content.findViewById(R.id.overlay_redo);
        this.exportButton = content.findViewById(R.id.overlay_export);
        this.overlay = overlay;
    }

    public final WorkspaceController controller() {
        // The controller is reached through the overlay's surface and its view scene.
        return (WorkspaceController) overlay.surface.viewScene.sceneView;
    }

    public final void undo() {
        WorkspaceController controller = controller();
        WorkspaceState state = controller.presenter.workspace;
        forgetStaleRedo(state);
        if (state.edits.isEmpty()) {
            return;
        }
        // Reverts the newest edit on the state's volume, the screen's copy of the board.
        TilePlacement placement = (TilePlacement) state.edits.removeLast();
        placement.revert(state.voxelVolume);
        // Adding at the front keeps the most recently undone edit first for redo.
        undone.addFirst(placement);
        redoBase = (TilePlacement) state.edits.peekLast();
        redoDocument = state.document;
        WorkspaceSurfaceView surface = overlay.surface;
        // The scene's board gets an inverted placement: its apply reverts the edit and its revert
        // applies it, so queuing it undoes the edit on the GL thread.
        surface.queueEvent(new ScenePlacementRunnable(surface, new TilePlacement() {
            @Override
            public void apply(Board board) {
                placement.revert(board);
            }

            @Override
            public void revert(Board board) {
                placement.apply(board);
            }

            @Override
            public TileStyle style() {
                return null;
            }
        }));
        EditsPanel panel = controller.editsPanel.view;
        boolean isEmpty = state.edits.isEmpty();
        // The edits panel's button is hidden and disabled once no edits remain.
        panel.button.setEnabled(!isEmpty);
        panel.button.setVisibility(isEmpty ? View.INVISIBLE : View.VISIBLE);
        controller.menu.updateMenu();
    }

    public final void redo() {
        forgetStaleRedo(controller().presenter.workspace);
        if (undone.isEmpty()) {
            return;
        }
        TilePlacement placement = undone.removeFirst();
        WorkspaceSurfaceView surface = overlay.surface;
        surface.queueEvent(new ScenePlacementRunnable(surface, placement));
        // The layer update runs at once on the calling thread, while the scene placement waits in
        // the surface's queue.
        new LayerUpdateRunnable(surface.viewScene, placement).run();
        // redoBase becomes the redone placement, so the redo list is kept only while that
        // placement is the newest edit.
        redoBase = placement;
    }

    private void forgetStaleRedo(WorkspaceState state) {
        // Uses identity comparisons. For edits A, B, C, undoing twice leaves edits [A], undone [B,
        // C] and redoBase A; a new edit D makes the newest edit D, not A, so undone is cleared.
        if (state.edits.peekLast() != redoBase || state.document != redoDocument) {
            undone.clear();
        }
    }
}
