/*
 * Runs on ViewScene's handler after a model change. The tile placement is applied to the workspace
 * board and recorded in the edit list. Its style moves to the front of a recent-styles list capped
 * at 10 entries. After that, the edits panel button and the menu are refreshed. The refresh also
 * runs when there is no board, in which case the placement is neither applied nor recorded.
 */
package app.scene.render;

import android.view.View;

import board.Board;
import board.TilePlacement;
import colorpanel.EditsPanel;
import tile.TileStyle;
import ui.workspace.WorkspaceController;
import ui.workspace.WorkspaceState;

import java.util.LinkedList;

public final class LayerUpdateRunnable implements Runnable {
    public final TilePlacement placement;
    public final ViewScene owner;

    public LayerUpdateRunnable(ViewScene viewScene, TilePlacement tilePlacement) {
        this.owner = viewScene;
        this.placement = tilePlacement;
    }

    @Override
    public final void run() {
        WorkspaceController workspaceController = (WorkspaceController) this.owner.sceneView;
        WorkspaceState workspaceState = workspaceController.presenter.workspace;
        Board board = workspaceState.voxelVolume;
        if (board != null) {
            TilePlacement tilePlacement = this.placement;
            // The placement is applied before it is added to edits, so the edit list only holds
            // placements already applied to this board.
            tilePlacement.apply(board);
            workspaceState.edits.add(tilePlacement);
            TileStyle style = tilePlacement.style();
            if (style != null) {
                // Move the style to the front and keep at most 10 entries
                LinkedList<TileStyle> linkedList = workspaceState.stockHistory;
                // Removing first keeps each style in the list only once. For example, [A, B, C]
                // with B added becomes [B, A, C].
                linkedList.remove(style);
                linkedList.addFirst(style);
                while (linkedList.size() > 10) {
                    linkedList.pollLast();
                }
            }
        }
        EditsPanel layerView = workspaceController.editsPanel.view;
        // The panel reads the edit list through its own holder.
        boolean isEmpty = layerView.holder.workspace.edits.isEmpty();
        layerView.button.setEnabled(!isEmpty);
        // INVISIBLE hides the button but keeps its layout space, and the button is also disabled
        // while the edit list is empty.
        layerView.button.setVisibility(isEmpty ? View.INVISIBLE : View.VISIBLE);
        workspaceController.menu.updateMenu();
    }
}
