/*
 * Tracks one downloadable item's status and starts its download through a shared queue. download
 * either leaves a title that is already downloading alone, marks the item as downloaded, or builds
 * a labelled DownloadRequest, sets the status to Pending and queues it. setStatus stores the new
 * status and passes the item to the listener, if one is set.
 */
package unnamed;

import android.content.Context;
import android.widget.Toast;

import java.util.HashMap;
import java.util.regex.Pattern;

public final class DownloadItem
{
    public ChoiceCallback listener;
    public String status;
    public boolean downloaded;
    public TopicItem material;
    public String title;

    public final void download(Context context, boolean silent)
    {
        TopicItem item = material;
        String name = title;
        // A title that is already downloading is left as it is, and only a non-silent call shows a
        // toast.
        if (DownloadQueue.isDownloading(name))
        {
            if (!silent)
            {
                Toast.makeText(context, "Download In Progress", Toast.LENGTH_SHORT).show();
                return;
            }
        } else
        {
            downloaded = false;
            // A new request is made only when the item is unavailable, or when its local file
            // exists but is outdated; in every other case the item counts as downloaded.
            if (item.isUnavailable() || !item.isLocalFileMissing() && item.isOutdated())
            {
                DownloadRequest request = new DownloadRequest();
                request.title = name;
                request.basePath = context.getFilesDir().getAbsolutePath();
                HashMap labels = request.labels;
                String lecturePath = item.getAssetLecturePath();
                StringBuilder builder = new StringBuilder();
                // The label joins the last '>'-separated segment of the chapter with the topic,
                // e.g. chapter "A>B" and topic "C" give "B > C". A chapter made only of '>'
                // characters splits into no parts, so the segment is empty.
                String parts[] = item.chapter.split(Pattern.quote(">"));
                String lastPart;
                if (parts.length == 0)
                {
                    lastPart = "";
                } else
                {
                    lastPart = parts[-1 + parts.length];
                }
                labels.put(lecturePath, builder.append(lastPart).append(" > ").append(item.topic).toString());
                request.callback = new DownloadResultHandler(this, silent, context);
                request.listener = new ChoiceCallback(this, (byte)2);
                setStatus("Pending");
                // The request is added to pendingDownloads first, and then the queue is asked to
                // start its next download.
                DownloadQueue.pendingDownloads.add(request);
                DownloadQueue.startNextDownload(context);
                return;
            }
            setStatus("Downloaded");
            downloaded = true;
            if (!silent)
            {
                AppUtils.showMessage(context, (new StringBuilder(String.valueOf(name))).append(" has already been downloaded.").toString(), "Download Material");
                return;
            }
        }
    }

    public final void setStatus(String newStatus)
    {
        status = newStatus;
        ChoiceCallback callback = listener;
        if (callback != null)
        {
            callback.onResult(this);
            return;
        } else
        {
            return;
        }
    }
}
