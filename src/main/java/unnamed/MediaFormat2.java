/*
 * Mutable holder for media track format fields, filled by assigning its public fields directly.
 * The no-argument constructor marks most numeric fields as unknown with -1, sets subsampleOffsetUs
 * to Long.MAX_VALUE, volume to 1.0 and accessUnitCount to 1, and starts labels as an empty
 * immutable list. Fields it does not touch, such as width, bitrate and rotationDegrees, keep 0,
 * false or null.
 */
package unnamed;

import com.google.common.collect.ImmutableList;

import java.util.List;
import androidx.media3.common.DrmInitData;
import androidx.media3.common.Metadata;

public final class MediaFormat2 {
   public float pixelAspect;
   public boolean forced;
   public int rotationDegrees;
   public int encoderDelay;
   public int channels;
   public ImmutableList labels;
   public int flags;
   public int encoderPadding;
   public boolean enabled;
   public int width;
   public long subsampleOffsetUs;
   public int height;
   public int lyricsOffset;
   public int cacheState;
   public String tag;
   public String description;
   public float volume;
   public String sampleMimeType;
   public List initData;
   public ColorSpec colorInfo;
   public DrmInitData drmInitData;
   public String containerMimeType;
   public Metadata metadata;
   public int depth;
   public float frameRate;
   public int bitrate;
   public String codecs;
   public int cueIndex;
   public int bitDepth;
   public int channelCount;
   public int stereoMode;
   public int startOffset;
   public int sampleRate;
   public int orientation;
   public byte[] projectionData;
   public String label;
   public int bufferSize;
   public int maxHeight;
   public int accessUnitCount;
   public int tileCols;
   public int maxInputSize;
   public int tileSize;
   public String language;
   public int encoding;
   public int tileRows;

   public MediaFormat2() {
      this.labels = ImmutableList.of();
      this.frameRate = -1.0F;
      this.maxInputSize = -1;
      this.sampleRate = -1;
      this.height = -1;
      this.encoding = -1;
      this.subsampleOffsetUs = Long.MAX_VALUE;
      this.channels = -1;
      this.maxHeight = -1;
      this.tileRows = -1;
      this.tileCols = -1;
      this.tileSize = -1;
      this.pixelAspect = -1.0F;
      this.volume = 1.0F;
      this.encoderDelay = -1;
      this.encoderPadding = -1;
      this.startOffset = -1;
      this.bufferSize = -1;
      this.cueIndex = -1;
      this.depth = -1;
      this.bitDepth = -1;
      // Defaults to 1 rather than -1, unlike the other counts.
      this.accessUnitCount = 1;
      this.lyricsOffset = -1;
      this.orientation = -1;
      this.flags = 0;
      this.cacheState = 0;
   }

   /**
    * Leaves every field at its Java default, so labels is null and frameRate, height and the other
    * markers are 0 rather than -1.
    */
   public MediaFormat2(int i) {
   }
}
