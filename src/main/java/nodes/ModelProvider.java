/*
 * Supplies the axes factory as the model slot's object, a new one on each get.
 */
package nodes;

import app.scene.AxesFactory;
import app.scene.ObjectProvider;

/**
 * Supplies the model slot's node: the axes.
 */
public final class ModelProvider implements ObjectProvider<AxesFactory> {
    @Override
    public AxesFactory get() {
        return new AxesFactory();
    }
}
