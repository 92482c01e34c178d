/*
 * Compiles a shader program that draws every vertex in one uniform colour, shifted by a
 * per-instance offset, and looks up its attribute and uniform locations. The compiled program
 * lives in a ThreadLocal. It is built lazily the first time a ColorProgram is constructed on a
 * given thread, and every later instance on that thread shares it. That construction issues GLES
 * calls, so the thread needs a current GL context.
 */
package app.gl.mesh2;

import android.opengl.GLES20;

import util.ClassInitRegistry;
import shader.LinkedProgram;
import shader.ProgramBuilder;

public abstract class ColorProgram {
    
    public final ColorLocations locations;
    
    public ColorProgram() {
        locations = threadLocalLocations.get();
    }
    
    
    static {
        ClassInitRegistry.register(ColorProgram.class);
    }
    
    // One set of compiled program and locations per GL thread.
    public static final ThreadLocal<ColorLocations> threadLocalLocations = new ThreadLocal<ColorLocations>() {
        @Override
        public final ColorLocations initialValue() {
            return new ColorLocations();
        }
    };
    
    public static final class ColorLocations {
        
        public final LinkedProgram program;
        
        // Attribute locations
        public final int positionLocation;
        public final int offsetLocation;
        
        // Uniform locations
        public final int colorLocation;
        public final int mvpLocation;
        
        
        public ColorLocations() {
            // The vertex position is uMVPMatrix times (aPosition + aOffset, 1). For example,
            // position (1,0,0) with offset (0,2,0) becomes (1,2,0,1) before the matrix is applied.
            final String vertexShader = ""
                + "uniform mat4 uMVPMatrix;"
                + "attribute vec3 aPosition;"
                + "attribute vec3 aOffset;"
                + "void main() {"
                + "  gl_Position = uMVPMatrix * vec4((aPosition + aOffset), 1.0);"
                + "}";
            
            final String fragmentShader = ""
                + "precision mediump float;"
                + "uniform vec3 uColor;"
                + "void main() {"
                + "  gl_FragColor = vec4(uColor, 1.0);"
                + "}";
            
            //Next string, position, must be named the same as its in the shader
            program = new ProgramBuilder(vertexShader, fragmentShader).build();
            
            // The lookups must use the exact GLSL names, and a missing or unused name gives -1.
            positionLocation = GLES20.glGetAttribLocation(program.id, "aPosition");
            offsetLocation = GLES20.glGetAttribLocation(program.id, "aOffset");
            
            colorLocation = GLES20.glGetUniformLocation(program.id, "uColor");
            mvpLocation = GLES20.glGetUniformLocation(program.id, "uMVPMatrix");
        }
        
    }
    
}
