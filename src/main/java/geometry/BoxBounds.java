/*
 * Describes an axis-aligned box by two float arrays that hold its lowest and highest corners.
 * MutableBuilder collects points through a Bounds.SimpleBuilder. On build, it wraps that Bounds'
 * minValues and maxValues arrays in a new box, and the constructor stores the arrays it is given
 * as they are.
 */
package geometry;

/**
 * An axis-aligned box given by its lowest and highest corners. With no points both are zero.
 */
public final class BoxBounds {
    public final float[] min;
    public final float[] max;

    public BoxBounds(float[] min, float[] max) {
        this.min = min;
        this.max = max;
    }

    public interface Builder {
        Builder extend(float x, float y, float z);

        BoxBounds build();
    }

    public static final class MutableBuilder implements Builder {
        public final Bounds.SimpleBuilder points = new Bounds.SimpleBuilder();

        @Override
        public Builder extend(float x, float y, float z) {
            // Returns this so calls chain, as in extend(0, 0, 0).extend(1, 2, 3).build().
            points.include(x, y, z);
            return this;
        }

        @Override
        public BoxBounds build() {
            Bounds bounds = points.build();
            return new BoxBounds(bounds.minValues, bounds.maxValues);
        }
    }
}
