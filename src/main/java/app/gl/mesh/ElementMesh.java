/*
 * Draws an indexed mesh with one shared shader program. draw selects the program, enables and
 * binds the position attribute, uploads the color and MVP matrix, draws from the index buffer,
 * then disables the attribute; subclasses only choose how vertices are bound.
 */
package app.gl.mesh;

import util.ClassInitRegistry;

import android.opengl.GLES20;

import java.nio.ShortBuffer;

public abstract class ElementMesh<ProgramT extends ShaderProgram> implements Renderable {

  public final float[] color;
  public final ShortBuffer indices;
  public final int indexCount;
  public final ProgramT program;
  public final int mode;
  public final VertexBuffer vertices;

  static {
    ClassInitRegistry.register(ElementMesh.class);
  }

  public ElementMesh(SharedProgram program, VertexBuffer vertices, ShortBuffer indices, int indexCount, float[] color) {
    this.program = (ProgramT) program;
    // The mode is always GL_LINES whatever the caller wants, so each pair of indices forms one
    // segment.
    this.mode = GLES20.GL_LINES;
    this.vertices = vertices;
    this.indices = indices;
    this.indexCount = indexCount;
    this.color = color;
  }

  /**
   * lightDirection and mvMatrix go unread here.
   */
  @Override
  public final void draw(float[] mvpMatrix, float[] lightDirection, float[] mvMatrix) {

    GLES20.glUseProgram(program.handles.program.id);

    // Set the vertex positions.
    GLES20.glEnableVertexAttribArray(this.program.handles.positionLocation);
    bindVertices(this.vertices);

    // Set the object color.
    GLES20.glUniform3fv(this.program.handles.colorLocation, 1, color, 0);

    // Set the ModelViewProjection matrix in the shader.
    GLES20.glUniformMatrix4fv(this.program.handles.mvpMatrixLocation, 1, false, mvpMatrix, 0);

    // Indices are unsigned shorts, so vertices 0 to 65535 are reachable; an indexCount of 6 draws
    // 3 segments.
    GLES20.glDrawElements(this.mode, this.indexCount, GLES20.GL_UNSIGNED_SHORT, this.indices);

    GLES20.glDisableVertexAttribArray(this.program.handles.positionLocation);
  }

  /**
    * Binds {@code vertices} for use as vertex attributes in the OpenGL context.
    */
  public abstract void bindVertices(VertexBuffer vertices);
}
