/*
 * Wraps one TileStyle as a serializable value key. Two keys are equal exactly when Objects.equals
 * holds for their styles, including two null styles, and equal keys produce the same hash.
 */
package app.voxel2;

import java.io.Serializable;
import java.util.Objects;

import tile.TileStyle;

public final class CoordinateKey implements Serializable {
    public final TileStyle key;

    public CoordinateKey(final TileStyle key) {
        this.key = key;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        final CoordinateKey that = (CoordinateKey) o;
        return Objects.equals(key, that.key);
    }

    @Override
    public int hashCode() {
        return Objects.hash(key);
    }
}
