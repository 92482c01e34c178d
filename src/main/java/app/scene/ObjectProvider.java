/*
 * Supplies an object of the given type each time get is called.
 */
package app.scene;

public interface ObjectProvider<SceneObjectT>
{
        SceneObjectT get();
}
