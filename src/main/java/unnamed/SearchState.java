package unnamed;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * A question search that runs in the background: status turns TRUE when the hits of the last
 * search are in results, and searching is cleared (DefaultEntry kind 19 starts one).
 */
public final class SearchState extends ViewModel {
    public boolean searching;
    public final MutableLiveData<Boolean> status = new MutableLiveData<>(Boolean.FALSE);
    public List results = new ArrayList();

    public void search(String subject, String query) {
        TaskRunner.execute(() -> SearchRepository.getInstance().search(subject, "Search Everywhere", query, 100),
                hits -> {
                    results = (List) hits;
                    searching = false;
                    status.setValue(Boolean.TRUE);
                });
    }
}
