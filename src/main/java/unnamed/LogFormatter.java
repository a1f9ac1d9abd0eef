/*
 * format starts from the message, or an empty string when it is null, and appends only the
 * metadata whose keys are in tags, in the map's iteration order.
 */
package unnamed;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/** Renders a log entry as text: its message followed by the metadata values whose keys are in tags. */
public class LogFormatter {
    public String format(LogEntry entry, Set tags) {
        StringBuilder text = new StringBuilder(entry.message == null ? "" : entry.message);
        Map metadata = entry.getMetadata();
        // With no metadata or an empty tag set, only the message is returned.
        if (metadata != null && !tags.isEmpty()) {
            boolean first = true;
            Iterator it = metadata.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry item = (Map.Entry) it.next();
                if (!tags.contains(item.getKey())) {
                    continue;
                }
                // The first match opens the bracket. For example, message "Saved" with tagged
                // user=7 gives "Saved [CONTEXT user=7 ]".
                text.append(first ? " [CONTEXT " : " ");
                text.append(item.getKey()).append('=').append(item.getValue());
                first = false;
            }
            // The closing bracket is written only when at least one entry matched.
            if (!first) {
                text.append(" ]");
            }
        }
        return text.toString();
    }
}
