/*
 * Checks the work list launched as the app's main activity: listing saved works together with
 * samples, opening a sample in the workspace, importing, the about screen, and the consent banner
 * and menu item. start builds the activity from the launch intent and settle waits for the consent
 * client's executor and the presenter's loader before draining the main looper, so assertions see
 * the loaded list. Works are added with direct SQL through the pool's database connection, which
 * makes the refreshed list include them.
 */
package com.velderia.viaduct.app.worklist;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.Menu;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import app.resources.list.ResourceListPresenter;
import com.velderia.viaduct.R;
import com.velderia.viaduct.app.about.AboutActivity;
import com.velderia.viaduct.app.importer.ImporterLauncherActivity;
import com.velderia.viaduct.app.workspace.WorkspaceActivity;
import config.ConfigProvider;
import consent.ConsentInfo;
import db.work.WorkDatabase;
import document.Document;
import items.ResourceItem;
import items.WorkItem;
import listing.WorkListPresenter;
import parameter.WorkParameter;
import pool.ObjectPool;
import storage.StorageProvider;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class WorkListActivityTest {
  Application app = RuntimeEnvironment.getApplication();
  /**
   * The same pool the activity reads from, so rows inserted here show up in the list.
   */
  ObjectPool store = new ConfigProvider(app).getPool();

  /** Starts the launcher as the manifest names it, then lets the consent update and the preview load finish. */
  WorkListActivity start() throws Exception {
    Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    // Confirms the manifest's launcher entry points at WorkListActivity before building it from
    // that intent.
    assertEquals(WorkListActivity.class.getName(), launch.getComponent().getClassName());
    WorkListActivity activity = Robolectric.buildActivity(WorkListActivity.class, launch).setup().get();
    settle();
    return activity;
  }

  void settle() throws Exception {
    // Blocks until an empty task on the consent client's executor has run, then queues an empty
    // task on the preview loader and waits up to ten seconds for it.
    ConsentInfo.get(app).client.executor.submit(() -> {}).get();
    CountDownLatch loaded = new CountDownLatch(1);
    WorkListPresenter.LOADER.execute(loaded::countDown);
    loaded.await(10, TimeUnit.SECONDS);
    // Results from both executors arrive as main-thread posts, so the looper is drained last.
    shadowOf(Looper.getMainLooper()).idle();
  }

  /**
   * Inserts a work with an empty title and equal creation and modification times, and returns its
   * row id from last_insert_rowid on the same connection.
   */
  long insertWork(long created) {
    SQLiteDatabase db = ((WorkDatabase) store.value).store.connection.open();
    try {
      db.execSQL("INSERT INTO works (work_title, creation_timestamp, modification_timestamp) VALUES ('', ?, ?)",
          new Object[] {created, created});
      return DatabaseUtils.longForQuery(db, "SELECT last_insert_rowid()", null);
    } finally {
      db.close();
    }
  }

  @Test
  public void listsWorksAndSamplesOpensTheSelectedSampleAndSelectsTheSavedWork() throws Exception {
    long saved = insertWork(1000);
    WorkListActivity activity = start();
    ResourceListPresenter list = activity.presenter.listPresenter;
    // With one saved work the list holds 20 items; a further work makes 21, as the import test
    // shows.
    assertEquals(20, list.adapter.getItemCount());
    // The one saved work is selected on start.
    assertEquals(Long.valueOf(saved), list.viewModel.state.selectedId);

    RecyclerView recycler = list.recyclerHolder.recyclerView;
    // Position 2 is the chr_sword sample, whose loaded cells the preview must then show.
    recycler.findViewHolderForAdapterPosition(2).itemView.performClick();
    settle();
    WorkParameter sample = new WorkParameter(R.raw.chr_sword, "chr_sword");
    assertEquals(((Document) sample.load(new StorageProvider())).cells, activity.presenter.board.board.cells);

    activity.findViewById(R.id.action_open).performClick();
    ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
    // Request code 1 marks the workspace result; the import uses 3 and about 4.
    assertEquals(1, started.requestCode);
    assertEquals(WorkspaceActivity.class.getName(), started.intent.getComponent().getClassName());
    WorkParameter opened = (WorkParameter) started.intent.getSerializableExtra("workParameter");
    assertEquals(sample.rawResId, opened.rawResId);
    assertEquals(sample.rawResName, opened.rawResName);

    // The workspace saved the sample as a new work and linked it: the sample's row stands for that work.
    long savedSample = insertWork(2000);
    store.linkRawResource("chr_sword", savedSample);
    shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, new Intent().putExtra("savedWorkId", savedSample));
    // The count stays 20 because the linked sample row stands for the new work rather than adding
    // a row.
    assertEquals(20, list.adapter.getItemCount());
    assertEquals(Long.valueOf(savedSample), ((ResourceItem) list.viewModel.selected).ref.workId);
  }

  @Test
  public void menuImportRefreshesTheListOnItsResultAndAboutOpensAbout() throws Exception {
    long saved = insertWork(1000);
    WorkListActivity activity = start();
    ResourceListPresenter list = activity.presenter.listPresenter;
    assertEquals(Long.valueOf(saved), ((WorkItem) list.viewModel.selected).getId());
    Menu menu = ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu();

    menu.performIdentifierAction(R.id.action_import, 0);
    ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
    assertEquals(3, started.requestCode);
    assertEquals(ImporterLauncherActivity.class.getName(), started.intent.getComponent().getClassName());
    // The import stored a new work: the refreshed list selects it instead of the remembered one.
    long imported = insertWork(3000);
    shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, null);
    // The work inserted before the result arrives is picked up by the refresh, raising the count
    // from 20 to 21.
    assertEquals(21, list.adapter.getItemCount());
    assertEquals(Long.valueOf(imported), ((WorkItem) list.viewModel.selected).getId());

    menu.performIdentifierAction(R.id.action_about, 0);
    started = shadowOf(activity).getNextStartedActivityForResult();
    assertEquals(4, started.requestCode);
    assertEquals(AboutActivity.class.getName(), started.intent.getComponent().getClassName());
  }

  @Test
  public void bannerAndPrivacyItemFollowTheConsentStatus() throws Exception {
    SharedPreferences preferences = ConsentInfo.get(app).store.preferences;
    for (int status : new int[] {1, 2, 3}) {
      // commit writes the status before start reads it.
      preferences.edit().putInt("consent_status", status).commit();
      WorkListActivity activity = start();
      FrameLayout frame = activity.findViewById(R.id.content_frame);
      // Status 2 shows no banner in the content frame, while 1 and 3 show one; the privacy menu
      // item is visible only for status 3.
      assertEquals("status " + status, status == 2 ? 0 : 1, frame.getChildCount());
      assertEquals(status == 3, activity.consentMenuItem.isVisible());
    }
  }
}
