/*
 * Runs one of two small actions, chosen by kind. Kind 0 counts one step of extraction progress and
 * hands the holder to the listener kept in the extractor's progress pool. Every other kind
 * installs a tile style as the colour of the scene editor reached through a workspace view's
 * camera controller.
 */
package app.zip.reader;

import app.async.ProgressHolder;
import app.async.ProgressListener;
import app.scene.NodeProvider;
import app.scene.SceneEditor;
import app.scene.render.WorkspaceSurfaceView;
import app.scene.render.SceneController;

import request.RenderScene;
import tile.TileStyle;

public final class ExtractTask implements Runnable {
   public final int kind;
   public final Object target;
   public final Object argument;

   public ExtractTask(int kind, Object target, Object argument) {
      this.kind = kind;
      this.target = target;
      this.argument = argument;
   }

   @Override
   public final void run() {
      switch (this.kind) {
         case 0 -> {
            ZipExtractor extractor = (ZipExtractor)this.target;
            ProgressHolder progress = (ProgressHolder)this.argument;
            // The count rises even when no listener is set. The listener is looked up on each run,
            // so one set later sees the running total.
            ++progress.progress;
            ProgressListener listener = (ProgressListener)extractor.progress.value;
            if (listener != null) {
               listener.reportProgress(progress);
            }

            return;
         }
         default -> {
            WorkspaceSurfaceView session = (WorkspaceSurfaceView)this.target;
            RenderScene scene = session.viewScene.renderer.scene;
            // With no scene or no provider, the style is dropped without error.
            if (scene != null) {
               NodeProvider provider = (NodeProvider)((SceneController)scene).cameraController.messenger;
               if (provider != null) {
                  SceneEditor sceneEditor = (SceneEditor)provider;
                  TileStyle style = (TileStyle)this.argument;
                  sceneEditor.color = style;
               }
            }

         }
      }
   }
}
