/*
 * Value type pairing a piece of text with an optional language; equality and hashing cover both
 * fields, while the string form shows only the text.
 */
package unnamed;

import java.util.Objects;

/** A piece of text, with the language it is in when known. */
public final class TextContent {
    public final String language;
    public final String text;

    public TextContent(String language, String text) {
        this.language = language;
        this.text = text;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof TextContent)) {
            return false;
        }
        TextContent that = (TextContent) o;
        // Objects.equals treats two null languages as equal, so untagged texts with the same words
        // match, and the hash below uses the same two fields to stay consistent.
        return Objects.equals(language, that.language) && Objects.equals(text, that.text);
    }

    @Override
    public int hashCode() {
        return Objects.hash(language, text);
    }

    @Override
    public String toString() {
        return text;
    }
}
