/*
 * Builds a node that draws three unit line segments from the origin along x, y and z, in red,
 * green and blue, placed by a translation and a scale held on the factory. setOffset and setScale
 * write into the factory's own arrays in place. buildNode hands the current values to the
 * OffsetNode it returns, and that node copies them, so later setter calls only affect nodes built
 * afterwards. Each axis is an ArrayMeshImpl over its own two-vertex buffer, and all three use the
 * program held in SharedProgram.instance for the calling thread.
 */
package app.scene;

import android.opengl.Matrix;

import app.gl.mesh.ArrayMesh;
import app.gl.mesh.ArrayMeshImpl;
import app.gl.mesh.Renderable;
import app.gl.mesh.SharedProgram;
import app.gl.mesh.VertexBuffer;

import java.nio.FloatBuffer;

public final class AxesFactory implements NodeProvider, TransformableNode
{
        /**
         * Translation as x, y, z, starting at the origin; final, so setOffset overwrites its
         * entries instead of replacing the array.
         */
        public final float offset[] = new float[3];

        /**
         * Per-axis scale factors, identity by default; read by buildNode only, so a node keeps the
         * scale it was built with.
         */
        public final float scale[] = new float[]{1f,1f,1f};

        /**
         * Draws the three axes under the MVP matrix with this node's own translation and
         * scaling. The light direction and model-view matrix are not passed on.
         */
        public static final class OffsetNode implements Renderable
        {
                /**
                 * The x, y and z meshes, each rendered with the same combined matrix on every
                 * draw.
                 */
                public final ArrayMesh<?> first, second, third;

                /**
                 * Read at every draw by index 0 to 2, so both arrays must hold at least three
                 * entries or draw throws.
                 */
                public final float translation[], scaling[];

                public OffsetNode(ArrayMeshImpl first, ArrayMeshImpl second, ArrayMeshImpl third, float[] translation, float[] scaling)
                {
                        this.first = first;
                        this.second = second;
                        this.third = third;
                        
                        // copy the arrays so they aren't modified somewhere else
                        this.translation = new float[translation.length];
                        System.arraycopy(translation, 0, this.translation, 0, translation.length);
                        this.scaling = new float[scaling.length];
                        System.arraycopy(scaling, 0, this.scaling, 0, scaling.length);
                }

                @Override
                public final void release()
                {
                }

                @Override
                public final void draw(float[] mvpMatrix, float[] lightDirection, float[] mvMatrix)
                {
                        // The translation is applied on top of the incoming MVP, then the scale
                        // after it, giving MVP·T·S: scaling does not move the offset. For example,
                        // offset (1,0,0) and scale (2,2,2) send the x axis end point (1,0,0) to
                        // (3,0,0) before the MVP applies.
                        float[] T = new float[16];
                        Matrix.translateM(T, 0, mvpMatrix, 0, translation[0], translation[1], translation[2]);

                        float[] S = new float[16];
                        Matrix.scaleM(S, 0, T, 0, scaling[0], scaling[1], scaling[2]);

                        first.render(S);
                        second.render(S);
                        third.render(S);
                }
        }

        @Override
        public final Renderable buildNode()
        {
                // ThreadLocal.get returns the value bound to the calling thread, so buildNode must
                // run on the thread whose SharedProgram.instance holds the program to draw with.
                ThreadLocal program = SharedProgram.instance;

                float[] red = {1f, 0f, 0f};
                // Two vertices, the origin and (1,0,0), as six floats; the vertex count passed on
                // comes from the buffer itself.
                VertexBuffer xAxis = new VertexBuffer(FloatBuffer.wrap(new float[] {0,0,0,1,0,0}));
                ArrayMeshImpl first = new ArrayMeshImpl(
                                (SharedProgram) program.get(),
                                1,
                                xAxis,
                                xAxis.vertexCount,
                                red,
                                1f);

                float[] green = {0f, 1f, 0f};
                VertexBuffer yAxis = new VertexBuffer(FloatBuffer.wrap(new float[] {0,0,0,0,1,0}));
                ArrayMeshImpl second = new ArrayMeshImpl(
                                (SharedProgram) program.get(),
                                1,
                                yAxis,
                                yAxis.vertexCount,
                                green,
                                1f);

                float[] blue = {0f, 0f, 1f};
                VertexBuffer zAxis = new VertexBuffer(FloatBuffer.wrap(new float[] {0,0,0,0,0,1}));
                ArrayMeshImpl third = new ArrayMeshImpl(
                                (SharedProgram) program.get(),
                                1,
                                zAxis,
                                zAxis.vertexCount,
                                blue,
                                1f);

                // offset and scale are passed as they are now; the OffsetNode constructor copies
                // them, so the node is cut off from later setter calls.
                return new OffsetNode(
                        first,
                        second,
                        third,
                        offset,
                        scale);
        }
        
                /**
                 * Copies only the first three entries, so the argument needs at least three and
                 * any extras are ignored; nodes already built are unchanged.
                 */
                public final void setOffset(float[] offset)
        {
                this.offset[0] = offset[0];
                this.offset[1] = offset[1];
                this.offset[2] = offset[2];
        }
        
                public final void setScale(float[] scale)
        {
                this.scale[0] = scale[0];
                this.scale[1] = scale[1];
                this.scale[2] = scale[2];
        }
}
