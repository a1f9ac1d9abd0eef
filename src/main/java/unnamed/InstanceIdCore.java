/*
 * Holds the sender id used for token work: it opens a preference store and takes the sender id
 * from the app options or, when that is absent, derives it from the application id.
 */
package unnamed;

import android.content.Context;

public final class InstanceIdCore {
  public static final CacheKey PUBLIC_SCOPE = new CacheKey("|S||P|");
  public static final CacheKey ID_SCOPE = new CacheKey("|S|id");

  public final String senderId;
  public final PrefStore store;
  public static final String[] TOKEN_SCOPES = new String[] { "*", "FCM", "GCM", "" };

  public InstanceIdCore(AppInstance app) {
    Object obj = PrefStore.LOCK;
    app.ensureActive();
    Context context = app.context;
    store = new PrefStore(context, "com.google.android.gms.appid");
    app.ensureActive();
    AppOptions firebaseOptions = app.options;
    String s = firebaseOptions.senderId;
    // The sender id stays null if neither source yields one.
    if (s == null) {
      app.ensureActive();
      s = validateSenderId(firebaseOptions.applicationId);
    }
    senderId = s;
  }

  private static String validateSenderId(String senderId) {
    // Ids of the form "1:<sender>:..." or "2:<sender>:..." carry the sender id in their second part.
    if (senderId.startsWith("1:") || senderId.startsWith("2:")) {
      String[] parts = senderId.split(":");
      // Any other part count gives null, e.g. "1:123:android:abc" yields "123" but "1:123:x"
      // yields null; ids that do not start that way are returned unchanged.
      if (parts.length != 4) {
        return null;
      }
      String aId = parts[1];
      return aId.isEmpty() ? null : aId;
    }

    return senderId;
  }
}
