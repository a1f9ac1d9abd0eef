/*
 * Holds an ID3 CHAP chapter frame: an identifier, start and end times in milliseconds, start and
 * end byte offsets and nested subframes. The constructor checks the time range and scans the
 * subframes for a title. Equality compares every field, including the subframes element by
 * element.
 */
package unnamed;

import com.google.common.base.Preconditions;
import com.google.common.collect.ImmutableList;

import java.util.Arrays;

/** Chapter frame. */
public final class ChapterFrame extends NamedValue implements ScoreProvider {

  public final String chapterId;
  public final int startTimeMs;
  public final int endTimeMs;
  public final long startOffset;
  public final long endOffset;
  public final NamedValue[] subFrames;

  public ChapterFrame(
      String chapterId,
      int startTimeMs,
      int endTimeMs,
      long startOffset,
      long endOffset,
      NamedValue[] subFrames) {
    super("CHAP");
    // Equal start and end times are allowed; a start after the end throws
    // IllegalArgumentException.
    Preconditions.checkArgument(startTimeMs <= endTimeMs);
    this.chapterId = chapterId;
    this.startTimeMs = startTimeMs;
    this.endTimeMs = endTimeMs;
    String chapterTitle = null;
    // The scan stops at the first TIT2 frame that has at least one value. TIT2 frames with an
    // empty list are passed over.
    for (NamedValue subFrame : subFrames) {
      if (subFrame instanceof TextFrame) {
        TextFrame textInformationFrame = (TextFrame) subFrame;
        ImmutableList values = textInformationFrame.values;
        if (textInformationFrame.name.equals("TIT2")
            && !values.isEmpty()) {
          chapterTitle = (String) values.get(0);
          break;
        }
      }
    }
    if (chapterTitle != null) {
      new TextContent(null, chapterTitle);
    }

    this.startOffset = startOffset;
    this.endOffset = endOffset;
    this.subFrames = subFrames;
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (obj == null || getClass() != obj.getClass()) {
      return false;
    }
    ChapterFrame other = (ChapterFrame) obj;
    return startTimeMs == other.startTimeMs
        && endTimeMs == other.endTimeMs
        && startOffset == other.startOffset
        && endOffset == other.endOffset
        && chapterId.equals(other.chapterId)
        && Arrays.equals(subFrames, other.subFrames);
  }

  @Override
  public int hashCode() {
    int result = 17;
    result = 31 * result + startTimeMs;
    result = 31 * result + endTimeMs;
    // Casting to int keeps only the low 32 bits of each offset.
    result = 31 * result + (int) startOffset;
    result = 31 * result + (int) endOffset;
    // Subframes are left out of the hash, which stays consistent with equals because equal frames
    // still hash alike.
    result = 31 * result + chapterId.hashCode();
    return result;
  }
}
