/*
 * Connects the preview surface to a PreviewRenderer and remembers the board last shown. Every new
 * scene gets that board again. setBoard is called on the main thread and queues the renderer's
 * showBoard onto the view's event queue.
 */
package listing;

import app.scene.RenderAgent;
import app.scene.Scene;
import app.scene.SceneRenderer;
import app.scene.SceneSurfaceView;
import board.Board;

/**
 * Connects the preview to its renderer. The board shown is kept on the main thread, so a scene
 * built later (first frame, or after the surface was lost) is handed it again.
 */
public final class PreviewAgent extends RenderAgent {
    public final PreviewRenderer renderer;
    /**
     * Written only on the main thread; it lets a later scene receive the board again.
     */
    public Board board;

    public PreviewAgent(SceneSurfaceView view) {
        super(view);
        this.renderer = new PreviewRenderer(this);
    }

    @Override
    public SceneRenderer<?, ?> createRenderer() {
        return renderer;
    }

    @Override
    public Scene createSceneHandle() {
        // When the handle runs, setBoard passes the remembered board on again, since showBoard
        // returns early if no scene existed yet.
        return () -> {
            if (board != null) {
                setBoard(board);
            }
        };
    }

    /** On the main thread: shows the board from the next frame on. */
    public void setBoard(Board board) {
        this.board = board;
        // The renderer's board is switched inside the queued event, not here.
        view.queueEvent(() -> renderer.showBoard(board));
    }
}
