/*
 * Kinds of client that send logs; UNKNOWN is declared first, so its ordinal is 0.
 */
package unnamed;

public enum ClientType {
    UNKNOWN,
    ANDROID_FIREBASE
}
