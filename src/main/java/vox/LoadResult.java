/*
 * Pairs the loaded models with the palette chosen for them.
 */
package vox;

public final class LoadResult {
  public final Object models;

  public final Object palette;

  public LoadResult(Object models, Object palette) {
    this.models = models;
    this.palette = palette;
  }
}
