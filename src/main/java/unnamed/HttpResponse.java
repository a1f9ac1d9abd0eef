package unnamed;

import com.google.gson.Gson;

import java.util.LinkedHashMap;
import java.util.Map;

/** A named JSON document; parse fills data with its top-level object as a map. */
public final class HttpResponse {
    public final String name;
    public Object data;

    public HttpResponse(String name, Object data) {
        this.name = name;
        this.data = data;
    }

    public final void parse(String text) {
        Map map = new Gson().fromJson(text, LinkedHashMap.class);
        this.data = map;
    }
}
