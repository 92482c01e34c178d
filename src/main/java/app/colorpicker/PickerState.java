/*
 * Holds the picker's current color, its recent colors and a cleaned stock list, and chooses the
 * starting color when built.
 */
package app.colorpicker;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

import style.RgbTileStyle;
import tile.TileStyle;
import util.ClassInitRegistry;

public final class PickerState implements Serializable {
    static {
        ClassInitRegistry.register(PickerState.class);
    }

    public TileStyle selectedColor;
    public final LinkedList<TileStyle> recentColors;
    public final List<TileStyle> stockColors;

    public PickerState(List<TileStyle> stockColorsIn, LinkedList<TileStyle> recentColors) {
        super();

        List<TileStyle> stockColors;

        // Skips the first stock color and drops duplicates of the rest
        Iterator stockIter = stockColorsIn.iterator();
        if(stockIter.hasNext()) {
            stockIter.next();

            // Example: input [X, Y, Z, Y] yields [Y, Z], with insertion order kept by the
            // LinkedHashSet. The size minus one is never negative here because the list has a
            // first element.
            Set stockColorSet = new LinkedHashSet(stockColorsIn.size() - 1);
            while(stockIter.hasNext()) {
                stockColorSet.add((TileStyle)stockIter.next());
            }

            stockColors = new ArrayList(stockColorSet);
        }
        else {
            // An empty input list is kept as it is.
            stockColors = stockColorsIn;
        }
        
        TileStyle selectedColor;
        // The first recent color wins, then the first stock color left after cleaning (Y in the
        // example above). With both lists empty, an RgbTileStyle built from zeros is used.
        if(recentColors.size() >= 1) {
            selectedColor = recentColors.get(0);
        }
        else if(stockColors.size() < 1) {
            selectedColor = new RgbTileStyle(0, 0, 0);
        }
        else {
            selectedColor = stockColors.get(0);
        }

        this.selectedColor = selectedColor;
        // The caller's list object itself is stored, so changes made through either reference are
        // shared.
        this.recentColors = recentColors;
        this.stockColors = stockColors;
    }
}
