/*
 * View holder for a downloadable item row. It looks up the title, download button and file-size
 * views from the row layout. Download button clicks go to a ClickDispatchListener built with this
 * holder and action code 11.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.zenvotro.nicev.NiceRoundLabel;
import com.zenvotro.nicev.RoundButton;
import com.gallatec.examsprep.bece.R;

public final class DownloadItemHolder extends RecyclerViewHolder {
    public final NiceRoundLabel fileSizeView;
    public final ClassListAdapter owner;
    public final RoundButton downloadButton;
    public final TextView titleView;

    public DownloadItemHolder(ClassListAdapter owner, View itemView) {
        super(itemView);
        this.owner = owner;
        this.titleView = itemView.findViewById(R.id.title_box);
        this.downloadButton = itemView.findViewById(R.id.download_button);
        this.fileSizeView = itemView.findViewById(R.id.file_size_view);

        // The layout must contain download_button; otherwise findViewById returns null and this
        // call throws NullPointerException.
        this.downloadButton.setOnClickListener(new ClickDispatchListener(this, (byte) 11));
    }
}
