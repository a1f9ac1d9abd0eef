package unnamed;

import android.view.View;
import android.widget.ImageView;

import com.gallatec.examsprep.bece.R;

/** A banner picture of the home screen's list, a link row: a tap opens its link or page. */
public final class BannerViewHolder extends ListCursor {
    public final ClassListAdapter owner;
    public final ImageView imageView;

    public BannerViewHolder(ClassListAdapter owner, View view) {
        super(owner, view);
        this.owner = owner;
        this.imageView = view.findViewById(R.id.banner_image);
    }
}
