/*
 * Attaches the four buffers of a lit, instanced triangle mesh to the LitProgram locations:
 * positions, per-instance colours, normals and per-instance offsets. LitMeshRenderer's draw calls
 * these binders after enabling the attributes and setting their divisors, so each binder only
 * attaches a buffer to its location.
 */
package app.gl.mesh2;

import util.ClassInitRegistry;
import app.gl.mesh.VertexBuffer;

public final class DiffuseMeshRenderer extends LitMeshRenderer<LitProgramHolder> {
    
    public static final int DEFAULT_INDEX = 0;
    
    static {
        ClassInitRegistry.register(DiffuseMeshRenderer.class);
    }
    
    public DiffuseMeshRenderer(final LitProgramHolder programHolder, final VertexBuffer vertices, final int vertexCount,
            final VertexBuffer colors, final VertexBuffer normals, final VertexBuffer offsets,
            final int instanceCount) {
        super(programHolder, vertices, vertexCount, colors, normals, offsets, instanceCount);
    }
    
    @Override
    public final void bindVertices(final VertexBuffer vertexData) {
        vertexData.bindAttribute(meshProgram.locations.positionLocation);
    }
    
    @Override
    public final void bindColors(final VertexBuffer colorData) {
        colorData.bindAttribute(meshProgram.locations.colorLocation);
    }
    
    @Override
    public final void bindNormals(final VertexBuffer normalData) {
        normalData.bindAttribute(meshProgram.locations.normalLocation);
    }
    
    @Override
    public final void bindOffsets(final VertexBuffer offsetData) {
        offsetData.bindAttribute(meshProgram.locations.offsetLocation);
    }
    
    /**
     * Frees none of the buffers it was given.
     */
    @Override
    public final void release() {}
    
}
