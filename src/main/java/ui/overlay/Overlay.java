/*
 * Ties the 3D surface view to the overlay views built from the content view.
 */
package ui.overlay;

import android.view.View;

import app.scene.render.WorkspaceSurfaceView;
import overlay.OverlayViews;

/** The buttons laid over the 3D view and the view they act on. */
public final class Overlay {
    public final WorkspaceSurfaceView surface;
    public final OverlayViews views;

    public Overlay(View content, WorkspaceSurfaceView surface) {
        this.surface = surface;
        // OverlayViews receives this object before views is assigned, so only surface is set while
        // it is being built.
        this.views = new OverlayViews(content, this);
    }
}
