/*
 * Hosts the workspace editor screen and ties its view-model state to a controller, overlay
 * buttons, a colour picker, tool buttons and an OpenGL scene. On first creation, onCreate builds
 * any missing view-model state from a work parameter in the launching intent. It then wires
 * listeners, attaches a renderer that draws only on request, and publishes the last saved id as
 * the activity result. If state is missing it finishes with RESULT_CANCELED instead. The options
 * menu handles saving, an info dialog, camera directions and an options toggle. MenuState must
 * receive the menu item references in onCreateOptionsMenu before onPrepareOptionsMenu calls
 * updateMenu.
 */
package com.velderia.viaduct.app.workspace;

import com.velderia.viaduct.R;

import config.ActivityContext;
import config.ConfigProvider;
import config.Loader;
import config.Repository;
import config.Settings;

import pool.ObjectPool;

import ui.gesture.ToolButtonsUpdater;

import util.ClassInitRegistry;

import vox.LoadResult;

import parameter.DefaultWorkParameter;
import parameter.WorkParameter;

import edit.ClearListener;

import colorpanel.EditsPanel;
import colorpanel.EditsPanelClickListener;
import ui.render.EditsPanelHolder;

import save.SaveListener;

import overlay.ExportListener;
import overlay.OverlayViews;
import overlay.RedoListener;
import overlay.UndoListener;

import document.Document;
import document.Snapshot;

import app.colorpicker.ClickActionListener;
import app.colorpicker.PickerController;
import app.colorpicker.PickerProvider;
import app.colorpicker.PickerState;
import app.colorpicker.PickerViewHolder;

import app.scene.RenderAgent;
import app.scene.SceneRenderer;
import app.scene.SceneSurfaceView;
import app.scene.Toggle;
import app.scene.ToolMode;

import colors.ColorConverter;

import storage.StorageProvider;

import camera.ViewDirection;

import tile.TileStyle;

import base.BaseActivity;

import ui.toolbar.ToolButtonHolder;
import ui.toolbar.ToolEventSender;
import ui.toolbar.ToolState;
import ui.toolbar.ToolToggleListener;

import ui.workspace.ConfirmDialogFragment;
import ui.workspace.DialogClickListener;
import ui.workspace.LoggingInit;
import ui.workspace.MenuState;
import ui.workspace.WorkspaceController;
import ui.workspace.WorkspaceHolder;
import ui.workspace.WorkspaceState;
import ui.workspace.WorkspaceHost;
import ui.workspace.WorkspaceViewModel;

import android.app.Activity;
import android.content.Intent;
import android.opengl.GLSurfaceView;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.internal.view.SupportMenu;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import java.util.LinkedList;
import java.util.List;

public final class WorkspaceActivity extends BaseActivity implements WorkspaceHost, PickerProvider {
    /**
     * Assigned in the static initializer rather than inline, so it is not a compile-time constant
     * and readers get it from the class at run time.
     */
    public static final int DEFAULT_INDEX;

    /**
     * Assigned only at the end of a successful onCreate; the menu callbacks dereference it, so
     * they depend on onCreate having reached that point.
     */
    public MenuState menuState;
    /**
     * Null until onCreate succeeds; getSurface and getPicker read through it, so they are valid
     * only after that.
     */
    public WorkspaceController controller;

    static {
        DEFAULT_INDEX = 0;
        // Runs once, when the class is initialized, before any instance exists.
        ClassInitRegistry.register(WorkspaceActivity.class);
    }

    @Override
    public final SceneSurfaceView getSurface() {
        return controller.surface;
    }

    @Override
    public final PickerController getPicker() {
        // The picker exposed through PickerProvider is the controller's transformer, the same
        // object whose preview onCreate wires and colours.
        return controller.transformer;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_workspace);
        // An empty title keeps the toolbar from showing an activity label.
        setTitle("");

        Toolbar toolbar = findViewById(R.id.toolbar);
        ClassInitRegistry.setupToolbar(this, toolbar);

        ActionBar actionBar = getSupportActionBar();
        // getSupportActionBar can return null when no action bar is set; the up arrow it enables
        // arrives in onOptionsItemSelected as android.R.id.home.
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.show();
        }

        WorkspaceViewModel viewModel = new ViewModelProvider(this)
                .get(WorkspaceViewModel.class);

        ConfigProvider configProvider = new ConfigProvider(this);

        Settings settings = configProvider.settings();
        ObjectPool quadPool = configProvider.getPool();

        ActivityContext context = new ActivityContext(this);
        Repository repository = new Repository(quadPool, context);

        ObjectPool modelPool = configProvider.getPool();

        Loader loader = new Loader();
        LoadResult loadResult = new LoadResult(modelPool, loader);

        Intent intent = getIntent();
        // Only a first creation builds state. On a restore, the view model must already hold state
        // kept across a configuration change, or the check below finishes the activity.
        if (savedInstanceState == null) {
            LoggingInit init = new LoggingInit();

            // A missing intent or a missing extra both fall back to DefaultWorkParameter, so
            // parameter is never null below.
            WorkParameter parameter = intent == null ? null
                    : (WorkParameter) intent.getSerializableExtra("workParameter");

            if (parameter == null) {
                parameter = new DefaultWorkParameter();
            }

            // The static application context is set before the provider is constructed and passed
            // to load.
            StorageProvider.context = getApplicationContext();
            StorageProvider storageProvider = new StorageProvider();
            Document document = (Document) parameter.load(storageProvider);

            // Each null check keeps a field the view model already holds. The stock state is built
            // from the workspace's lists, so the workspace check must run first.
            if (viewModel.workspace == null) {
                viewModel.workspace = new WorkspaceState(document, settings,
                        repository, loadResult);
            }
            if (viewModel.stock == null) {
                WorkspaceState state = viewModel.workspace;
                List<TileStyle> stockList = state.stockList;
                LinkedList<TileStyle> stockHistory = state.stockHistory;

                viewModel.stock = new PickerState(stockList, stockHistory);
            }
            // A new tool state starts in ADD mode with options disabled.
            if (viewModel.toolState == null) {
                ToolState toolState = new ToolState();

                toolState.tool = ToolMode.ADD;

                Toggle.ToggleState options = new Toggle.ToggleState();
                options.enabled = false;

                toolState.options = options;

                viewModel.toolState = toolState;
            }
        }

        WorkspaceState state = viewModel.workspace;
        // All three parts are required; if any is null, the else branch cancels and finishes.
        if (state != null && viewModel.stock != null
                && viewModel.toolState != null) {
            Long lastSaved = state.lastSaved;
            // Republishing the id here lets a recreated activity still report a prior save to its
            // caller.
            if (lastSaved != null) {
                Intent result = new Intent()
                        .putExtra("savedWorkId", lastSaved);

                setResult(Activity.RESULT_OK, result);
            }

            WorkspaceController workspaceController = new WorkspaceController(this, viewModel);

            OverlayViews overlayViews = workspaceController.overlay.views;
            overlayViews.undoButton.setOnClickListener(new UndoListener(overlayViews));
            overlayViews.clearButton.setOnClickListener(new ClearListener(1, overlayViews));
            overlayViews.saveButton.setOnClickListener(new SaveListener(1, overlayViews));
            overlayViews.dialogButton.setOnClickListener(new DialogClickListener(2, overlayViews));
            overlayViews.redoButton.setOnClickListener(new RedoListener(overlayViews));
            overlayViews.exportButton.setOnClickListener(new ExportListener(overlayViews));

            EditsPanelHolder editsPanelHolder = workspaceController.editsPanel;
            EditsPanel editsPanel = editsPanelHolder.view;
            editsPanel.button.setOnClickListener(new EditsPanelClickListener(editsPanel));

            PickerController picker = workspaceController.transformer;
            PickerViewHolder pickerView = picker.viewHolder;
            pickerView.preview.setOnClickListener(new ClickActionListener(0, pickerView));

            ToolButtonsUpdater toolHandler = workspaceController.toolButtonsUpdater;
            ToolButtonHolder toolButtons = (ToolButtonHolder) toolHandler.view;
            toolButtons.toggleGroup.addOnButtonCheckedListener(new ToolToggleListener(toolButtons));

            RenderAgent renderAgent = workspaceController.surface.getRenderAgent();
            SceneRenderer renderer = renderAgent.createRenderer();
            GLSurfaceView surfaceView = renderAgent.view;
            surfaceView.setRenderer(renderer);
            // With RENDERMODE_WHEN_DIRTY, frames are drawn only when a render is requested, not
            // continuously. GLSurfaceView requires setRenderer before this call.
            surfaceView.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);

            // Show the currently selected style on the picker button
            PickerViewHolder pickerViewHolder = picker.viewHolder;
            TileStyle selectedStyle = pickerViewHolder.model.state.selectedColor;
            if (selectedStyle != null) {
                // The style's argb value is passed through ColorConverter before it is used as a
                // view colour.
                int color = ColorConverter.toArgb(selectedStyle.argb());
                pickerViewHolder.preview.setBackgroundColor(color);
            }

            EditsPanel panel = editsPanelHolder.view;
            boolean enabled = false;
            int visibility;
            // The edits panel button is enabled and visible only while unsaved edits exist.
            // INVISIBLE hides it but keeps its layout space. For example, after a save clears the
            // edits, the button hides.
            if (!panel.holder.workspace.edits.isEmpty()) {
                enabled = true;
                visibility = View.VISIBLE;
            } else {
                visibility = View.INVISIBLE;
            }
            View panelButton = panel.button;
            panelButton.setEnabled(enabled);
            panelButton.setVisibility(visibility);

            // Brings the tool buttons in line with the view model's tool state.
            toolHandler.update();

            // Assigned last, so if any step above throws, both fields stay null.
            controller = workspaceController;
            menuState = workspaceController.menu;
        } else {
            setResult(Activity.RESULT_CANCELED);

            finish();
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.workspace_menu, menu);

        // Enable dividers between menu groups
        if (menu instanceof SupportMenu) {
            SupportMenu supportMenu = (SupportMenu) menu;

            supportMenu.setGroupDividerEnabled(true);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            menu.setGroupDividerEnabled(true);
        }

        // Item references are kept so that updateMenu() can update them. onPrepareOptionsMenu runs
        // after this, so the references exist when it calls updateMenu().
        MenuState state = menuState;
        state.visibleItem = menu.findItem(R.id.action_save);
        MenuItem disableItem = menu.findItem(R.id.options_off);
        MenuItem enableItem = menu.findItem(R.id.options_on);
        state.uncheckedItem = disableItem;
        state.checkedItem = enableItem;

        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar's up arrow behaves like the back button.
        if (id == android.R.id.home) {
            super.onBackPressed();

            return true;
        }

        // Reads the controller through menuState, which onCreate sets from the same controller
        // instance.
        WorkspaceController workspaceController = menuState.controller;
        if (id == R.id.action_save) {
            WorkspaceHolder holder = workspaceController.presenter;
            WorkspaceState state = holder.workspace;
            Document document = state.document;
            // Saving needs a document. The returned snapshot replaces it, the edit list is
            // cleared, and the snapshot's record id becomes lastSaved.
            if (document != null) {
                LinkedList edits = state.edits;
                LinkedList<TileStyle> stockHistory = state.stockHistory;
                Snapshot snapshot = document.save(holder.settings, state.voxelVolume, edits,
                        state.stockList, stockHistory);
                long savedId = snapshot.record.id;
                state.document = snapshot;
                edits.clear();
                state.lastSaved = savedId;
            }

            // Same visibility rule as in onCreate; right after a successful save, edits are empty,
            // so the button hides.
            EditsPanel panel = workspaceController.editsPanel.view;
            boolean enabled = false;
            int visibility;
            if (!panel.holder.workspace.edits.isEmpty()) {
                enabled = true;
                visibility = View.VISIBLE;
            } else {
                visibility = View.INVISIBLE;
            }
            View panelButton = panel.button;
            panelButton.setEnabled(enabled);
            panelButton.setVisibility(visibility);

            // Refreshes the stored menu items to match the new state.
            workspaceController.menu.updateMenu();

            Long lastSaved = holder.workspace.lastSaved;
            // The caller's result is updated after every save, so it receives the newest
            // savedWorkId.
            if (lastSaved != null) {
                Activity activity = workspaceController.activity;
                activity.setResult(Activity.RESULT_OK, new Intent().putExtra("savedWorkId", lastSaved));
            }
        } else if (id == R.id.action_info) {
            FragmentManager fragmentManager = workspaceController.activity.getSupportFragmentManager();
            // Shows the confirmation dialog under a fixed fragment tag.
            ClassInitRegistry.showDialog(new ConfirmDialogFragment(), fragmentManager, "R2.d");
        } else {
            ViewDirection direction;
            // Each view item maps to one camera direction, which is passed to handleEvent below.
            if (id == R.id.view_front) {
                direction = ViewDirection.FRONT;
            } else if (id == R.id.view_back) {
                direction = ViewDirection.BACK;
            } else if (id == R.id.view_right) {
                direction = ViewDirection.RIGHT;
            } else if (id == R.id.view_left) {
                direction = ViewDirection.LEFT;
            } else if (id == R.id.view_top) {
                direction = ViewDirection.TOP;
            } else if (id == R.id.view_bottom) {
                direction = ViewDirection.BOTTOM;
            } else {
                // The isometric item falls through to handleEvent. The two options items
                // return early without changing the direction. Any other id goes to the
                // superclass.
                if (id != R.id.view_isometric) {
                    // Each options item sets the flag, dispatches the tool event and refreshes the
                    // buttons. For example, choosing options_on leaves options.enabled true for
                    // both dispatch and update.
                    if (id == R.id.options_off) {
                        ToolButtonsUpdater toolHandler = workspaceController.toolButtonsUpdater;
                        ToolEventSender sender = (ToolEventSender) toolHandler.model;
                        // The flag is set before dispatch() and update(), so both see the new value.
                        sender.state.options.enabled = false;
                        sender.dispatch();
                        toolHandler.update();
                        return true;
                    }
                    if (id == R.id.options_on) {
                        ToolButtonsUpdater toolHandler = workspaceController.toolButtonsUpdater;
                        ToolEventSender sender = (ToolEventSender) toolHandler.model;
                        sender.state.options.enabled = true;
                        sender.dispatch();
                        toolHandler.update();
                        return true;
                    }
                    // Ids not handled here go to the superclass, whose return value is passed
                    // back.
                    return super.onOptionsItemSelected(item);
                }
                direction = ViewDirection.ISOMETRIC;
            }
            // Reached only by the seven direction items, including isometric.
            workspaceController.handleEvent(direction);
        }
        return true;
    }

    @Override
    public final boolean onPrepareOptionsMenu(Menu menu) {
        // The superclass runs first. updateMenu then uses the references stored in
        // onCreateOptionsMenu, and returning true keeps the menu shown.
        super.onPrepareOptionsMenu(menu);

        menuState.updateMenu();

        return true;
    }
}
