/*
 * Immutable integer point in voxel space with value equality and a total order on x, then y, then
 * z. offset builds a new point instead of changing this one, and its sums wrap on int overflow.
 */
package app.voxel2;

import java.io.Serializable;
import java.util.Objects;

public final class VoxelCoordinate implements Comparable, Serializable {
    public final int x;
    public final int y;
    public final int z;

    public VoxelCoordinate(final int x, final int y, final int z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public final VoxelCoordinate offset(final int offsetX, final int offsetY, final int offsetZ) {
        return new VoxelCoordinate(this.x + offsetX, this.y + offsetY, this.z + offsetZ);
    }

    /**
     * Because Comparable is used as a raw type, a non-VoxelCoordinate argument fails with
     * ClassCastException. Integer.compare avoids subtraction overflow. For example, (1,5,0)
     * against (1,2,9) ties on x and returns a positive result on y.
     */
    @Override
    public int compareTo(final Object o) {
        final VoxelCoordinate other = (VoxelCoordinate) o;
        int result = Integer.compare(this.x, other.x);
        if (result == 0) {
            result = Integer.compare(this.y, other.y);
            if (result == 0) {
                result = Integer.compare(this.z, other.z);
            }
        }

        return result;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        final VoxelCoordinate that = (VoxelCoordinate) o;
        return x == that.x && y == that.y && z == that.z;
    }

    @Override
    public int hashCode() {
        return Objects.hash(x, y, z);
    }

    /**
     * Prints as VoxelCoordinate{1, 2, 3}.
     */
    @Override
    public String toString() {
        return "VoxelCoordinate{" +
                "" + x +
                ", " + y +
                ", " + z +
                '}';
    }
}
