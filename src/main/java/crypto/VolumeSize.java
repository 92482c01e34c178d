/*
 * Pairs a voxel count with the box around those voxels, as WorkQueries.voxelStats returns them; an
 * empty work has count 0 and empty bounds.
 */
package crypto;

import app.voxel2.VoxelBounds;

/**
 * The size of one volume: how many voxels it holds and the box around them.
 */
public final class VolumeSize {
    public final int voxelCount;
    public final VoxelBounds boundingBox;

    public VolumeSize(int voxelCount, VoxelBounds boundingBox) {
        this.voxelCount = voxelCount;
        this.boundingBox = boundingBox;
    }
}
