package unnamed;

import android.net.Uri;
import android.os.Bundle;

/** Builder of received content (clip, source, flags, link URI, extras). */
public interface ContentBuilder {
    ContentPayload build();

    /** Sets the link URI of the content. */
    void setData(Uri linkUri);

    void setFlags2(int flags);

    void setExtras(Bundle extras);
}
