/*
 * Mutable description of one queued download: title, base directory, a path-to-label map and two
 * callbacks that start null.
 */
package unnamed;

import java.util.HashMap;

public final class DownloadRequest {
  public ChoiceCallback listener;
  public String basePath;
  public HashMap labels;
  public String title;
  public ResultCallback2 callback;

  public DownloadRequest() {
    String str = "";
    this.title = str;
    this.basePath = str;
    this.labels = new HashMap();
    this.listener = null;
    this.callback = null;
  }
}
