/*
 * Lets the color picker dialog fetch its controller from a parent fragment or from the activity.
 */
package app.colorpicker;

public interface PickerProvider {
    PickerController getPicker();
}
