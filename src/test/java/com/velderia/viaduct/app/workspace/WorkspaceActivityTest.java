/*
 * Exercises the voxel workspace under Robolectric: adding a voxel by tapping, undo and redo,
 * picking colours, the eyedropper, saving, exporting and reopening samples. No GL context runs
 * here, so start calls the renderer's surface and frame callbacks by hand and switches to the top
 * view. settle waits for the GL event queue before draining the main looper, and tap sends a down
 * and up at the same point then waits out the double-tap timeout. Saves are read back from the
 * activity's result intent and compared with voxels loaded from the pool.
 */
package com.velderia.viaduct.app.workspace;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;

import app.scene.render.WorkspaceSurfaceView;
import app.scene.render.SceneRenderer;
import app.voxel2.CoordinateKey;
import app.voxel2.VoxelCoordinate;
import board.Board;
import com.velderia.viaduct.R;
import com.velderia.viaduct.app.exporter.ExporterActivity;
import config.ConfigProvider;
import parameter.WorkParameter;
import tile.TileStyle;
import voxel.export.WorkId;

import java.time.Duration;
import java.util.HashMap;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class WorkspaceActivityTest {
  /**
   * Replaced on each start, so the helpers always act on the newest screen.
   */
  WorkspaceActivity activity;

  /** Starts the screen as the work list does and runs the renderer's callbacks, which no GL context calls here. */
  void start(WorkParameter parameter) throws Exception {
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), WorkspaceActivity.class);
    if (parameter != null) {
      intent.putExtra("workParameter", parameter);
    }
    activity = Robolectric.buildActivity(WorkspaceActivity.class, intent).setup().get();
    // The surface is sized 100 by 100 and one frame drawn, so the taps at (60,60) below land
    // inside the view.
    SceneRenderer renderer = session().viewScene.renderer;
    renderer.onSurfaceCreated(null, null);
    renderer.onSurfaceChanged(null, 100, 100);
    renderer.onDrawFrame(null);
    settle();
    // The top view looks straight down on the floor.
    shadowOf(activity).clickMenuItem(R.id.view_top);
    settle();
  }

  WorkspaceSurfaceView session() {
    return (WorkspaceSurfaceView) activity.getSurface();
  }

  /** Runs what is queued on the GL thread, then what it posted to the main thread. */
  void settle() throws Exception {
    CountDownLatch latch = new CountDownLatch(1);
    // The countdown runs after the events already queued on the GL thread, so they have run once
    // the latch opens.
    session().queueEvent(latch::countDown);
    latch.await(10, TimeUnit.SECONDS);
    shadowOf(Looper.getMainLooper()).idle();
  }

  void tap() throws Exception {
    // Down and up at the same point 10 ms apart form a tap rather than a drag.
    session().dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 60, 60, 0));
    session().dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 60, 60, 0));
    // Advancing the main clock by the double-tap timeout lets handling that waits for a possible
    // second tap run.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getDoubleTapTimeout()));
    settle();
  }

  Board board() {
    return activity.controller.presenter.workspace.voxelVolume;
  }

  TileStyle selected() {
    return activity.controller.colorView.state.selectedColor;
  }

  /** Opens the colour picker, taps the stock swatch at index and confirms with OK; returns its colour. */
  Object pickStock(int index) throws Exception {
    activity.findViewById(R.id.rendering_color_preview).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
    View swatch = ((ViewGroup) dialog.findViewById(R.id.color_stock_tap)).getChildAt(index);
    swatch.performClick();
    dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    settle();
    // The swatch's tag is its colour, which the test compares with the selected colour after OK.
    return swatch.getTag();
  }

  long saveResult() {
    assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    // A save finishes with OK and puts the new work's id in the savedWorkId extra.
    return (Long) shadowOf(activity).getResultIntent().getSerializableExtra("savedWorkId");
  }

  @Test
  public void addUndoPickColourSaveAndReopen() throws Exception {
    start(null);
    View panelButton = activity.findViewById(R.id.edits_button);

    tap();
    assertEquals(1, board().cells.size());
    VoxelCoordinate added = board().cells.keySet().iterator().next();
    // The new cell carries the currently selected colour.
    assertEquals(new CoordinateKey(selected()), board().cells.get(added));
    assertEquals(View.VISIBLE, panelButton.getVisibility());

    // The edits button undoes the one edit and then hides itself.
    panelButton.performClick();
    settle();
    assertEquals(0, board().cells.size());
    assertEquals(View.INVISIBLE, panelButton.getVisibility());
    // Redo restores the cell and undo removes it again.
    activity.findViewById(R.id.overlay_redo).performClick();
    assertEquals(1, board().cells.size());
    activity.findViewById(R.id.overlay_undo).performClick();
    assertEquals(0, board().cells.size());

    TileStyle before = selected();
    assertEquals(pickStock(5), selected());
    // Stock swatch 5 differs from the starting colour, so a later tap shows which colour is
    // active.
    assertNotEquals(before, selected());

    // The scene's copy was undone too, so the same tap adds the same cell again.
    tap();
    assertEquals(Set.of(added), board().cells.keySet());
    assertEquals(new CoordinateKey(selected()), board().cells.get(added));
    // A new edit drops what was undone before it.
    activity.findViewById(R.id.overlay_redo).performClick();
    // Redo has nothing left to restore, so the cell keeps the newly picked colour.
    assertEquals(new CoordinateKey(selected()), board().cells.get(added));

    shadowOf(activity).clickMenuItem(R.id.action_save);
    long id = saveResult();
    HashMap<VoxelCoordinate, CoordinateKey> cells = board().cells;
    // The saved voxels equal the board's cells, and reopening by id reproduces them.
    assertEquals(cells, new ConfigProvider(activity).getPool().loadVoxels(id));
    assertEquals(View.INVISIBLE, panelButton.getVisibility());

    start(new WorkParameter(id));
    assertEquals(cells, board().cells);
  }

  @Test
  public void infoPickToolAndExportOfAnUnsavedWork() throws Exception {
    start(null);
    shadowOf(activity).clickMenuItem(R.id.action_info);
    shadowOf(Looper.getMainLooper()).idle();
    ShadowDialog.getLatestDialog().findViewById(R.id.dialog_ok).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    // The info dialog's OK closes it.
    assertEquals(false, ShadowDialog.getLatestDialog().isShowing());

    TileStyle first = selected();
    tap();
    pickStock(5);
    shadowOf(activity).clickMenuItem(R.id.options_on);
    View eyedropper = activity.findViewById(R.id.eyedropper_button);
    assertEquals(View.VISIBLE, eyedropper.getVisibility());
    eyedropper.performClick();
    settle();
    tap();
    // The eyedropper tap on the cell placed earlier brings back the first colour, undoing the pick
    // of swatch 5.
    assertEquals(first, selected());

    activity.findViewById(R.id.overlay_export).performClick();

    // Exporting an unsaved work saves it first, and the exporter is started with that saved id.
    long id = saveResult();
    Intent started = shadowOf(activity).getNextStartedActivity();
    assertEquals(ExporterActivity.class.getName(), started.getComponent().getClassName());
    assertEquals(id, ((WorkId) started.getSerializableExtra("exporterParameter")).id);
  }

  @Test
  public void bundledSampleOpensOnItsFloorAndLaterAsTheWorkItWasSavedAs() throws Exception {
    WorkParameter sample = new WorkParameter(0x7f100000, "chr_chef");
    start(sample);
    // The file's voxels (0,0,0), (1,0,0) and (0,1,0) stand on the floor below them, its z axis up.
    assertEquals(Set.of(new VoxelCoordinate(0, 0, 0), new VoxelCoordinate(1, 0, 0), new VoxelCoordinate(0, 0, 1)),
        board().cells.keySet());
    // The board's lowest Y is -1, one below the voxels resting at y 0.
    assertEquals(-1, board().getMinY());

    shadowOf(activity).clickMenuItem(R.id.action_save);
    long id = saveResult();

    start(sample);
    // Reopening the same sample after saving loads the saved work instead of the bundled file.
    assertEquals(Long.valueOf(id), activity.controller.presenter.workspace.document.workId());
  }
}
