/*
 * Stores a model's dimensions and its voxels. The array is copied into a new linked list, so later
 * changes to the array don't reach the model.
 */
package vox;

import java.util.Arrays;
import java.util.LinkedList;

public final class Model {
  public final int width;

  public final int height;

  public final int depth;

  public final LinkedList voxels;

  public Model(int width, int height, int depth, Voxel[] voxels) {
    this.width = width;
    this.height = height;
    this.depth = depth;

    LinkedList<Voxel> voxelsList = new LinkedList<Voxel>();
    voxelsList.addAll(Arrays.asList(voxels));

    this.voxels = voxelsList;
  }
}
