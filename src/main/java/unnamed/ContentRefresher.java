package unnamed;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gallatec.examsprep.bece.R;
import com.gallatec.qualera.SelectExamActivity;

/**
 * The exam list of SelectExamActivity: one row per exam of the products, each with how often it
 * was taken (counted from result_table each time the list shows); a tap selects the exam.
 */
public class ContentRefresher extends BaseFragment {
    public SelectExamActivity examActivity;
    public RecyclerView recyclerView;
    public ClassListAdapter adapter;
    public ClassViewHolder summaryView;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof SelectExamActivity) {
            examActivity = (SelectExamActivity) context;
        } else {
            Errors.handleUnexpectedContext(context);
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        recyclerView = new RecyclerView(getContext());
        recyclerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), ClassroomHelper.getColumnCount()));
        adapter = new ClassListAdapter((byte) 5);
        adapter.source = examActivity;
        adapter.items = examActivity.selectionList;
        recyclerView.setAdapter(adapter);
        return recyclerView;
    }

    @Override
    public final void onResume() {
        super.onResume();
        examActivity.configureToolbar(examActivity.getString(R.string.select_exam), "", true);
        // The times-taken counts are refreshed from the stored results whenever the list shows.
        TaskRunner.execute(new ResultSupplier(true), new TypedResultConsumer(new TaskDispatcher(this, examActivity.selectionList, (byte) 13), (byte) 1));
    }

    @Override
    public final void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        ClassroomHelper.updateColumns(recyclerView);
    }
}
