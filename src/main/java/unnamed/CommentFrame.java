/*
 * Holds an ID3-style comment frame, identified as "COMM", with a language, a description and
 * optional text, compared and hashed by all three values.
 */
package unnamed;

import java.util.Objects;

public final class CommentFrame extends MetadataFrame {
    public final String description;
    public final String language;
    public final String text;

    public CommentFrame(String language, String description, String text) {
        super("COMM");
        this.language = language;
        this.description = description;
        this.text = text;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || CommentFrame.class != obj.getClass()) {
            return false;
        }
        CommentFrame commentFrame = (CommentFrame) obj;
        // description and language are compared with equals, so they must be non-null on this
        // side; text may be null and goes through Objects.equals.
        if (!this.description.equals(commentFrame.description) || !this.language.equals(commentFrame.language) || !Objects.equals(this.text, commentFrame.text)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The hash starts at 527, folds in language and then description through combineHash, and
        // adds the text's hash, or 0 when text is null.
        int hash = StringFormatter.combineHash(StringFormatter.combineHash(527, 31, this.language), 31, this.description);
        String text = this.text;
        return hash + (text != null ? text.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return this.id + ": language=" + this.language + ", description=" + this.description + ", text=" + this.text;
    }
}
