package app.gl.mesh;

import util.ClassInitRegistry;

import android.opengl.GLES20;

/**
 * Draws count consecutive vertices, starting at the first, with no index buffer.
 */
public abstract class ArrayMesh<ProgramT extends ShaderProgram> implements Renderable {

  public final float[] color;
  public final float pointSize;
  public final ProgramT program;
  public final int mode;
  public final VertexBuffer vertices;
  public final int count;

  static {
    ClassInitRegistry.register(ArrayMesh.class);
  }

  public ArrayMesh(SharedProgram localProgram, int mode, VertexBuffer vertices, int count, float[] color, float pointSize) {
    
    this.program = (ProgramT) localProgram;
    this.mode = mode;
    this.vertices = vertices;
    this.count = count;
    this.color = color;
    this.pointSize = pointSize;
  }


  @Override
  public final void draw(float[] mvpMatrix, float[] lightDirection, float[] mvMatrix) { 
    // Only mvpMatrix is used; the light direction and the other matrix are ignored.
    render(mvpMatrix); 
  }

  /** 
   * Issues the GL commands to draw this mesh.
   */
  public final void render(float[] modelView) {

    GLES20.glUseProgram(program.handles.program.id);

    // Set the vertex positions.
    GLES20.glEnableVertexAttribArray(this.program.handles.positionLocation);
    bindVertices(this.vertices);

    // Set the object color.
    GLES20.glUniform3fv(this.program.handles.colorLocation, 1, color, 0);

    // Set the ModelViewProjection matrix in the shader.
    GLES20.glUniformMatrix4fv(this.program.handles.mvpMatrixLocation, 1, false, modelView, 0);

    // This affects only GL_POINTS, and it is set on every draw because the program is shared.
    GLES20.glUniform1f(this.program.handles.pointSizeLocation, pointSize);

    int count = this.count;
    // count must not exceed vertices.vertexCount.
    GLES20.glDrawArrays(this.mode, 0, count);

    GLES20.glDisableVertexAttribArray(this.program.handles.positionLocation);
  }

  /** 
    * Binds {@code vertices} for use as vertex attributes in the OpenGL context.
    */
  public abstract void bindVertices(VertexBuffer vertices);
}
