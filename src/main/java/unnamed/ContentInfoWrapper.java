/*
 * Wraps either a platform ContentInfo.Builder (mode 0) or a built ContentInfo (mode 1) behind the
 * compat interfaces. The setters and build cast info to the builder, and the getters and unwrap
 * cast it to ContentInfo, so each call works only in its matching mode. build wraps the new
 * ContentInfo in a fresh mode-1 wrapper inside a ContentPayload.
 */
package unnamed;

import android.content.ClipData;
import android.net.Uri;
import android.os.Bundle;
import android.view.ContentInfo;

public final class ContentInfoWrapper
    implements SystemWrapper, ContentBuilder {

  // Mode 0 holds a ContentInfo.Builder, mode 1 a built ContentInfo
  public final Object info;
  public final byte mode;

  public ContentInfoWrapper(ContentInfo info) {

    mode = 1;

    // getClass throws a NullPointerException when info is null, so a null is rejected at
    // construction.
    info.getClass();
    this.info = info;
  }

  @Override
  public ContentPayload build() {
    return new ContentPayload(new ContentInfoWrapper(((ContentInfo.Builder) info).build()));
  }

  /**
   * This sets the builder's link URI, not its clip data.
   */
  @Override
  public void setData(Uri extraGenre) {
    ((ContentInfo.Builder) info).setLinkUri(extraGenre);
  }

  @Override
  public int getFlags2() {
    return ((ContentInfo) info).getFlags();
  }

  @Override
  public ClipData getClip2() {
    return ((ContentInfo) info).getClip();
  }

  @Override
  public void setFlags2(int flags) {
    ((ContentInfo.Builder) info).setFlags(flags);
  }

  @Override
  public ContentInfo unwrap() {
    return ((ContentInfo) info);
  }

  @Override
  public int getSource2() {
    return ((ContentInfo) info).getSource();
  }

  public ContentInfoWrapper(ClipData clip, int source) {

    mode = 0;
    info = ContentBuilderFactory.newBuilder(clip, source);
  }

  @Override
  public void setExtras(Bundle extras) {
    ((ContentInfo.Builder) info).setExtras(extras);
  }

  @Override
  public String toString() {

    switch (mode) {
      case 1:
        return "ContentInfoCompat{" + ((ContentInfo) info) + "}";

      default:
        return super.toString();
    }
  }
}
