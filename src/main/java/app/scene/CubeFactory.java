/*
 * Builds a grey wireframe box around bounds: the eight corners go into a native-order byte buffer,
 * and 24 short indices join them in pairs into the box's 12 edges, drawn as one IndexedMesh with
 * the shared program. bounds must be set before buildNode is called.
 */
package app.scene;

import geometry.BoxBounds;
import app.gl.mesh.IndexedMesh;
import app.gl.mesh.NativeFloatBuffer;
import app.gl.mesh.Renderable;
import app.gl.mesh.SharedProgram;
import app.gl.mesh.VertexBuffer;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.ShortBuffer;

public final class CubeFactory implements NodeProvider
{
		/**
		 * Must be set before buildNode; its min and max are read as x, y, z arrays.
		 */
		public BoxBounds bounds;

		@Override
        public final Renderable buildNode()
        {
			
			float color[] = {
			0.3f, 0.3f, 0.3f};

			float[] min = bounds.min;
			float[] max = bounds.max;
			
			// l/r picks min/max x, b/t picks min/max y, and the last letter b takes max z while f
			// takes min z. Write order fixes the indices: lbb 0, rbb 1, ltb 2, rtb 3, lbf 4, rbf
			// 5, ltf 6, rtf 7.
			float[] lbb = new float[] { min[0], min[1], max[2] };
			float[] rbb = new float[] { max[0], min[1], max[2] };
			float[] ltb = new float[] { min[0], max[1], max[2] };
			float[] rtb = new float[] { max[0], max[1], max[2] };
			float[] lbf = new float[] { min[0], min[1], min[2] };
			float[] rbf = new float[] { max[0], min[1], min[2] };
			float[] ltf = new float[] { min[0], max[1], min[2] };
			float[] rtf = new float[] { max[0], max[1], min[2] };

			// 8 corners * 3 floats * 4 bytes
			ByteBuffer vertex = ByteBuffer.allocate(96);
			vertex.order(ByteOrder.nativeOrder());
			NativeFloatBuffer writer = new NativeFloatBuffer(vertex);
			writer.put(lbb);
			writer.put(rbb);
			writer.put(ltb);
			writer.put(rtb);
			writer.put(lbf);
			writer.put(rbf);
			writer.put(ltf);
			writer.put(rtf);

			// Each consecutive pair is one edge. The first row joins corners that differ in x, the
			// second in y, the third in z; for example (0,4) joins lbb and lbf, the two z ends of
			// the left bottom edge.
			short indicies[] = {
				0, 1, 2, 3, 4, 5, 6, 7,
				0, 2, 1, 3, 4, 6, 5, 7,
				0, 4, 1, 5, 2, 6, 3, 7};

			VertexBuffer vbo = new VertexBuffer(vertex);
			
			// 24 shorts at 2 bytes each make 48 bytes; the position is reset after the put so the
			// index buffer is read from its first entry.
			ByteBuffer indexBytes = ByteBuffer.allocateDirect(48);
			indexBytes.order(ByteOrder.nativeOrder());
			ShortBuffer index = indexBytes.asShortBuffer();
			index.put(indicies, 0, 24);
			((Buffer) index).position(0);
			
			return new IndexedMesh(SharedProgram.instance.get(), vbo, index, indicies.length, color);
        }
}
