/*
 * Common drawing contract implemented by the array and element meshes.
 */
package app.gl.mesh;

public interface Renderable {

  void release();

  void draw(float[] mvpMatrix, float[] lightDirection, float[] mvMatrix);
}
