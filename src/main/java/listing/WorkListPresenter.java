/*
 * Runs the work list screen. It wires the list presenter, the preview surface and the open button
 * to a shared selection held by the view model. A selected item's board is loaded on a single
 * background thread and posted back to the preview agent's handler. openSelected starts the
 * workspace for the current item with request code 1.
 */
package listing;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import app.resources.list.ResourceListPresenter;
import app.resources.list.ResourceListScreen;
import app.resources.list.ResourceListViewModel;
import app.resources.list.SelectedItemState;
import app.scene.PostedAction;
import board.Board;
import com.velderia.viaduct.R;
import com.velderia.viaduct.app.workspace.WorkspaceActivity;
import com.velderia.viaduct.app.worklist.WorkListActivity;
import config.Settings;
import document.Document;
import items.ResourceListItem;
import parameter.WorkParameter;
import pool.ObjectPool;
import storage.StorageProvider;

/**
 * The work list screen: the list, the 3D preview of the selected item and the action button that
 * opens it in the workspace (request 1, extra "workParameter").
 */
public final class WorkListPresenter implements ResourceListScreen {
    /** Loads previews one after another, so the last selection's board arrives last. */
    public static final Executor LOADER = Executors.newSingleThreadExecutor(runnable -> {
        // A daemon thread, so pending preview loads never keep the process alive.
        Thread thread = new Thread(runnable, "preview-loader");
        thread.setDaemon(true);
        return thread;
    });

    public final WorkListActivity activity;
    public final WorkListViewModel viewModel;
    public final PreviewSurfaceView surfaceView;
    public final PreviewAgent board;
    public final View actionButton;
    /**
     * The view model's pool, whose value is the SelectedItemState shared with the list view model.
     */
    public final ObjectPool selection;
    public final ResourceListPresenter listPresenter;

    public WorkListPresenter(WorkListActivity activity, WorkListViewModel viewModel) {
        this.activity = activity;
        this.viewModel = viewModel;
        // StorageProvider's context is set before any preview load creates a StorageProvider.
        StorageProvider.context = activity.getApplicationContext();
        this.surfaceView = new PreviewSurfaceView(activity);
        ((ViewGroup) activity.findViewById(R.id.preview_container)).addView(surfaceView);
        this.board = surfaceView.agent;
        this.actionButton = activity.findViewById(R.id.action_open);
        this.selection = viewModel.selection;
        // The list view model works on the same SelectedItemState as the view model, so the
        // selection outlives a recreated screen.
        ResourceListViewModel listViewModel = new ResourceListViewModel((SelectedItemState) selection.value, this);
        this.listPresenter = new ResourceListPresenter(activity, listViewModel, activity.getWindow().getDecorView(), this);
    }

    /** Loads the item's board off the main thread; it reaches the preview through PostedAction kind 1. */
    @Override
    public void onItemSelected(ResourceListItem item) {
        // The parameter and settings are read on the main thread before the task is queued.
        WorkParameter parameter = item.parameter();
        Settings settings = viewModel.settings;
        LOADER.execute(() -> {
            // Loading and board creation both run on the loader thread, keeping the main thread
            // free.
            Board loaded = ((Document) parameter.load(new StorageProvider())).createBoard(settings);
            board.handler.post(new PostedAction(1, this, loaded));
        });
    }

    /** After the list was reloaded: the action button is usable only with a selection. */
    public void refresh() {
        actionButton.setEnabled(((SelectedItemState) selection.value).selectedId != null);
        surfaceView.requestRender();
    }

    public void openSelected() {
        ResourceListItem item = listPresenter.viewModel.selected;
        // With nothing selected the button does nothing.
        if (item == null) {
            return;
        }
        Intent intent = new Intent(activity, WorkspaceActivity.class);
        // The item's parameter travels as the "workParameter" extra; request code 1 returns the
        // result to the activity.
        intent.putExtra("workParameter", item.parameter());
        activity.startActivityForResult(intent, 1);
    }
}
