/*
 * Keeps two shader sources and turns them into a program object on each build call.
 */
package shader;

import android.opengl.GLES20;

/**
 * Compiles a vertex and a fragment shader and links them into one program, in the calling thread's
 * GL context.
 */
public final class ProgramBuilder {

  public final String vertexShader;
  public final String fragmentShader;

  public ProgramBuilder(String vertexShader, String fragmentShader) {
    this.vertexShader = vertexShader;
    this.fragmentShader = fragmentShader;
  }

  /**
   * Each call creates a new program and two new shaders, so calling it twice yields two separate
   * programs.
   */
  public LinkedProgram build() {
    int program = GLES20.glCreateProgram();
    GLES20.glAttachShader(program, compile(GLES20.GL_VERTEX_SHADER, vertexShader));
    GLES20.glAttachShader(program, compile(GLES20.GL_FRAGMENT_SHADER, fragmentShader));
    GLES20.glLinkProgram(program);
    return new LinkedProgram(program);
  }

  private static int compile(int type, String source) {
    // Returns the new shader's name for build to attach.
    int shader = GLES20.glCreateShader(type);
    GLES20.glShaderSource(shader, source);
    GLES20.glCompileShader(shader);
    return shader;
  }
}
