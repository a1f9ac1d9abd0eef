package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

/**
 * The activation screen's terms: what the product key and the activation key are and how long
 * a licence lasts.
 */
public final class TermsFragment extends BaseFragment {

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        TextView terms = new TextView(requireContext());
        terms.setPadding(padding, padding, padding, padding);
        terms.setText(AppConfig.replacePlaceholders("1. Your product key ([ProductKey]) is your Android Product ID.\n\n"
                + "2. An activation key is a license code that unlocks all the functionality in this application. It is meant for one Phone/Tablet.\n\n"
                + "3. Your activation key will work only in version [ProductVersion].\n\n"
                + "4. This license does not expire as long as your Phone/Tablet is not flashed/formatted/factory reset."));
        ScrollView scrollView = new ScrollView(requireContext());
        scrollView.addView(terms);
        return scrollView;
    }
}
