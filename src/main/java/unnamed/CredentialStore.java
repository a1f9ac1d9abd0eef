/*
 * Reads the current credentials from the head of a shared deque of strings, turning a
 * "first!second" string into a Credentials object or returning null.
 */
package unnamed;

import android.text.TextUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayDeque;
import java.util.regex.Pattern;

public final class CredentialStore {
    public static WeakReference instanceRef;
    public DbRecord storage;

    public final synchronized Credentials getCurrentCredentials() {
        DbRecord storage = this.storage;
        String data;
        // The deque is locked while peeking, and peek leaves the entry in place, so repeated calls
        // see the same head.
        synchronized ((ArrayDeque) storage.secondary) {
            data = (String) ((ArrayDeque) storage.secondary).peek();
        }
        Pattern pattern = Credentials.PATTERN;
        boolean empty = TextUtils.isEmpty(data);
        Credentials credentials = null;
        if (!empty) {
            // stored as two parts separated by '!'
            String[] delimited = data.split("!", -1);
            // The -1 limit keeps trailing empty parts, so "a!" yields two parts with an empty
            // second one; a string with no '!' or with several gives null.
            if (delimited.length == 2) {
                credentials = new Credentials(delimited[0], delimited[1]);
            }
        }
        return credentials;
    }
}
