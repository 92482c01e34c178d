/*
 * Draws a line mesh many times in one call, with each copy moved by its own offset and all copies
 * in one uniform colour. Subclasses decide how the vertex and offset buffers attach to attributes,
 * and draw sets up the program, attribute state and uniforms around those two calls.
 */
package app.gl.mesh2;

import android.opengl.GLES20;
import android.opengl.GLES30;

import util.ClassInitRegistry;
import app.gl.mesh.Renderable;
import app.gl.mesh.VertexBuffer;

public abstract class InstancedMeshRenderer<ProgramT extends ColorProgram> implements Renderable {
    
    public final ProgramT meshProgram;
    
    public final int drawMode;
    public final VertexBuffer vertexData;
    public final int vertexCount;
    public final VertexBuffer instanceData;
    public final int instanceCount;
    
    public final float[] color;
    
    static {
        ClassInitRegistry.register(InstancedMeshRenderer.class);
    }
    
    public InstancedMeshRenderer(final ColorProgramHolder programHolder, final VertexBuffer vertices, final int vertexCount,
            final VertexBuffer instances, final int instanceCount, final float[] color) {
        meshProgram = (ProgramT) programHolder;
        
        drawMode = GLES20.GL_LINES;
        vertexData = vertices;
        this.vertexCount = vertexCount;
        instanceData = instances;
        this.instanceCount = instanceCount;
        
        this.color = color;
    }
    
    
    public abstract void bindVertices(VertexBuffer vertexData);
    
    public abstract void bindOffsets(VertexBuffer offsetData);
    
    
    @Override
    public final void draw(final float[] mvpMatrix, final float[] lightDirection, final float[] mvMatrix) {
        GLES30.glUseProgram(meshProgram.locations.program.id);
        
        final int positionLocation = meshProgram.locations.positionLocation;
        GLES30.glEnableVertexAttribArray(positionLocation);
        final int offsetLocation = meshProgram.locations.offsetLocation;
        GLES30.glEnableVertexAttribArray(offsetLocation);
        
        // Divisor state belongs to the attribute location, not to this renderer, so both divisors
        // are set on every draw. Position advances per vertex and offset once per instance.
        GLES30.glVertexAttribDivisor(positionLocation, 0);
        GLES30.glVertexAttribDivisor(offsetLocation, 1);
        
        bindVertices(vertexData);
        bindOffsets(instanceData);
        
        // Reads three floats from color, starting at index 0, as an RGB triple.
        GLES30.glUniform3fv(meshProgram.locations.colorLocation, 1, color, 0);
        
        GLES30.glUniformMatrix4fv(meshProgram.locations.mvpLocation, 1, false, mvpMatrix, 0);
        
        // With vertexCount 2 and instanceCount 3 this draws three segments, where instance i uses
        // the same two positions plus offset i.
        GLES30.glDrawArraysInstanced(drawMode, 0, vertexCount, instanceCount);
        
        GLES30.glDisableVertexAttribArray(positionLocation);
        GLES30.glDisableVertexAttribArray(offsetLocation);
    }
    
}
