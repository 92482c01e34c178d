/*
 * Immutable value holding one model voxel's cell coordinates and its palette index.
 */
package vox;

/**
 * One voxel of a model: its cell and its palette index (1 to 255).
 */
public final class Voxel {
  public final int x;

  public final int y;

  public final int z;

  public final int colorIndex;

  public Voxel(int x, int y, int z, int colorIndex) {
    this.x = x;
    this.y = y;
    this.z = z;
    this.colorIndex = colorIndex;
  }
}
