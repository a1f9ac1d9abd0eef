package unnamed;

import com.google.gson.Gson;

import java.util.LinkedHashMap;

/** A named JSON document; parse fills data with its top-level object as a map. */
public final class HttpResponse {
    public final String name;
    public Object data;

    public HttpResponse(String name, Object data) {
        this.name = name;
        this.data = data;
    }

    public final void parse(String text) {
        this.data = new Gson().fromJson(text, LinkedHashMap.class);
    }
}
