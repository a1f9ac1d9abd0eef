package unnamed;

import com.google.gson.Gson;

import java.util.Map;

/**
 * The two report values of a lecture item's saved page state (the JSON that
 * ClassroomViewModel.saveStateData writes): primaryValue is the count of pages or cards viewed
 * ("page_view_count"), secondaryValue the seconds of audio or video played ("watch_time"). A
 * missing key gives 0.
 */
public final class LectureState {
    public final int primaryValue;
    public final int secondaryValue;

    public LectureState(String stateData) {
        Map state = new Gson().fromJson(stateData, Map.class);
        primaryValue = valueOf(state, "page_view_count");
        secondaryValue = valueOf(state, "watch_time");
    }

    private static int valueOf(Map state, String key) {
        Object value = state == null ? null : state.get(key);
        // Gson reads every JSON number as a Double.
        return value instanceof Number ? ((Number) value).intValue() : 0;
    }
}
