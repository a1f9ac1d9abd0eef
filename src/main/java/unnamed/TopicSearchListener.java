/*
 * Sends each typed or submitted query to the fragment's debouncer, passing a null query on as an
 * empty string.
 */
package unnamed;

import androidx.appcompat.widget.SearchView;

/** Filters the lecture topic list as the learner types, through the fragment's debouncer. */
public final class TopicSearchListener implements SearchView.OnQueryTextListener {
    public final LectureMaterialFragment fragment;

    public TopicSearchListener(LectureMaterialFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onQueryTextSubmit(String query) {
        fragment.searchDebouncer.submit(query == null ? "" : query);
        // True tells the SearchView that the submit is handled, so it runs no default action of
        // its own.
        return true;
    }

    @Override
    public final boolean onQueryTextChange(String query) {
        fragment.searchDebouncer.submit(query == null ? "" : query);
        return true;
    }
}
