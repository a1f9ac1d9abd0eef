package unnamed;

import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.gallatec.examsprep.bece.R;

import java.util.List;

/**
 * The question search hits: one row per found question with its type, the subset it came from
 * (shown when past questions are allowed) and its subject (shown when there are several); a tap
 * opens the question.
 */
public final class SearchResultAdapter extends DownloadCallback {
    public final byte kind;
    public List items;
    public boolean allowPastQuestion;
    public boolean hasManySubject;

    public SearchResultAdapter(byte kind) {
        this.kind = kind;
    }

    /** Numbers the new hits (rank from 1, key the subset each came from) and redraws the list. */
    public final void refresh() {
        for (int i = 0; i < items.size(); i++) {
            SearchResultItem item = (SearchResultItem) items.get(i);
            item.rank = i + 1;
            item.key = item.value;
        }
        notifyDataSetChanged();
    }

    @Override
    public final int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public final RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.select_exam_list_items, parent, false);
        return new SearchRowHolder(this, view);
    }

    @Override
    public final void onBindViewHolder(RecyclerViewHolder viewHolder, int position) {
        SearchRowHolder holder = (SearchRowHolder) viewHolder;
        SearchResultItem item = (SearchResultItem) items.get(position);
        Question question = item.question;
        String text = question.questionText == null ? "" : Html.fromHtml(question.questionText, Html.FROM_HTML_MODE_LEGACY).toString().trim();
        holder.name.setText(item.rank + ". " + text);
        holder.type.setText(allowPastQuestion && !StringUtils.isEmpty(item.value) ? item.type + " - " + item.value : item.type);
        holder.subject.setText(hasManySubject && question.subject != null ? question.subject : "");
        holder.subject.setVisibility(hasManySubject ? View.VISIBLE : View.GONE);
    }
}
