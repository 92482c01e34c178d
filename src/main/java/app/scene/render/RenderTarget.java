/*
 * Marker type: a Scene that ViewScene keeps as its render target.
 */
package app.scene.render;

import app.scene.Scene;

public interface RenderTarget extends Scene {
}
