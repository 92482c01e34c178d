/*
 * A Runnable posted to the main-thread Handler, whose kind picks the action applied to the untyped
 * target and argument. Kind 0 marks the RenderAgent's view as rendering, then tells the view and
 * the scene handle that rendering is ready. Kind 1 gives a Board to a WorkListPresenter. Any other
 * kind copies a coordinate key's tile style into the workspace colour picker and its preview. Each
 * branch casts target and argument, so a caller must pair them with the kind exactly as run
 * expects, or run throws ClassCastException.
 */
package app.scene;

import board.Board;
import app.voxel2.CoordinateKey;
import app.voxel2.VoxelCoordinate;
import colors.ColorConverter;
import app.colorpicker.PickerController;
import app.colorpicker.PickerModel;
import app.colorpicker.PickerViewHolder;
import app.scene.render.ViewScene;
import listing.WorkListPresenter;
import tile.TileStyle;
import ui.workspace.WorkspaceController;

public final class PostedAction implements Runnable {

    public final int kind;
    public final Object target, argument;

    public PostedAction(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    /**
     * Always kind 2; the coordinate is not stored, only the key, whose style becomes the picked
     * colour.
     */
    public PostedAction(ViewScene target, VoxelCoordinate coordinate, CoordinateKey argument) {
        this.kind = 2;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                RenderAgent agent = (RenderAgent) target;
                SceneSurfaceView view = agent.view;
                // Set before onReady so that code reached from onReady already sees the view as
                // rendering.
                view.rendering = true;
                view.onReady();
                ((Scene) argument).onSceneReady();

                break;
            }
            case 1: {
                WorkListPresenter presenter = (WorkListPresenter) target;
                presenter.board.setBoard((Board) argument);
                break;
            }
            default: {
                WorkspaceController controller = (WorkspaceController) ((ViewScene) target).sceneView;
                // The key's style becomes both the picker's selected colour and its stock colour.
                TileStyle color = ((CoordinateKey) argument).key;
                PickerController panel = controller.transformer;
                PickerModel picker = panel.model;
                picker.state.selectedColor = color;
                picker.options.setStockColor(color);
                PickerViewHolder preview = panel.viewHolder;
                // The preview reads the colour back through its own model; when that is null the
                // background is left as it was.
                TileStyle current = preview.model.state.selectedColor;
                if (current != null) {
                    // argb() is converted through ColorConverter into the int that
                    // setBackgroundColor takes.
                    int argb = ColorConverter.toArgb(current.argb());
                    preview.preview.setBackgroundColor(argb);
                }
                break;
            }
        }
    }
}
