package ui.overlay;

import android.view.View;

import app.scene.render.ImportSession;
import overlay.OverlayViews;

/** The buttons laid over the 3D view and the view they act on. */
public final class Overlay {
    public final ImportSession surface;
    public final OverlayViews views;

    public Overlay(View content, ImportSession surface) {
        this.surface = surface;
        this.views = new OverlayViews(content, this);
    }
}
