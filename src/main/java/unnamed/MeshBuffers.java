/*
 * Turns mesh data into float buffers for GlUtil: positions come from first, normals from buffer,
 * and a draw mode from position. Three floats make one vertex, so 9 position floats give a
 * vertexCount of 3.
 */
package unnamed;

import java.nio.FloatBuffer;

public final class MeshBuffers {
   public final int vertexCount;
   public final FloatBuffer positions;
   public final FloatBuffer normals;
   public final byte mode;

   public MeshBuffers(AudienceVoteState meshData) {
      float[] positionsArray = (float[])meshData.first;
      this.vertexCount = positionsArray.length / 3;
      this.positions = androidx.media3.common.util.GlUtil.createBuffer(positionsArray);
      this.normals = androidx.media3.common.util.GlUtil.createBuffer((float[])meshData.buffer);
      int meshMode = meshData.position;
      byte drawMode;
      // 1 maps to 5, 2 to 6, and any other value to 4.
      switch (meshMode) {
         case 1:
            drawMode = 5;
            break;
         case 2:
            drawMode = 6;
            break;
         default:
            drawMode = 4;
      }

      this.mode = drawMode;
   }
}
