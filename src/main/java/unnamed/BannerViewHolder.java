package unnamed;

import android.view.View;
import android.widget.ImageView;

import com.gallatec.examsprep.bece.R;

/** A banner picture of the home screen's list. */
public final class BannerViewHolder extends RecyclerViewHolder {
    public final ClassListAdapter owner;
    public final ImageView imageView;

    public BannerViewHolder(ClassListAdapter owner, View view) {
        super(view);
        this.owner = owner;
        this.imageView = view.findViewById(R.id.banner_image);
    }
}
