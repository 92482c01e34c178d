/*
 * Declares the callback through which a tile picker reports the chosen TileStyle.
 */
package listing;

import tile.TileStyle;

/** A picker of tiles (colours). */
public interface TilePicker {
    interface Listener {
        void onColorSelected(TileStyle tileStyle);
    }
}
