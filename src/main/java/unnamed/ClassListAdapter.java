/*
 * Supplies list rows whose kind is fixed by the viewType byte: 0 shows banner images from assets,
 * 1 competition rounds, 2 downloads, 3 notifications, 4 score ranges, and any other value attempt
 * summaries. getItemCount, onCreateViewHolder and onBindViewHolder all switch on that same byte,
 * so the element type held in items (or source) must match it or the casts fail. In notification
 * mode source holds the NotifyTable rows and items the ids collected by collectUnreadIds.
 * onActionClicked logs a chosen notification action and then dispatches it, sometimes through
 * showDialogContent or a form that showInputDialog sends to the server.
 */
package unnamed;

import androidx.appcompat.app.AlertDialog;
import com.google.android.material.snackbar.Snackbar;
import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zenvotro.nicev.RoundButton;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.google.gson.internal.LinkedTreeMap;
import com.gallatec.examsprep.bece.R;
import com.gallatec.qualera.AppController;
import com.gallatec.qualera.StartActivity;
import com.qualera.db.NotifyTable;
import com.qualera.db.UsageTable;

import java.io.IOException;
import java.io.InputStream;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class ClassListAdapter extends DownloadCallback {

    /**
     * The context in score-range mode; in mode 0 it must be a StartActivity, and in mode 3 it is
     * the List of NotifyTable rows being shown.
     */
    public Object source;
    /**
     * Set once at construction and used for every position, so one adapter never mixes row kinds.
     */
    public final byte viewType;
    /**
     * Row elements for every mode except 3, where it instead holds the Long ids of notifications
     * that were unread when collectUnreadIds ran.
     */
    public List items;

    /**
     * Leaves items and source null, so the caller must assign them before the adapter counts or
     * binds any row.
     */
    public ClassListAdapter(byte viewType) {
        super();
        this.viewType = viewType;
    }

    /**
     * Score-range mode (4): items must hold ScoreRange elements.
     */
    public ClassListAdapter(Context context, List items){
        super();
        this.viewType = 4;
        new ArrayList<>();
        this.items = items;
        this.source = context;
    }

    /**
     * A type of "text" in any letter case shows content as a plain message; any other type renders
     * it as HTML in a WebView. type must not be null, since equalsIgnoreCase is called on it.
     */
    public static void showDialogContent(Context context, String content, String type){
        if(type.equalsIgnoreCase("text")){
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setMessage(content);
            builder.setNegativeButton(R.string.close, null);
            builder.show();
        }else {
            WebView webView = new WebView(context);
            ListShuffler.loadHtml(webView, content);

            webView.setHorizontalScrollBarEnabled(false);
            AlertDialog.Builder viewBuilder = new AlertDialog.Builder(context);
            viewBuilder.setView(webView);
            viewBuilder.setNegativeButton(R.string.close, null);
            viewBuilder.show();
        }
    }

    /**
     * Mode 3 counts the notifications in source, because items there holds only unread ids and may
     * be shorter.
     */
    @Override
    public final int getItemCount() {
        switch (this.viewType){
        case 0:
            return ((ArrayList<ListItem>) items).size();
        case 1:
            return ((ArrayList<RoundState>) items).size();
        case 2:
            return ((ArrayList<DownloadItem>) items).size();
        case 3:
            return ((List<NotifyTable>) source).size();
        case 4:
            return items.size();
        }

        return ((ArrayList<AttemptSummary>) items).size();
    }

    /**
     * The viewType parameter is ignored; the adapter's own byte chooses the layout, so every row
     * gets the same holder class.
     */
    @Override
    public final RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v;
        switch (this.viewType){
        case 0:
            // A ClassCastException results here if source is not a StartActivity.
            StartActivity context = (StartActivity)this.source;
            LayoutInflater li = LayoutInflater.from(context);
            View m_adViewHeader = li.inflate(R.layout.banner_item, parent, false);

            float width = Clock.getWidth();
            float height = Clock.getHeight();
            // The banner width is the smaller dimension times 0.5 when width exceeds height, else
            // 0.75: for 1080 by 1920, w is 1080 * 0.75 = 810 and h is 810 * 3 / 4 = 607; for 1920
            // by 1080, w is 540 and h is 405.
            float minScreenDimen = Math.min(width, height);
            float bannerWidthFactor = width > height ? 0.5f:0.75f;
            int w = (int)(minScreenDimen * bannerWidthFactor);
            int h = w * 3 / 4;

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(w, h);
            int roundedPadding = context.getResources().getDimensionPixelSize(R.dimen.medium_padding);
            params.setMargins(roundedPadding,roundedPadding,roundedPadding,roundedPadding);
            m_adViewHeader.setLayoutParams(params);
            return new BannerViewHolder(this, m_adViewHeader);
        case 1:
            v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.adapter_competition_recycler, parent, false);
            return new RoundAdvancer(this, v);
        case 2:
            v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.download_adapter, parent, false);
            return new DownloadItemHolder(this, v);
        case 3:
            v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.adapter_notification_recycler, parent, false);
            return new NotifyViewHolder(this, v);
        case 4:
            v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.select_school_adviser_page2, parent, false);
            return new ScoreRangeViewHolder(this, v);
        }

        v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.select_exam_list_items, parent, false);
        return new ClassViewHolder(this, v);
    }

    /**
     * pos indexes the notification list in source and actionIndex the action list parsed from that
     * notification; itemView supplies the view for the offline Snackbar and snackParent is passed
     * on to the form's proceed listener.
     */
    public void onActionClicked(View itemView, View snackParent, final Context context, int pos, int actionIndex){

        NotifyTable notifyTable = (NotifyTable) ((List) source).get(pos);
        NotifyAction notifyAction = notifyTable.parseActions().get(actionIndex);
        String data = notifyAction.data;
        // Records a usage key built from the notification hash and action id, for example hash
        // ab12 and id 3 give notify_ab12_action_3.
        UsageTable.recordUsage("notify_" + notifyAction.table.hash + "_action_" + notifyAction.id);

        String hash = notifyTable.hash;
        int actionType = notifyAction.actionType;
        String actionTypeName;
        // Maps the raw action type to the name sent to analytics; any value outside 1 to 8 throws
        // a NullPointerException before anything is logged or dispatched.
        switch (actionType){
        case 1:
            actionTypeName = "NONE";
            break;
        case 2:
            actionTypeName = "PLAYSTORE";
            break;
        case 3:
            actionTypeName = "REDIRECT_URL";
            break;
        case 4:
            actionTypeName = "INTENT";
            break;
        case 5:
            actionTypeName = "INAPP_URL";
            break;
        case 6:
            actionTypeName = "INFO";
            break;
        case 7:
            actionTypeName = "SHARE";
            break;
        case 8:
            actionTypeName = "RESTART";
            break;
        default:
            throw null;
        }

        // The event is logged before dispatch, so it is recorded even for actions that end the
        // process or do nothing.
        FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(AppController.getAppContext());
        Bundle bundle = new Bundle();
        bundle.putString("notify_hash", hash);
        bundle.putString("action_type", actionTypeName);
        bundle.putInt("action_index", pos);
        FirebaseAnalytics client = analytics;
        client.logEvent("notify_action", bundle);

        // Dispatch uses the value from StringFormatter.normalize, not the raw type used for the
        // analytics name above.
        switch (StringFormatter.normalize(actionType)){
        case 3:
            BaseActivity2.startActivityByName(context, data, notifyAction.target);
            break;
        case 2:
            AppUtils.openUrl(context, data);
            break;
        case 6:
            ClassroomHelper.launch(itemView.getContext(), data, AppConfig.productName);
            break;
        case 1:
            // A blank data value falls back to this app's own package name.
            if(ListShuffler.isBlank(data))data = context.getPackageName();
            ListShuffler.openPackage(context, data);
            break;
        case 7:
            // Ends the whole process immediately; nothing after this runs.
            System.exit(0);
            break;
        case 4: //channel, link open in webview
            if(!AppUtils.isNetworkAvailable()) {
                Snackbar.make(itemView, itemView.getResources().getText(R.string.no_access_to_internet), Snackbar.LENGTH_LONG).show();
            }else {
                TouchWebView webView = new TouchWebView(context);
                WebSettings settings = webView.getSettings();
                settings.setJavaScriptEnabled(true);
                // Setting a WebViewClient makes the WebView load followed links itself rather than
                // handing them to another app.
                webView.setWebViewClient(new WebViewClient());

                AlertDialog.Builder viewBuilder = new AlertDialog.Builder(context);
                viewBuilder.setView(webView);
                webView.loadUrl(data);

                viewBuilder.show();
                // Layout params are read only after show(), once the dialog has added the view to
                // its layout; a newly created view has none yet.
                ViewGroup.LayoutParams WLParams = webView.getLayoutParams();
                WLParams.height = Clock.getHeight();
                webView.setLayoutParams(WLParams);

            }
            break;
        case 8:
            // Normalized type 8 takes no action beyond the usage record and analytics event.
            break;
        case 5:
            // A non-blank info text wins over any form described in data.
            if(!ListShuffler.isBlank(notifyAction.info)){
                String htmlContent = notifyAction.info;
                showDialogContent(context, htmlContent, notifyAction.infoType);
            }else{
                final SearchRepository overlay = new SearchRepository();
                overlay.fields = new ArrayList<>();
                Gson gson = new Gson();
                try{
                    // Gson parses a JSON array of objects into LinkedTreeMap entries, each turned
                    // into a FieldConfig.
                    ArrayList fieldList = gson.fromJson(data, new ArrayList().getClass());
                    for(Object entry : fieldList){
                        overlay.fields.add(new FieldConfig((LinkedTreeMap) entry));
                    }
                }catch(Exception e){
                }

                // Parsing errors, including null data, are swallowed; when no field was read, no
                // dialog is shown and the empty form is sent at once through showInputDialog.
                if(overlay.fields.size() > 0){
                    SettingsDialog settingsDialog = AppUtils.createPopupWindow(context);
                    context.getResources().getColor(R.color.colorPrimary);
                    int screenHeight = Clock.getHeight();
                    // Field height is a tenth of Clock.getHeight() capped at 200: 1920 gives 192
                    // and 2400 gives 200.
                    int minHeight = Math.min(200, screenHeight / 10);
                    for(FieldConfig fc : overlay.fields){
                        // Field types other than label, text, check and select are skipped without
                        // a control.
                        switch (fc.type){
                            case "label":
                                settingsDialog.addLabel(fc.value, fc.name);
                                break;
                            case "text":
                                settingsDialog.addInputBox(fc.label, 1.0F, minHeight, fc.value, true, fc.name);
                                break;
                            case "check":
                                // Boolean.valueOf yields true only for "true" in any letter case;
                                // any other value, including null, gives an unchecked box.
                                settingsDialog.addCheckBox(fc.label, fc.name, Boolean.valueOf(fc.value));
                                break;
                            case "select":
                                settingsDialog.content.addSpinner(fc.label, 1.0F, minHeight, fc.items, fc.value, true, fc.name, null);
                                break;
                            default:
                                break;
                        }


                    }
                    settingsDialog.setMessage(R.string.provide_info);
                    settingsDialog.setNegativeButton(R.string.cancel, null);
                    settingsDialog.setPositiveButton(R.string.proceed_name, new ProceedClickListener(this, settingsDialog, overlay, context, notifyAction, snackParent));
                    settingsDialog.show();
                }else{
                    showInputDialog(context, notifyAction, overlay);
                }
            }
        }

    }

    /**
     * Turns the form fields into a JSON object, shows a spinner dialog the user cannot dismiss,
     * and either runs the DelayedDialogTask at once when offline or sends the form and passes the
     * task along with the request.
     */
    public void showInputDialog(final Context context, final NotifyAction notifyAction, SearchRepository myForm){
        Gson gson = new Gson();
        Map<String, String> forMap = new ArrayMap<>();
        for(FieldConfig config : myForm.fields){
            // Fields with a null or empty name are left out, and a repeated name keeps the last
            // value put.
            if(config.name != null && config.name.length() > 0){
                forMap.put(config.name, config.value);
            }
        }

        String jsonBody = gson.toJson(forMap);

        ProgressBar progressBar = new ProgressBar(context);
        // The spinner is a square a quarter of Clock.getWidth() on each side, for example 270 for
        // 1080.
        int size = Clock.getWidth() / 4;

        LinearLayout.LayoutParams linParams = new LinearLayout.LayoutParams(size, size);
        progressBar.setLayoutParams(linParams);

        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(context);
        alertBuilder.setView(progressBar);
        alertBuilder.setCancelable(false);
        final AlertDialog dialog = alertBuilder.create();
        dialog.show();
        DelayedDialogTask task = new DelayedDialogTask(this, dialog, notifyAction, context);

        // Offline, the error text is set on the action and the task runs directly, so it still
        // receives the dialog that was just shown.
        if(!AppUtils.isNetworkAvailable()){
            notifyAction.error = "No access to the internet.";
            task.run();
        }else {
            BillingRequest request = new BillingRequest((byte)7);
            String target = notifyAction.target;
            DefaultEntry entry = new DefaultEntry(notifyAction, notifyAction, task, (byte)29);

            // The whole form travels as one JSON string under the key form, for example
            // form={"grade":"9"} for a single field named grade.
            Map<String, String> formMap = new HashMap<>();
            formMap.put("form", jsonBody); // send whole form

            // The endpoint is notify/ followed by the action target, for example notify/survey.
            request.send("notify/" + target, formMap, entry);
        }
    }

    /**
     * Casts the holder and the element according to the adapter's viewType, so each branch assumes
     * the holder class created by onCreateViewHolder for the same byte.
     */
    @Override
    public final void onBindViewHolder(RecyclerViewHolder uncheckHolder, int pos) {
        RoundState currentRound;
        AttemptSummary currentItem;


        switch (this.viewType){
        case 0:
            BannerViewHolder firstHolder = (BannerViewHolder) uncheckHolder;
            String assetPath = ((ArrayList<ListItem>) items).get(pos).imagePath;
            ImageView img = firstHolder.imageView;
            // If the asset cannot be opened, bitmap stays null and setImageBitmap(null) clears any
            // image left from a recycled row.
            Bitmap bitmap = null;
            AssetManager assets = AppController.getAppContext().getApplicationContext().getAssets();
            try{
                InputStream stream = assets.open(assetPath);
                bitmap = BitmapFactory.decodeStream(stream);
                stream.close();
            }catch(IOException e){}
            img.setImageBitmap(bitmap);
            break;
        case 1:
            RoundAdvancer simpleLink = (RoundAdvancer)uncheckHolder;
            currentRound = ((ArrayList<RoundState>) items).get(pos);

            simpleLink.roundTitle.setText("Round "+currentRound.roundNumber);
            simpleLink.dateText.setText(currentRound.getStartTime().toString("MMM dd, yyyy hh:mm a"));
            RoundButton statusButton = simpleLink.statusButton;
            int col;

            // State is checked as upcoming first, then ongoing, then ended; label, color and
            // action text use the same order, and only the ongoing state passes a color string to
            // ColorUtil.
            statusButton.setText(currentRound.isUpcoming()?"Pending":currentRound.isOngoing()?"Ongoing":"Ended");
            col = currentRound.isUpcoming()?ColorUtil.parseColor(Color.BLACK, ""):currentRound.isOngoing()?ColorUtil.parseColor(Color.BLACK, "#FFECB3"):ColorUtil.parseColor(Color.BLACK, "");
            statusButton.setFillColor(col);

            simpleLink.actionText.setText(currentRound.isUpcoming()?"View countdown":currentRound.isOngoing()?"Compete Now":"View result");
            break;
        case 2:
            DownloadItemHolder downLinker = (DownloadItemHolder)uncheckHolder;
            String fileSize = StringUtils.formatFileSize(((ArrayList<DownloadItem>) items).get(pos).material.fileAttribute.FileSize);
            downLinker.fileSizeView.setText(fileSize);
            downLinker.titleView.setText(((ArrayList<DownloadItem>) items).get(pos).title);
            downLinker.downloadButton.setText(((ArrayList<DownloadItem>) items).get(pos).status);
            break;
        case 3:
            int defId;
            NotifyViewHolder notifyHolder = (NotifyViewHolder)uncheckHolder;
            List<NotifyTable> notifyList = (List<NotifyTable>) source;
            NotifyTable model = notifyList.get(pos);
            TextView titleText = notifyHolder.titleView;
            RoundButton actionButton1 = notifyHolder.firstButton;
            RoundButton actionButton2 = notifyHolder.secondButton;
            titleText.setText(model.title);
            notifyHolder.bodyView.setText(model.body);

            TextView timeT = notifyHolder.timeView;
            long dateSent = model.entryDate;
            // Current time is taken in seconds, so entryDate must also be in seconds for the
            // difference to be right.
            long currentTime = (System.currentTimeMillis() / 1000L);

            long diff = currentTime - dateSent;

            long s = diff;
            long m = s / 60;
            long h = m / 60;
            long d = h / 24;
            long w = d / 7;
            long y = d / 365;

            String time;
            // Picks the largest fitting unit: a difference of 1 second shows Now, 150 seconds
            // gives m = 2 and shows 2, and 40 days falls past the 28-day limit and shows 5 weeks
            // ago.
            if(s < 60){
                time = s < 2? "Now" : (s +"");
            }else if(m < 60){
                time = m == 1 ? "" : (m+"");
            }else if(h < 24){
                time = h == 1? "" : (h+"");
            }else if(d < 28){
                time = d == 1? "" : (d+"");
            }else if(y < 1){
                time = w == 1? "" : (w+" weeks ago");
            }else{
                time = y == 1? "" : (y+" years ago");
            }
            timeT.setText(time);
            // in notification mode, items holds the ids of the unread notifications
            notifyHolder.readMark.setVisibility(((ArrayList) this.items).contains(Long.valueOf(model.id)) ? View.VISIBLE:View.INVISIBLE);

            List<NotifyAction> actions = model.parseActions();
            int totalAction = actions.size();

            // A button appears only when that action exists and StringFormatter.isType does not
            // report type 1 for it; otherwise it is GONE and takes no space.
            if(totalAction > 0 && !StringFormatter.isType(actions.get(0).actionType, 1)){
                actionButton1.setVisibility(View.VISIBLE);
                actionButton1.setText(actions.get(0).label);
            }else{
                actionButton1.setVisibility(View.GONE);
            }

            if(totalAction > 1 && !StringFormatter.isType(actions.get(1).actionType, 1)){
                actionButton2.setVisibility(View.VISIBLE);
                actionButton2.setText(actions.get(1).label);
            }else{
                actionButton2.setVisibility(View.GONE);
            }

            // The flag is set in memory before the database task is queued, so rebinding the same
            // row does not queue another update.
            if(!model.read){
                model.read = true;
                ArrayList<NotifyTable> temp = new ArrayList<NotifyTable>();
                temp.add(model);
                TaskRunner.execute(new DatabaseTask(temp, (byte)1),
                        new TypeCheckConsumer((byte)2)); //mark as read
            }

            // 13 stays the category when parsing throws, including when category is null and
            // toUpperCase fails.
            int category = 13;
            try{
                String rawCategory = model.category.toUpperCase();
                category = StringUtils2.parseCategory(rawCategory);
            }catch(Exception n){}

            // Any normalized value without a case, including the fallback, shows the info icon.
            switch (StringFormatter.normalize(category)){
                case 0:
                    defId = R.drawable.cup;
                    break;
                case 1:
                    defId = R.drawable.ic_video;
                    break;
                case 2:
                    defId = R.drawable.ic_google_play_gray;
                    break;
                case 3:
                    defId = R.drawable.challenge;
                    break;
                case 4:
                    defId = R.drawable.ic_download;
                    break;
                case 5:
                    defId = R.drawable.ic_update;
                    break;
                case 6:
                    defId = R.drawable.ic_campaign;
                    break;
                case 7:
                    defId = R.drawable.ic_chat;
                    break;
                case 8:
                    defId = R.drawable.ic_whatsapp;
                    break;
                case 9:
                    defId = R.drawable.new_score;
                    break;
                case 10:
                    defId = R.drawable.games;
                    break;
                case 11:
                    defId = R.drawable.ic_share_white;
                    break;
                default:
                    defId = R.drawable.ic_info;
                    break;
            }

            notifyHolder.iconView.setImageResource(defId);
            break;
        case 4:
            ScoreRangeViewHolder scoreRangeHolder = (ScoreRangeViewHolder)uncheckHolder;
            ScoreRange scoreRange = (ScoreRange) items.get(pos);
            // The shown index is 1-based: position 0 displays 1.
            scoreRangeHolder.indexView.setText(String.valueOf(pos + 1));
            scoreRangeHolder.sourceView.setText(scoreRange.source.name);
            scoreRangeHolder.subjectView.setText(scoreRange.subject);
            scoreRangeHolder.examTypeView.setText(scoreRange.examType);

            String rank = "Above 5000";

            // A rank of 0 shows Unknown, any rank below 50 (negative ones too) shows 0-50, 50 to
            // 99 shows 50-100, and a rank above 5000 matches no branch and keeps Above 5000.
            if (scoreRange.candidateRank == 0) {
                rank = "Unknown";
            } else if (scoreRange.candidateRank < 50) {
                rank = "0-50";
            } else if (scoreRange.candidateRank < 100) {
                rank = "50-100";
            } else if (scoreRange.candidateRank < 500) {
                rank = "";
            } else if (scoreRange.candidateRank < 1000) {
                rank = "";
            } else if (scoreRange.candidateRank < 2000) {
                rank = "";
            } else if (scoreRange.candidateRank <= 5000) {
                rank = "";
            }
            scoreRangeHolder.rankView.setText(rank);
            break;
        default:
            ClassViewHolder classHolder = (ClassViewHolder) uncheckHolder;

            currentItem = ((ArrayList<AttemptSummary>) items).get(pos);
            ImageView icon = classHolder.icon;
            TextView name = classHolder.name;

            // The question count is grouped for the default locale, for example 1234 shows as
            // 1,234 Questions in English.
            icon.setImageDrawable(name.getContext().getResources().getDrawable(R.drawable.ic_school, null));
            classHolder.questionCount.setText(NumberFormat.getInstance(Locale.getDefault()).format(currentItem.source.questionCount) + " Questions");
            name.setText(currentItem.title+" - "+currentItem.category);

            classHolder.taken.setText(currentItem.timesTakenText);
            break;
        }
    }

    /**
     * Fills items with the ids of notifications in source whose read flag is false; items must be
     * an ArrayList and source a List of NotifyTable.
     */
    public void collectUnreadIds() {
        ArrayList readIds = (ArrayList) this.items;
        // Runs only while items is empty, so repeated calls add no duplicates and the first
        // snapshot survives the binding that later marks rows read.
        if(readIds.size() == 0){
            Iterator<NotifyTable> iterator = ((List<NotifyTable>) this.source).iterator();
            while(iterator.hasNext()){
                NotifyTable current = iterator.next();
                if(!current.read) {
                    readIds.add(Long.valueOf(current.id));
                }
            }
        }
    }
}
