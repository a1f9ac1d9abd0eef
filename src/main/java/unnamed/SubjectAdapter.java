/*
 * List adapter for classroom subjects with per-subject progress and a download path for missing
 * materials. filterSubjects picks the subjects to show and starts a background job that fills
 * progressByName; rows bind nothing until that map has entries. openItem either opens the
 * classroom screen or, when non-media materials are missing, queues a download through
 * startDownload.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.zenvotro.nicev.RoundIndicator;
import com.gallatec.qualera.AppController;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

public final class SubjectAdapter extends DownloadCallback {
    public ArrayList subjects;
    public ContentConfig source;
    public Map progressByName;

    public final void startDownload(final ItemCollection item, final Context context) {
        // Downloads are keyed by the subject title plus " Materials", so a second tap while one is
        // running only shows a toast.
        if (DownloadQueue.isDownloading(item.title + " Materials")) {
            Toast.makeText(context, "Download In Progress", Toast.LENGTH_SHORT).show();
            return;
        }
        DownloadRequest request = new DownloadRequest();
        request.title = item.title + " Materials";
        request.basePath = context.getFilesDir().getAbsolutePath();
        HashMap labels = new HashMap();
        ArrayList list = item.items;
        int size = list.size();
        int i = 0;
        while (i < size) {
            TopicItem lecture = (TopicItem) list.get(i++);
            // Only lectures missing both as a bundled asset and as a local file, and not media,
            // are queued.
            if (lecture.isAssetMissing() && lecture.isLocalFileMissing()
                    && !lecture.fileAttribute.IsMedia()) {
                String key = lecture.getAssetLecturePath();
                StringBuilder sb = new StringBuilder();
                String pattern = Pattern.quote(">");
                String[] split = lecture.chapter.split(pattern);
                // The label is the last ">"-separated chapter segment, then the topic: chapter
                // "Algebra > Linear" with topic "Slopes" gives " Linear > Slopes", keeping the
                // segment's leading space. A chapter made only of ">" characters splits to no
                // parts and gives an empty segment.
                sb.append(split.length == 0 ? "" : split[split.length - 1]);
                sb.append(" > ");
                sb.append(lecture.topic);
                labels.put(key, sb.toString());
            }
        }
        request.labels = labels;
        request.callback = new TaskDispatcher(this, context, (byte) 10);
        Toast.makeText(context, "Download Started", Toast.LENGTH_SHORT).show();
        // The request is enqueued first, so it is already in pendingDownloads when
        // startNextDownload runs.
        DownloadQueue.pendingDownloads.add(request);
        DownloadQueue.startNextDownload(context);
    }

    /**
     * Opens a subject's classroom; a subject whose non-media materials are still missing starts
     * their download instead.
     */
    public final void openItem(ItemCollection subject, Context context) {
        if (subject.hasNonMediaDownload()) {
            startDownload(subject, context);
        } else {
            subject.syncSelection();
            context.startActivity(new android.content.Intent(context, com.gallatec.qualera.ClassroomSubjectActivity.class));
        }
    }

    /**
     * Keeps source collections whose title is in titles, in source order. A title that appears
     * twice in the source adds both rows, but the map keeps the later items list.
     */
    public final void filterSubjects(List titles) {
        this.subjects.clear();
        HashMap collections = new HashMap();
        ArrayList subjectsList = this.source.classroomSubject.collections;
        int size = subjectsList.size();
        int i = 0;
        while (i < size) {
            ItemCollection collection = (ItemCollection) subjectsList.get(i++);
            if (titles.contains(collection.title)) {
                this.subjects.add(collection);
                String title = collection.title;
                collections.put(title, collection.items);
            }
        }
        // Clearing progress first makes onBindViewHolder skip every row until the background
        // result refills the map.
        this.progressByName.clear();
        ChoiceCallback completion = new ChoiceCallback(this, (byte) 8);
        TaskRunner.execute(new DeferredComputation(collections, (byte) 5), new ResultDispatcher(completion, (byte) 9));
    }

    @Override
    public final int getItemCount() {
        return this.subjects.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerViewHolder holder, int position) {
        ArrayList subjects = this.subjects;
        ItemHolder itemHolder = (ItemHolder) holder;
        // Empty progress means the background job has not delivered yet, so the row is left as
        // inflated.
        if (this.progressByName.size() == 0) {
            return;
        }
        ItemCollection collection = (ItemCollection) subjects.get(position);
        TextView nameView = itemHolder.nameView;
        RoundIndicator progressView = itemHolder.progressView;
        String name = collection.title;
        nameView.setText(name);
        // The rank is position plus one: position 0 shows "#1".
        itemHolder.rankView.setText('#' + String.valueOf(position + 1));
        Object progressObj = this.progressByName.get(name);
        // Assumes every shown subject has stats; a missing title gives null and stats.completionLevel
        // throws.
        ClassStats stats = (ClassStats) progressObj;
        float progress = (float) stats.completionLevel;
        // completionLevel is a percentage: 75 becomes 0.75 for the indicator and "75%" as text.
        progressView.setCompletionLevel((progress / ((float) 100)));
        progressView.setText(stats.completionLevel + "%");
        String basePath = collection.selection.getDataDirectory();
        File icons = new File(basePath, "icon");
        int iconFlags = IconConfig.flags;
        // The icon file name comes from the title: "Social Studies" becomes "social_studies.png"
        // in the "icon" folder under the selection's data directory.
        String iconName = name.trim().toLowerCase().replace(" ", "_") + ".png";
        String iconPath = new File(icons, iconName).getPath();
        Context appContext = AppController.getInstance().getApplicationContext();
        Bitmap iconBitmap = Checks2.loadBitmap(appContext, iconPath);

        if (iconBitmap == null) {
            // The tinted default icon is built once from the subject drawable and the primary
            // color, then reused from a static field.
            Bitmap iconFallback = FileUtils.defaultSubjectIcon;
            if (iconFallback == null) {
                Context app = AppController.getInstance().getApplicationContext();
                int color = app.getColor(com.gallatec.examsprep.bece.R.color.colorPrimary);
                Drawable subjIcon = app.getDrawable(com.gallatec.examsprep.bece.R.drawable.subject);
                iconFallback = Checks2.tint(Checks2.toBitmap(subjIcon), color);
                FileUtils.defaultSubjectIcon = iconFallback;
            }
            iconBitmap = iconFallback;
        }
        itemHolder.iconView.setImageBitmap(iconBitmap);
        itemHolder.downloadView.setVisibility(collection.hasNonMediaDownload() ? View.VISIBLE : View.GONE);
    }

    @Override
    public final RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        View inflate = LayoutInflater.from(parent.getContext()).inflate(
                com.gallatec.examsprep.bece.R.layout.class_subject_adapter,
                parent,
                false);
        return new ItemHolder(this, inflate);
    }
}
