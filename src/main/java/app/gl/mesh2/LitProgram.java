/*
 * Compiles the shader program for lit instanced meshes and records its attribute and uniform
 * locations. Each vertex is moved by a per-instance offset and transformed by the MVP matrix. Its
 * colour is scaled by a clamped diffuse factor and then interpolated across the fragments. A
 * ThreadLocal builds one program per thread on the first LitProgram construction there, and that
 * construction needs a current GL context.
 */
package app.gl.mesh2;

import android.opengl.GLES20;

import util.ClassInitRegistry;
import shader.LinkedProgram;
import shader.ProgramBuilder;

public abstract class LitProgram {
    
    public final LitLocations locations;
    
    public LitProgram() {
        locations = threadLocalLocations.get();
    }
    
    
    static {
        ClassInitRegistry.register(LitProgram.class);
    }
    
    // One set of compiled program and locations per GL thread.
    public static final ThreadLocal<LitLocations> threadLocalLocations = new ThreadLocal<LitLocations>() {
        @Override
        public final LitLocations initialValue() {
            return new LitLocations();
        }
    };
    
    public static final class LitLocations {
        
        public final LinkedProgram program;
        
        // Attribute locations
        public final int positionLocation;
        public final int colorLocation;
        public final int normalLocation;
        public final int offsetLocation;
        
        // Uniform locations
        public final int mvpLocation;
        public final int lightDirectionLocation;
        
        
        public LitLocations() {
            // The diffuse factor stays between 0.4 and 1.0. A dot product of 0.3 gives 0.7, 0.8 is
            // capped at 0.6 and gives 1.0, and -0.5 gives 0.4, so faces turned away from the light
            // stay partly lit. Neither vector is normalized in the shader, so their lengths scale
            // the dot product before clamping.
            final String vertexShader = ""
                + "uniform mat4 uMVPMatrix;"
                + "uniform vec3 uLightDirection;"
                + "attribute vec3 aPosition;"
                + "attribute vec3 aColor;"
                + "attribute vec3 aNormal;"
                + "attribute vec3 aOffset;"
                + "varying vec3 vColor;"
                + "void main() {"
                + "  gl_Position = uMVPMatrix * vec4((aPosition + aOffset), 1.0);"
                + "  float diffuse = clamp(dot(aNormal, uLightDirection), 0.0, 0.6) + 0.4;"
                + "  vColor = aColor * diffuse;"
                + "}";
            
            final String fragmentShader = ""
                + "precision mediump float;"
                + "varying vec3 vColor;"
                + "void main() {"
                + "  gl_FragColor = vec4(vColor, 1.0);"
                + "}";
            
            //Next string, position, must be named the same as its in the shader
            program = new ProgramBuilder(vertexShader, fragmentShader).build();
            
            positionLocation = GLES20.glGetAttribLocation(program.id, "aPosition");
            colorLocation = GLES20.glGetAttribLocation(program.id, "aColor");
            normalLocation = GLES20.glGetAttribLocation(program.id, "aNormal");
            offsetLocation = GLES20.glGetAttribLocation(program.id, "aOffset");
            
            mvpLocation = GLES20.glGetUniformLocation(program.id, "uMVPMatrix");
            lightDirectionLocation = GLES20.glGetUniformLocation(program.id, "uLightDirection");
        }
        
    }
    
}
