package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

/**
 * The activation screen's terms, the app's [TermsAndConditions] (what the product key
 * and the activation key are and how long a licence lasts).
 */
public final class TermsFragment extends BaseFragment {

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        TextView terms = new TextView(requireContext());
        terms.setPadding(padding, padding, padding, padding);
        terms.setText(AppConfig.replacePlaceholders("[TermsAndConditions]"));
        ScrollView scrollView = new ScrollView(requireContext());
        scrollView.addView(terms);
        return scrollView;
    }
}
