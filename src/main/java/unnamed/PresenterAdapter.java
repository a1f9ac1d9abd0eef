/*
 * Adapter with two kinds of rows, chosen by mode. In mode 0, icons holds group keys, context maps
 * each key to its LectureItems, and the holder's adapter's items holds the ClassroomViewModel
 * whose tables give completion levels. Each mode-0 row shows its key split on '>' and builds one
 * child view per item. In mode 1, items, subtitles and icons are parallel arrays holding titles,
 * optional subtitles and optional drawables. Rows the player cannot support collapse to zero size.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvotro.nicev.NoteProgressIndicator;
import com.gallatec.examsprep.bece.R;
import com.gallatec.qualera.AppController;
import com.qualera.db.LectureActivityTable;

import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

public final class PresenterAdapter extends DownloadCallback {
  public Object context, items;
  // Mode 0 lists lecture topic groups, mode 1 lists player settings
  public final byte mode;
  public Object subtitles, icons;
  /** Mode 0: told which topic item was picked. */
  public AdapterCallback callback;

  @Override
  public final RecyclerViewHolder onCreateViewHolder(
      ViewGroup root, int viewType) {

    switch (mode) {
      case 0:
        {

          View view =
              LayoutInflater.from(root.getContext())
                  .inflate(R.layout.lecture_topic_adapter, root, false);

          return new PresenterHolder(this, view);
        }

      default:
        {
          ClickListener clickListener = ((ClickListener) context);
          View view =
              LayoutInflater.from(clickListener.getContext())
                  .inflate(R.layout.exo_styled_settings_list_item, root, false);

          return new ItemViewHolder(clickListener, view);
        }
    }
  }

  @Override
  public final int getItemCount() {

    switch (mode) {
      case 0:
        // Mode 0 counts the group keys held in icons, and mode 1 counts the titles.
        return ((List) icons).size();

      default:
        return ((String[]) items).length;
    }
  }

  /**
   * Subtitles start out all null, so each subtitle view stays hidden until its entry is filled in.
   */
  public PresenterAdapter(ClickListener clickListener, String[] is, Drawable[] ds) {

    mode = 1;

    context = clickListener;
    items = is;
    subtitles = new String[is.length];
    icons = ds;
  }

  @Override
  public final void onBindViewHolder(
      final RecyclerViewHolder holder, final int position) {

    switch (mode) {
      case 0:
        {
          PresenterHolder holder0 = ((PresenterHolder) holder);
          TextView descView = holder0.descView, titleView = holder0.titleView;

          String key = (String) ((List) icons).get(position);
          // Pattern.quote makes '>' split as a literal character. For "Math>Algebra>Linear" the
          // title is "Linear" and desc is "Math > Algebra". A key with no '>' gives an empty
          // description, which is hidden.
          String[] values = key.split(Pattern.quote(">"));

          String desc, title = values[values.length - 1];

          if (values.length > 1) {
            desc = values[0];
            for (int i = 1; i < values.length - 1; i++)
              desc = StringUtils2.newBuilderTwo(desc, " > ") .append(values[i]).toString();
          } else desc = "";

          descView.setText(desc);
          descView.setVisibility(desc.length() != 0 ? View.VISIBLE : View.GONE);

          titleView.setText(title);

          List<TopicItem> topics = ((Map<String, List<TopicItem>>) context).get(key);

          LinearLayout topicsGroup = holder0.topicsLayout;
          // Child rows are rebuilt on every bind, so clearing first stops a recycled holder from
          // piling up old child views.
          topicsGroup.removeAllViews();
          LayoutInflater inflater = LayoutInflater.from(topicsGroup.getContext());

          for (TopicItem topic : topics) {

            LectureActivityTable table =
                ((ClassroomViewModel) holder0.owner.items).tables.get(topic);

            View view =
                inflater.inflate(R.layout.lecture_topic_adapter_material, topicsGroup, false);

            TextView subtitleView = (TextView) view.findViewById(R.id.name_box);
            NoteProgressIndicator indicator = (NoteProgressIndicator) view.findViewById(R.id.indicator);
            titleView = (TextView) view.findViewById(R.id.focus_bar);

            if (topic.isTest()) {
              // The shared file icons are loaded on first use.
              if (FileUtils.extensionIcons == null) FileUtils.loadIcons();

              indicator.setIcon(FileUtils.testIcon);
            }

            else if (topic.isFlashcard()) {
              if (FileUtils.flashcardIcon == null) FileUtils.loadIcons();

              indicator.setIcon(FileUtils.flashcardIcon);
            }

            else {
              String ext = topic.fileAttribute.FileExtension;
              Bitmap bitmap = null;

              if (FileUtils.extensionIcons == null) FileUtils.loadIcons();

              // extensionIcons maps each bitmap to the file extensions it covers. The first bitmap
              // whose list contains the file's extension is used; if none matches, the generic
              // file drawable is used.
              for (Object bmp : FileUtils.extensionIcons.keySet()) {

                if (ListShuffler.contains(
                    FileUtils.extensionIcons.get(bmp), ext)) {
                  bitmap = (Bitmap) bmp;
                  break;
                }
              }

              if (bitmap == null) {
                bitmap =
                    Checks2.loadBitmap(
                        AppController.a().getApplicationContext(),
                        R.drawable.file_file);
              }

              indicator.setIcon(bitmap);
            }

            // The stored percentage is scaled to a fraction, so 45 becomes 0.45.
            float completionLevel = ((float) table.completionLevel) / 100f;
            indicator.setCompletionLevel(completionLevel);
            ItemCollection parent = topic.parent;
            // The focus bar marks the item that is current in its parent collection. INVISIBLE
            // keeps the bar's space, so every child row keeps the same layout.
            titleView.setVisibility(parent.currentItem().equals(topic) ? View.VISIBLE : View.INVISIBLE);

            subtitleView.setText(topic.topic);

            topicsGroup.addView(view);
            view.setTag(topic);

            view.setOnClickListener(
                new ClickDispatchListener(holder0, (byte) 22));
          }

          break;
        }

      default:
        int visibility;
        ItemViewHolder itemHolder = ((ItemViewHolder) holder);
        View view = itemHolder.itemView;
        // Unsupported rows stay in the list but get 0×0 layout params, which hides them without
        // shifting positions.
        if (isRowVisible(position)) {
          view.setLayoutParams(new androidx.recyclerview.widget.RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                  ViewGroup.LayoutParams.WRAP_CONTENT));
        } else {
          view.setLayoutParams(new androidx.recyclerview.widget.RecyclerView.LayoutParams(0, 0));
        }

        String text = ((String[]) items)[position];
        itemHolder.titleView.setText(text);
        text = ((String[]) subtitles)[position];
        TextView subtitleView = itemHolder.subtitleView;
        if (text == null) {
          visibility = View.GONE;
          subtitleView.setVisibility(visibility);
        } else {
          subtitleView.setText(text);
        }

        Drawable icon = ((Drawable[]) icons)[position];
        ImageView iconView = itemHolder.iconView;
        if (icon == null) {
          visibility = View.GONE;
          iconView.setVisibility(visibility);
        } else {
          iconView.setImageDrawable(icon);
        }
    }
  }

  /**
   * Returns false when there is no player. Row 0 needs command 13, row 1 needs both command 30 and
   * command 29, and every other row is shown. For example, position 1 with only command 30
   * available returns false.
   */
  public boolean isRowVisible(int position) {

    ClickListener listener = ((ClickListener) context);

    if (listener.player != null) {

      if (position == 0) return ((androidx.media3.common.Player) listener.player).isCommandAvailable(13);
      if (position != 1
          || ((androidx.media3.common.Player) listener.player).isCommandAvailable(30)
              && ((androidx.media3.common.Player) listener.player).isCommandAvailable(29))
        return true;
    }

    return false;
  }

  public PresenterAdapter() {
    mode = 0;
  }

  @Override
  public long getItemId(int position) {

    switch (mode) {
      case 1:
        // Mode 1 uses the position as a stable item id.
        return position;

      default:
        return super.getItemId(position);
    }
  }
}
