/*
 * Six axis-aligned sides, plus an isometric angle the camera may take.
 */
package camera;

/**
 * The sides the workspace camera can look at the board from.
 */
public enum ViewDirection {
    FRONT,
    BACK,
    RIGHT,
    LEFT,
    TOP,
    BOTTOM,
    ISOMETRIC
}
