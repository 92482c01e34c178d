package app.gl.mesh;

import util.ClassInitRegistry;

import android.opengl.GLES20;

import shader.LinkedProgram;
import shader.ProgramBuilder;

/**
 *  Base class for mesh programs. Each thread shares one set of compiled shader handles.
 */
public abstract class ShaderProgram {

  static {
    ClassInitRegistry.register(ShaderProgram.class);
  }

  /**
   * One set per thread; the first get() on a thread compiles the shaders, so that thread needs a
   * current GL context.
   */
  public static final ThreadLocal<ShaderHandles> threadLocalHandles = new ThreadLocal<ShaderHandles>() {
    @Override public final ShaderHandles initialValue() { return new ShaderHandles(); } 
  };

  /**
   * All programs made on the same thread share one ShaderHandles.
   */
  public final ShaderHandles handles = threadLocalHandles.get();

  public static final class ShaderHandles { 

    public final int colorLocation;
    public final LinkedProgram program;
    public final int mvpMatrixLocation;
    public final int positionLocation;
    public final int pointSizeLocation;

    /**
     * Compiles, links and looks up locations in the calling thread's GL context.
     */
    public ShaderHandles() {

      StringBuilder vertexShaderSource = new StringBuilder();

      // This matrix member variable provides a hook to manipulate the coordinates of the objects that
      // use this vertex shader
      vertexShaderSource.append("uniform mat4 uMVPMatrix;");

      vertexShaderSource.append("uniform float uPointSize;");

      // Vertex buffer position
      vertexShaderSource.append("attribute vec3 aPosition;");

      // The code in this block will be executed once for each vertex.
      vertexShaderSource.append("void main() {");

      //   Transform the vertex into clip space.
      vertexShaderSource.append("  gl_Position = uMVPMatrix * vec4(aPosition, 1.0);");

      //   Set point size -- only for GL_POINTS
      vertexShaderSource.append("  gl_PointSize = uPointSize;");

      // The source has no line breaks, so it can't hold preprocessor directives such as #version.
      vertexShaderSource.append("}");

      StringBuilder fragmentShader = new StringBuilder();

      // Set the default precision to medium.
      fragmentShader.append("precision mediump float;");

      fragmentShader.append("uniform vec3 uColor;");

      fragmentShader.append("void main() {");

      //   Every fragment gets the uniform color.
      fragmentShader.append("  gl_FragColor = vec4(uColor, 1.0);");
      fragmentShader.append("}");

      this.program = new ProgramBuilder(
        vertexShaderSource.toString(),
        fragmentShader.toString()
      ).build();

      // A missing or unused name gives -1, and GL ignores uniform sets to location -1.
      this.positionLocation  = GLES20.glGetAttribLocation (this.program.id, "aPosition");
      this.colorLocation     = GLES20.glGetUniformLocation(this.program.id, "uColor");
      this.mvpMatrixLocation = GLES20.glGetUniformLocation(this.program.id, "uMVPMatrix");
      this.pointSizeLocation = GLES20.glGetUniformLocation(this.program.id, "uPointSize");
    }
  }
}
