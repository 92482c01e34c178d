/*
 * Keeps the work list's state across screen recreation in an androidx ViewModel.
 */
package listing;

import androidx.lifecycle.ViewModel;

import app.resources.list.SelectedItemState;
import config.Settings;
import pool.ObjectPool;

/**
 * The work list's data that outlives the screen: the work store, the settings boards are made with,
 * and the selection (a pool whose value is the SelectedItemState).
 */
public final class WorkListViewModel extends ViewModel {
    public ObjectPool works;
    public Settings settings;
    /**
     * Created with the view model and never replaced, so a recreated screen keeps its selection.
     */
    public final ObjectPool selection = new ObjectPool(new SelectedItemState());

    /**
     * Must be called before works or settings are used; both stay null until then, and each call
     * replaces the Settings.
     */
    public void init(ObjectPool config) {
        works = config;
        settings = new Settings();
    }
}
