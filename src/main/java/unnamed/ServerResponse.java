package unnamed;

import android.util.JsonReader;
import android.util.JsonToken;
import java.io.IOException;
import java.io.Reader;

/** The log server's answer to an upload: how long to wait before the next request. */
public final class ServerResponse {
    public final long nextRequestWaitMillis;

    public ServerResponse(long nextRequestWaitMillis) {
        this.nextRequestWaitMillis = nextRequestWaitMillis;
    }

    /** Reads {"nextRequestWaitMillis": n}, where n may be a number or its text. */
    public static ServerResponse parse(Reader reader) throws IOException {
        JsonReader json = new JsonReader(reader);
        try {
            json.beginObject();
            while (json.hasNext()) {
                String name = json.nextName();
                if (name.equals("nextRequestWaitMillis")) {
                    if (json.peek() == JsonToken.STRING) {
                        return new ServerResponse(Long.parseLong(json.nextString()));
                    }
                    return new ServerResponse(json.nextLong());
                }
                json.skipValue();
            }
            throw new IOException("Response is missing nextRequestWaitMillis");
        } finally {
            json.close();
        }
    }
}
