/*
 * An axis-aligned float box, with a builder that grows it one point at a time.
 */
package geometry;

/**
 * The box around some points: its centre(), its size() along each axis and minValues, its
 * lowest corner. With no points all three are zero.
 */
public final class Bounds {
    public final float[] minValues;
    public final float[] maxValues;

    public Bounds(float[] minValues, float[] maxValues) {
        this.minValues = minValues;
        this.maxValues = maxValues;
    }

    public float[] centre() {
        float[] centre = new float[3];
        for (int i = 0; i < 3; i++) {
            // For min (-1, 2, 0) and max (1, 5, 3), the centre is (0, 3.5, 1.5).
            centre[i] = (minValues[i] + maxValues[i]) * 0.5f;
        }
        return centre;
    }

    public float[] size() {
        float[] size = new float[3];
        for (int i = 0; i < 3; i++) {
            // For the same box, the size is (2, 3, 3).
            size[i] = maxValues[i] - minValues[i];
        }
        return size;
    }

    public interface Builder {
        Builder include(float x, float y, float z);

        Bounds build();
    }

    public static final class SimpleBuilder implements Builder {
        public float[] minValues;
        public float[] maxValues;

        @Override
        public Builder include(float x, float y, float z) {
            // The first point sets both corners, so the builder never compares against zero-filled
            // arrays.
            if (minValues == null) {
                minValues = new float[] {x, y, z};
                maxValues = new float[] {x, y, z};
                return this;
            }
            float[] point = {x, y, z};
            // Each axis widens on its own: (1, 2, 3) then (-1, 5, 0) gives min (-1, 2, 0) and max
            // (1, 5, 3).
            for (int i = 0; i < 3; i++) {
                minValues[i] = Math.min(minValues[i], point[i]);
                maxValues[i] = Math.max(maxValues[i], point[i]);
            }
            return this;
        }

        @Override
        public Bounds build() {
            if (minValues == null) {
                // With no points, both corners are zero, so centre and size are zero too.
                return new Bounds(new float[3], new float[3]);
            }
            // Clones the arrays, so later include calls don't change a Bounds already built.
            return new Bounds(minValues.clone(), maxValues.clone());
        }
    }
}
