/*
 * Works out the near plane's sideways extent from the screen's aspect.
 */
package viewing;

/**
 * The near plane of the perspective view of a screen: it reaches from -1 to 1 vertically, the
 * screen's aspect sideways, at distance 3 from the eye.
 */
public final class Frustum {
    public static final float NEAR = 3.0f;
    public static final float TOP = 1.0f;

    public final ScreenSize screenSize;
    public final float left;
    public final float right;

    public Frustum(ScreenSize screenSize) {
        this.screenSize = screenSize;
        // TOP * width is evaluated first, which makes the division a float one; for a 1080 by 1920
        // screen, right is 0.5625.
        this.right = TOP * screenSize.width / screenSize.height;
        this.left = -right;
    }
}
