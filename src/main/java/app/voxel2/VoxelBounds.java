/*
 * Tracks an axis-aligned box of voxels whose max corner is exclusive. A holder keeps a Bounds that
 * is either EmptyBounds, which reports all zeros, or a mutable BoxBounds. extend grows it to cover
 * a voxel and returns the BoxBounds to keep, so callers must store the result back into bounds.
 */
package app.voxel2;

public final class VoxelBounds {

    /**
     * Reports the same zeros as a box running from the origin to itself, so emptiness shows in the
     * type, not in the values. extend(2,3,4) returns a new box from (2,3,4) to (3,4,5).
     */
    public static final class EmptyBounds extends Bounds {
        @Override
        public final int minX() {
            return 0;
        }

        @Override
        public final int minY() {
            return 0;
        }

        @Override
        public final int minZ() {
            return 0;
        }

        @Override
        public final int maxX() {
            return 0;
        }

        @Override
        public final int maxY() {
            return 0;
        }

        @Override
        public final int maxZ() {
            return 0;
        }

        @Override
        public final BoxBounds extend(final int x, final int y, final int z) {
            return new BoxBounds(x, y, z, x + 1, y + 1, z + 1);
        }
    }

    public static final class BoxBounds extends Bounds {
        public int minX;
        public int minY;
        public int minZ;
        public int maxX;
        public int maxY;
        public int maxZ;

        public BoxBounds(final int minX, final int minY, final int minZ,
                         final int maxX, final int maxY, final int maxZ) {
            this.minX = minX;
            this.minY = minY;
            this.minZ = minZ;
            this.maxX = maxX;
            this.maxY = maxY;
            this.maxZ = maxZ;
        }

        @Override
        public final int minX() {
            return minX;
        }

        @Override
        public final int minY() {
            return minY;
        }

        @Override
        public final int minZ() {
            return minZ;
        }

        @Override
        public final int maxX() {
            return maxX;
        }

        @Override
        public final int maxY() {
            return maxY;
        }

        @Override
        public final int maxZ() {
            return maxZ;
        }

        /**
         * Grows in place and returns this: starting from (2,3,4)-(3,4,5), extend(0,3,4) sets minX
         * to 0 and keeps maxX at 3. At Integer.MAX_VALUE, x + 1 wraps to Integer.MIN_VALUE.
         */
        @Override
        public final BoxBounds extend(final int x, final int y, final int z) {
            minX = Math.min(minX, x);
            minY = Math.min(minY, y);
            minZ = Math.min(minZ, z);
            maxX = Math.max(maxX, x + 1);
            maxY = Math.max(maxY, y + 1);
            maxZ = Math.max(maxZ, z + 1);
            return this;
        }
    }

    public abstract static class Bounds {
        public abstract int minX();
        public abstract int minY();
        public abstract int minZ();
        public abstract int maxX();
        public abstract int maxY();
        public abstract int maxZ();
        public abstract BoxBounds extend(final int x, final int y, final int z);
    }

    /**
     * Stays null after the no-argument constructor until a caller assigns it. The six-argument
     * constructor stores the corners as given, without checking min against max.
     */
    public Bounds bounds;

    public VoxelBounds(final int minX, final int minY, final int minZ,
                       final int maxX, final int maxY, final int maxZ) {
        this.bounds = new BoxBounds(minX, minY, minZ, maxX, maxY, maxZ);
    }

    public VoxelBounds() {
    }

}
