/*
 * Instanced line renderer for the single-colour program. It attaches the base vertex buffer to the
 * aPosition location and the per-instance buffer to aOffset, and leaves draw, divisors and
 * uniforms to InstancedMeshRenderer.
 */
package app.gl.mesh2;

import util.ClassInitRegistry;
import app.gl.mesh.VertexBuffer;

public final class ColorMeshRenderer extends InstancedMeshRenderer<ColorProgramHolder> {
    
    public static final int DEFAULT_OFFSET = 0;
    
    static {
        ClassInitRegistry.register(ColorMeshRenderer.class);
    }
    
    public ColorMeshRenderer(final ColorProgramHolder programHolder, final VertexBuffer vertices,
            final int vertexCount, final VertexBuffer offsets, final int instanceCount, final float[] color) {
        super(programHolder, vertices, vertexCount, offsets, instanceCount, color);
    }
    
    @Override
    public final void bindVertices(final VertexBuffer vertexData) {
        vertexData.bindAttribute(meshProgram.locations.positionLocation);
    }
    
    @Override
    public final void bindOffsets(final VertexBuffer offsetData) {
        offsetData.bindAttribute(meshProgram.locations.offsetLocation);
    }
    
    /**
     * Frees nothing, including the buffers passed in.
     */
    @Override
    public final void release() {}
    
}
