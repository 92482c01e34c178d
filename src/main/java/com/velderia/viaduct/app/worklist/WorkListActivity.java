/*
 * Main screen listing works. It is backed by a WorkListViewModel from ViewModelProvider and driven
 * by a WorkListPresenter, with a GL scene view drawn on demand and an ad banner from AdActivity.
 * onCreate builds the view model, presenter, renderer and list selection, loads the banner
 * depending on the stored consent status, and starts a background consent update. The menu
 * launches the importer and about screens with request codes 3 and 4, and onActivityResult reloads
 * the list after a successful request 1 or 3. The stored "consent_status" integer also decides
 * whether the privacy options menu item is visible, which happens only at value 3.
 */
package com.velderia.viaduct.app.worklist;

import adcore.AdHandle;

import app.adbanner.AdActivity;
import app.adbanner.AdBannerLoader;

import pool.ObjectPool;
import config.ConfigProvider;

import consent.ConsentManager;
import consent.TaggedCallback;

import consentclient.ConsentClient;
import consentclient.ConsentUpdateTask;

import consentrequest.ConsentParams;

import listeners.ErrorListener;

import listing.PresenterClickListener;
import listing.WorkListPresenter;
import listing.WorkListView;
import listing.WorkListViewModel;

import app.resources.list.ResourceListPresenter;
import app.resources.list.SelectedItemState;

import app.scene.RenderAgent;
import app.scene.SceneRenderer;
import app.scene.SceneSurfaceView;

import util.ClassInitRegistry;

import android.content.Context;
import android.content.Intent;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProvider;

import com.velderia.viaduct.R;
import com.velderia.viaduct.app.about.AboutActivity;
import com.velderia.viaduct.app.importer.ImporterLauncherActivity;

/**
 * Activity that displays a list of the work available to view and allows the user to select one.
 */
public final class WorkListActivity extends AdActivity implements WorkListView {
  static {
    ClassInitRegistry.register(WorkListActivity.class);
  }

  /**
   * Set at the end of onCreate; getSurfaceView and the menu handling read it, so they depend on
   * onCreate having run.
   */
  public WorkListPresenter presenter;
  /**
   * Wraps the presenter; onOptionsItemSelected casts its target back to WorkListPresenter.
   */
  public TaggedCallback menuHandler;
  /**
   * Kept so clearAdView can update its visibility later; it stays null until onCreateOptionsMenu
   * finds the item.
   */
  public MenuItem consentMenuItem;

  @Override
  public final SceneSurfaceView getSurfaceView() {
    return presenter.surfaceView;
  }

  @Override
  public final void initLayout() {
    FrameLayout targetLayout = findViewById(R.id.content_frame);
    // Posting queues the banner loader on the frame's message queue instead of running it during
    // this call.
    targetLayout.post(new AdBannerLoader(this, targetLayout));
  }

  @Override
  public final void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    switch (requestCode) {
      case 1: {
        if (resultCode == RESULT_OK) {
          // A RESULT_OK for request 1 may carry the id of a saved work as a Long extra.
          Long savedWorkId = data == null ? null
              : (Long)data.getSerializableExtra("savedWorkId");

          WorkListPresenter presenter = this.presenter;

          ResourceListPresenter listPresenter = presenter.listPresenter;
          if (savedWorkId != null) {
            // Reloading with the saved id selects that work in the refreshed list.
            listPresenter.reloadItems(savedWorkId);
          } else {
            // Without a saved id, the current item is selected again so the list reflects the
            // refreshed data.
            listPresenter.reloadItems(listPresenter.viewModel.state.selectedId);
          }

          presenter.refresh();
        }
        break;
      }

      // Results for request 2 are ignored.
      case 2:
        break;

      case 3: { // importerLauncherActivity
        // ImporterLauncherActivity returns RESULT_OK only after ImporterActivity2 reports success,
        // so a cancelled import leaves the list untouched.
        if (resultCode == RESULT_OK) {
          WorkListPresenter presenter = this.presenter;

          SelectedItemState selection = (SelectedItemState)presenter.selection.value;
          // Clears the remembered item before selecting, so after an import the list selects
          // with a null selected id.
          selection.selectedId = null;

          ResourceListPresenter listPresenter = presenter.listPresenter;
          listPresenter.reloadItems(listPresenter.viewModel.state.selectedId);

          // The presenter refresh follows the list reload, so it works from the reloaded items.
          presenter.refresh();
        }
        break;
      }
    }
  }

  @Override
  public final void onCreate(Bundle state) {
    SystemClock.uptimeMillis();
    super.onCreate(state);

    setContentView(R.layout.work_list_layout);
    setTitle(R.string.workList_title);

    Toolbar toolbar = findViewById(R.id.toolbar);
    getDelegate().setSupportActionBar(toolbar);

    // Activity data

    WorkListViewModel viewModel = new ViewModelProvider(this).get(WorkListViewModel.class);

    ConfigProvider configProvider = new ConfigProvider(this);
    ObjectPool config = configProvider.getPool();

    // The view model is initialised on a fresh start, and also when a retained one has lost its
    // works or settings; otherwise its data survives recreation.
    if (state == null) {
      viewModel.init(config); // fresh start
    }

    if (viewModel.works == null || viewModel.settings == null) {
      viewModel.init(config); // view model holds no data
    }

    // Main presenter

    WorkListPresenter presenter = new WorkListPresenter(this, viewModel);
    // Tag 0 tells the shared click listener that the presenter's action button was pressed.
    presenter.actionButton.setOnClickListener(new PresenterClickListener(0, presenter));

    RenderAgent renderAgent = presenter.surfaceView.getRenderAgent();
    SceneRenderer renderer = renderAgent.createRenderer();
    GLSurfaceView glView = renderAgent.view;
    glView.setRenderer(renderer);
    // WHEN_DIRTY draws a frame only when a render is requested rather than continuously.
    glView.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);

    ResourceListPresenter listPresenter = presenter.listPresenter;
    // Applies the stored selection once at creation, including after a restore.
    listPresenter.reloadItems(listPresenter.viewModel.state.selectedId);

    this.presenter = presenter;
    menuHandler = new TaggedCallback(2, presenter);

    // Release the pending ad and show the banner unless the stored consent status is 0 or 2

    int consentStatus = activityDelegate.consentInfo.store.preferences.getInt("consent_status", 0);
    if (consentStatus != 0 && consentStatus != 2) {
      AdHandle adView = this.adView;
      if (adView != null) {
        // The old ad handle is destroyed before initLayout loads a new banner.
        adView.destroy();
      }
      this.adView = null;
      initLayout();
    }

    // Request the consent information

    ConsentManager consentManager = activityDelegate;
    ConsentParams.Builder paramsBuilder = new ConsentParams.Builder();
    paramsBuilder.tagUnderAge = false;
    ConsentParams params = new ConsentParams(paramsBuilder);
    TaggedCallback onSuccess = new TaggedCallback(0, consentManager);
    ErrorListener onFailure = new ErrorListener();
    ConsentClient client = consentManager.consentInfo.client;
    ConsentUpdateTask updateTask =
        new ConsentUpdateTask(client, consentManager.activity, params, onSuccess, onFailure);
    // The consent update runs on the client's executor, so onCreate returns without waiting;
    // success is reported through onSuccess and failure through onFailure.
    client.executor.execute(updateTask);
  }

  @Override
  public final boolean onCreateOptionsMenu(Menu menu) {
    getMenuInflater().inflate(R.menu.work_list_menu, menu);

    consentMenuItem = menu.findItem(R.id.action_privacy_policy);
    // Stays false when the inflated menu has no privacy item.
    boolean visible = false;
    if (consentMenuItem != null) {
      ConsentManager consentManager = activityDelegate;
      visible = consentManager != null &&
          consentManager.consentInfo.store.preferences.getInt("consent_status", 0) == 3;
      consentMenuItem.setVisible(visible);
    }

    return true;
  }

  @Override
  public final boolean onOptionsItemSelected(MenuItem item) {
    // Handle item selection
    int itemId = item.getItemId();
    boolean handled;

    switch (itemId) {
      case android.R.id.home:
        // The up button behaves like the back key.
        super.onBackPressed();
        handled = true;
        break;

      case R.id.action_privacy_policy: {
        ConsentManager consentManager = activityDelegate;
        // Without a consent manager the item is reported as unhandled.
        if (consentManager == null) {
          handled = false;
        } else {
          consentManager.showPrivacyOptions();
          handled = true;
        }
        break;
      }

      default: {
        WorkListPresenter target = (WorkListPresenter)menuHandler.target;
        // The import screen uses code 3, matching case 3 in onActivityResult; the about screen
        // uses 4, which onActivityResult does not handle.
        if (itemId == R.id.action_import) {
          WorkListActivity activity = target.activity;
          Context applicationContext = activity.getApplicationContext();
          // The application context only names the target component; starting from the activity
          // routes the result back here.
          activity.startActivityForResult(
              new Intent(applicationContext, ImporterLauncherActivity.class), 3);
          handled = true;
        } else if (itemId == R.id.action_about) {
          WorkListActivity activity = target.activity;
          Context applicationContext = activity.getApplicationContext();
          activity.startActivityForResult(new Intent(applicationContext, AboutActivity.class), 4);
          handled = true;
        } else {
          handled = super.onOptionsItemSelected(item);
        }
        break;
      }
    }

    return handled;
  }

  @Override
  public final void onSaveInstanceState(Bundle state) {
    // Only the base class state is saved; the list data lives in the view model.
    super.onSaveInstanceState(state);
  }

  @Override
  public final void clearAdView() {
    AdHandle adView = this.adView;
    if (adView != null) {
      adView.destroy();
    }
    this.adView = null;
    initLayout();
    if (consentMenuItem != null) {
      ConsentManager consentManager = activityDelegate;
      boolean visible = consentManager != null &&
          consentManager.consentInfo.store.preferences.getInt("consent_status", 0) == 3;
      consentMenuItem.setVisible(visible);
    }
  }
}
