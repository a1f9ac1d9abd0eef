/*
 * Parser exception carrying a list of sniff failures, which is copied into an immutable list at
 * construction.
 */
package unnamed;

import com.google.common.collect.ImmutableList;

import java.util.AbstractCollection;
import androidx.media3.common.ParserException;

public final class SniffFailureException extends ParserException {
    public final ImmutableList sniffFailures;

    public SniffFailureException(String message, ImmutableList sniffFailures) {
        super(message, null, false, 1);
        this.sniffFailures = ImmutableList.copyOf(sniffFailures);
    }

    @Override // java.lang.Throwable
    public final String getMessage() {
        // An empty list leaves the base message untouched; otherwise a new line such as "sniff
        // failures: [a, b]" is appended.
        String message = super.getMessage();
        AbstractCollection abstractCollection = this.sniffFailures;
        if (abstractCollection.isEmpty()) {
            return message;
        }
        StringBuilder sb = new StringBuilder(message);
        sb.append("\nsniff failures: ");
        sb.append(abstractCollection);
        return sb.toString();
    }
}
