/*
 * Draws a lit triangle mesh many times in one instanced call, giving each copy its own colour and
 * offset while all copies share positions and normals. Subclasses attach the four buffers to
 * attribute locations. draw enables those attributes, sets their divisors, binds the buffers,
 * uploads the MVP matrix and light direction, and draws. It then disables the attributes again so
 * later draws don't inherit them.
 */
package app.gl.mesh2;

import android.opengl.GLES30;

import util.ClassInitRegistry;
import app.gl.mesh.Renderable;
import app.gl.mesh.VertexBuffer;

public abstract class LitMeshRenderer<ProgramT extends LitProgram> implements Renderable {
    
    public final ProgramT meshProgram;
    
    public final int drawMode;
    public final VertexBuffer vertexData;
    public final int vertexCount;
    public final VertexBuffer colorData;
    public final VertexBuffer normalData;
    public final VertexBuffer offsetData;
    public final int instanceCount;
    
    static {
        ClassInitRegistry.register(LitMeshRenderer.class);
    }
    
    public LitMeshRenderer(final LitProgramHolder programHolder, final VertexBuffer vertices, final int vertexCount,
            final VertexBuffer colors, final VertexBuffer normals, final VertexBuffer offsets,
            final int instanceCount) {
        meshProgram = (ProgramT) programHolder;
        
        drawMode = GLES30.GL_TRIANGLES;
        vertexData = vertices;
        this.vertexCount = vertexCount;
        colorData = colors;
        normalData = normals;
        offsetData = offsets;
        this.instanceCount = instanceCount;
    }
    
    
    public abstract void bindVertices(VertexBuffer vertexData);
    
    public abstract void bindColors(VertexBuffer colorData);
    
    public abstract void bindNormals(VertexBuffer normalData);
    
    public abstract void bindOffsets(VertexBuffer offsetData);
    
    
    @Override
    public final void draw(final float[] mvpMatrix, final float[] lightDirection, final float[] mvMatrix) {
        GLES30.glUseProgram(meshProgram.locations.program.id);
        
        final int positionLocation = meshProgram.locations.positionLocation;
        GLES30.glEnableVertexAttribArray(positionLocation);
        final int colorLocation = meshProgram.locations.colorLocation;
        GLES30.glEnableVertexAttribArray(colorLocation);
        final int normalLocation = meshProgram.locations.normalLocation;
        GLES30.glEnableVertexAttribArray(normalLocation);
        final int offsetLocation = meshProgram.locations.offsetLocation;
        GLES30.glEnableVertexAttribArray(offsetLocation);
        
        // Divisor 0 steps position and normal per vertex, and divisor 1 steps colour and offset
        // per instance, so the colour buffer holds one colour per instance. The divisors are reset
        // on every draw because that state stays on the location after other renderers use it.
        GLES30.glVertexAttribDivisor(positionLocation, 0);
        GLES30.glVertexAttribDivisor(colorLocation, 1);
        GLES30.glVertexAttribDivisor(normalLocation, 0);
        GLES30.glVertexAttribDivisor(offsetLocation, 1);
        
        bindVertices(vertexData);
        bindColors(colorData);
        bindNormals(normalData);
        bindOffsets(offsetData);
        
        GLES30.glUniformMatrix4fv(meshProgram.locations.mvpLocation, 1, false, mvpMatrix, 0);
        
        // Three floats from lightDirection feed the shader's diffuse term.
        GLES30.glUniform3fv(meshProgram.locations.lightDirectionLocation, 1, lightDirection, 0);
        
        // For example, a 36-vertex cube with instanceCount 100 draws 100 cubes, each shifted and
        // coloured by its own instance entry.
        GLES30.glDrawArraysInstanced(drawMode, 0, vertexCount, instanceCount);
        
        GLES30.glDisableVertexAttribArray(positionLocation);
        GLES30.glDisableVertexAttribArray(colorLocation);
        GLES30.glDisableVertexAttribArray(normalLocation);
        GLES30.glDisableVertexAttribArray(offsetLocation);
    }
    
}
