/*
 * Rows are built from the items list by position. Each element is a map entry from a book name to
 * its chapter map, and binding reads the name and the chapter count from it. The tap is handed to
 * a ClickDispatchListener holding this adapter and the row's position, so the book is found from
 * items when the row is clicked.
 */
package unnamed;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gallatec.examsprep.bece.R;
import com.gallatec.qualera.LiteratureContentActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The literature screen's list of books: each row shows a book's name and chapter count, and a
 * tap opens the book (extra "name").
 */
public final class BookListAdapter extends RecyclerView.Adapter<RecyclerViewHolder> {
    public final byte kind;
    /**
     * Elements must be entries of String to Map<String, String>, such as BookStore.books entries.
     * Anything else fails the cast when the row is bound.
     */
    public List items = new ArrayList();

    public BookListAdapter(byte kind) {
        this.kind = kind;
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.select_exam_list_items, parent, false);
        return new RecyclerViewHolder(view) {
        };
    }

    @Override
    public final void onBindViewHolder(RecyclerViewHolder holder, int position) {
        Map.Entry<String, Map<String, String>> book = (Map.Entry<String, Map<String, String>>) items.get(position);
        final String name = book.getKey();
        ((TextView) holder.itemView.findViewById(R.id.nameView)).setText(name);
        TextView detail = holder.itemView.findViewById(R.id.noQuestionview);
        if (detail != null) {
            // A null chapter map counts as 0 chapters. Only a count of exactly 1 is singular: 0
            // gives "0 chapters", 1 gives "1 chapter", 3 gives "3 chapters".
            int count = book.getValue() == null ? 0 : book.getValue().size();
            detail.setText(count == 1 ? "1 chapter" : count + " chapters");
        }
        // The listener is replaced on every bind, so a recycled row's tap follows the position it
        // was last bound to.
        holder.itemView.setOnClickListener(new ClickDispatchListener(new LiteratureHolder(this, position), (byte) 0x18));
    }
}
