package unnamed;

import com.google.gson.Gson;

import java.util.Map;

/**
 * Where a learner is in a lecture material, read from its saved state JSON (keys page_number,
 * video_time, page_view_count, watch_time, note, file_saved); an empty or missing state gives
 * the defaults. ClassroomViewModel.saveStateData writes it back.
 */
public final class PageState {
    public int pageNumber;
    public int videoTime;
    public int pageViewCount;
    public int watchTime;
    public String note = "";
    public boolean fileSaved;

    public PageState(String stateData) {
        if (stateData == null || stateData.trim().isEmpty()) {
            return;
        }
        Map state = new Gson().fromJson(stateData, Map.class);
        if (state == null) {
            return;
        }
        pageNumber = intOf(state.get("page_number"));
        videoTime = intOf(state.get("video_time"));
        pageViewCount = intOf(state.get("page_view_count"));
        watchTime = intOf(state.get("watch_time"));
        Object text = state.get("note");
        note = text == null ? "" : text.toString();
        Object saved = state.get("file_saved");
        fileSaved = saved instanceof Boolean && (Boolean) saved;
    }

    private static int intOf(Object value) {
        // Gson reads every JSON number as a Double.
        return value instanceof Number ? ((Number) value).intValue() : 0;
    }
}
