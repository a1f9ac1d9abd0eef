/*
 * Runs a tutor chat window: the constructor sets up a chat request model (context limit 10,
 * temperature 0.1, tool definitions read from an asset), inflates the layout, wires the buttons
 * and loads the chat page into a WebView. A typed message goes from sendMessage to
 * addUserMessages. That method shows it in the WebView through formatMessage and a single
 * AddElement script call, appends it to chat.messages as a user message, saves it and sends a
 * completion request with the inputs disabled. loadHistory replays a stored thread the same way
 * and sets lastQuery. Saves are keyed by lastQuery and materialCode, so they land under whichever
 * thread was last loaded.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.TextView;

import com.zenvotro.nicev.RoundButton;
import com.zenvotro.nicev.WrappedInputBox;
import com.google.gson.Gson;
import com.gallatec.examsprep.bece.R;
import com.gallatec.qualera.AppController;
import com.qualera.db.UserTable;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;

/**
 * AI tutor chat window.
 */
public final class AppContext {
    public final WebView webView;
    public final ViewGroup root;
    public final EditText inputBox;
    public final ImageButton sendButton;
    public final ImageButton speechButton;
    public final ReportViewBuilder settingsPanel;
    public final TextView statusView;
    public final RoundButton voiceButton;
    /**
     * Mirrors the last value given to setBusy; false stops speech output.
     */
    public boolean busy = false;
    public final BaseActivity2 context;
    public final ResultCallback2 listener;
    /**
     * Thread key passed to TaskDispatcher by saveMessages; empty until loadHistory sets it.
     */
    public String lastQuery = "";
    public String materialCode = "";
    public final Runnable onClose;
    /**
     * Shared request model: loadHistory and addUserMessages both append to its messages list, and
     * the two ChatEventHandler instances are bound to this window.
     */
    public final ChatRequestBuilder chat;
    public final ImageButton attachButton;

    public AppContext(BaseActivity2 context, ResultCallback2 listener, Runnable onClose) {
        // initialize some member attributes
        this.context = context;
        this.listener = listener;
        this.onClose = onClose;

        //our external API functions handler
        ToolHandler functionHandler = new ToolHandler();

        // create the request model
        ChatRequestBuilder request = new ChatRequestBuilder();
        request.messages = new ArrayList<>();
        // loadHistory copies at most this many of the newest stored messages into the request.
        request.contextLimit = 10;
        request.temperature = 0.1F;
        request.fallbackModel = null;
        request.primaryModel = null;
        request.streaming = false;
        request.removeCount = 0;
        request.retryCount = 0;
        request.pendingCall = null;
        request.systemPrompt = "";
        request.options = new RequestOptions((byte) 7);
        ToolSet toolSet = new ToolSet((byte) 1, false);
        ArrayList tools = new ArrayList<>();
        toolSet.tools = tools;
        request.toolSet = toolSet;

        //request model initialization
        toolSet.handler = functionHandler;
        tools.clear();

        // load the function definitions offered to the AI
        try {
            String json = FileUtils.readAsset(AppController.getInstance().getApplicationContext(), "ai/ai_functions_file.txt");
            // Each parsed map becomes one tool entry keyed "function"; if reading or parsing
            // throws, the exception is swallowed and the tool list stays empty.
            ArrayList<Map> functions = new Gson().fromJson(json, new ArrayList<Map>().getClass());
            for (Map function : functions) {
                ConfigEntry tool = new ConfigEntry();
                tool.value = null;
                tool.key = "function";
                tool.value = new ReportViewBuilder(function, (byte) 0);
                tools.add(tool);
            }
        } catch (Exception e) {
        }
        // chat is assigned before the handlers are attached, and both handlers receive this window
        // so replies can reach it.
        this.chat = request;
        chat.primaryModel = new ChatEventHandler(this);
        chat.fallbackModel = new ChatEventHandler(this);

        // create the main panel for AI chat
        root = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.lecture_tutor_window, null);
        webView = root.findViewById(R.id.webview);
        inputBox = root.findViewById(R.id.text_box);
        sendButton = root.findViewById(R.id.send_button);
        speechButton = root.findViewById(R.id.speech_button);
        attachButton = root.findViewById(R.id.attach_button);
        voiceButton = root.findViewById(R.id.voice_btn);
        // setBusy later tints this same icon rather than replacing it.
        voiceButton.setIcon(Checks2.loadBitmap(context, android.R.drawable.ic_lock_silent_mode_off));
        RoundButton restartButton = root.findViewById(R.id.restart_button);
        RoundButton settingsButton = root.findViewById(R.id.settings_btn);
        statusView = root.findViewById(R.id.status_view);

        // Hidden until setInputsEnabled(false) shows the thinking text.
        statusView.setVisibility(View.GONE);


        // Needed because every message is inserted by evaluating an AddElement script in the page.
        webView.getSettings().setJavaScriptEnabled(true);


        // The three input buttons share one listener class; each instance is bound to this window
        // and differs only by its byte argument.
        sendButton.setOnClickListener(new ActionClickListener2(this, (byte) 0));

        speechButton.setOnClickListener(new ActionClickListener2(this, (byte) 1));

        attachButton.setOnClickListener(new ActionClickListener2(this, (byte) 2));

        // create the settings panel/dialog
        settingsPanel = new ReportViewBuilder(context, new ActivityDelegate2(context));

        //we want to open the settings panel
        settingsButton.setOnClickListener(new ToolbarClickListener(this, (byte) 2));

        //we want to restart the conversation
        restartButton.setOnClickListener(new ToolbarClickListener(this, (byte) 0));

        //toggle voice output
        voiceButton.setOnClickListener(new ToolbarClickListener(this, (byte) 1));

        //set the listener to the web view, and load the HTML content which shows the WebView
        webView.setWebViewClient(new ChartImageClient(this));

        String htmlFilePath = AppConfig.aiChatHtmlPath;
        // The asset is read, passed through decodeAsset, and the result is loaded as the page that
        // later receives the AddElement calls.
        String htmlContent = FileUtils.decodeAsset(FileUtils.readAsset(AppController.getInstance().getApplicationContext(), htmlFilePath));
        ListShuffler.loadHtml(webView, htmlContent);
    }

    /**
     * Agent text is rewritten for charts and is not HTML-escaped, while user text is either turned
     * into an image tag or HTML-escaped. Both are then wrapped in a row div and URL-encoded so the
     * result can sit inside the single-quoted script string. For example, a user message "it's"
     * becomes "it&#39;s", and URLEncoder then turns spaces into "+" and characters such as quotes
     * and "<" into %XX escapes.
     */
    public static String formatMessage(String message, boolean isGpt) {
        if (isGpt) {
            //sometimes the AI response contains plotfunc[...] inside back ticks so fix that first
            String temp1 = new RegexReplacer("[`\r\n]*plotfunc\\[([^\\[\\]]+)\\][`\r\n]*", (byte) 0).replace(message);
            Map<String, String> chartTitles = ImageRequests.CHART_TITLES;
            //add some titles
            if (chartTitles.isEmpty()) {
                chartTitles.put("bar", "Statistics: Bar Chart");
                chartTitles.put("pie", "Statistics: Pie Chart");
                chartTitles.put("line", "Statistics: Line Chart");
                chartTitles.put("scatter", "Statistics: Scatter Plot");
            }
            String temp2 = new ChartTitleReplacer(new Gson(), chartTitles).replace(temp1);
            message = new ChartDataReplacer(new Gson()).replace(temp2);
        } else {
            Matcher tittleCase = ImageRequests.IMAGE_PATTERN.matcher(message);
            if (tittleCase.find()) {
                String imageSrc = "custom://image/" + TextUtils.htmlEncode(tittleCase.group(1));
                message = "<img src=\"" + imageSrc + "\" alt=\"Diagram\" " +
                                "style=\"width:80%;left:10%;max-width:512px;height:auto;\"></img>";
            } else {
                message = TextUtils.htmlEncode(message);
            }
        }
        // construct the message in HTML format and encode it for displaying
        message = (isGpt ? "<div class='row'><div class='col-xs-12'><div class='agent'><p>"
                : "<div class='row'><div class='col-xs-12'><div  class='user'><p>") + message + "</p></div></div></div>";
        try {
            // UTF-8 is a charset every Java platform must support, so the catch is not reached in
            // practice.
            message = URLEncoder.encode(message, "UTF-8");
        } catch (UnsupportedEncodingException e) {
        }

        return message;
    }

    /**
     * @param enabled {@code true} to enable the inputs, {@code false} to disable them and show the thinking status
     */
    public void setInputsEnabled(boolean enabled) {
        inputBox.setEnabled(enabled);
        sendButton.setEnabled(enabled);
        speechButton.setEnabled(enabled);
        if (enabled) {
            statusView.setText("");
            statusView.setVisibility(View.GONE);
        } else {
            // The thinking text is looked up through the root view's context.
            Context context = root.getContext();
            statusView.setVisibility(View.VISIBLE);
            statusView.setText(context.getString(R.string.ai_thinking));
        }
    }

    /**
     * @param busy {@code true} to highlight the voice button, {@code false} to reset it and stop speaking
     */
    public void setBusy(boolean busy) {
        this.busy = busy;
        if (busy) {
            // Busy tints the current icon orange, while idle tints it with the theme foreground
            // color; invalidate forces a redraw with the new tint.
            voiceButton.setIcon(Checks2.tint(voiceButton.getIcon(), AppController.getInstance().getApplicationContext().getColor(R.color.colorOrange)));
            voiceButton.invalidate();
        } else {
            voiceButton.setIcon(Checks2.tint(voiceButton.getIcon(), AppController.getInstance().getApplicationContext().getColor(R.color.secForegroundTheme)));
            voiceButton.invalidate();
        }
        // Stopping speech follows the icon reset, so any idle call silences output even if the
        // window was already idle.
        if (!this.busy) ActivationResponse.getInstance().stopSpeaking();
    }

    public void sendMessage() {
        // Input that is only whitespace returns here and leaves the box untouched.
        String message = inputBox.getText().toString().trim();
        if (message.isEmpty())
            return;

        // clear the input box
        inputBox.setText("");

        // The trimmed text is sent as a one-item list, so it follows the same render, store and
        // send path as a batch.
        Object[] messages = new Object[]{message};
        //add a single message
        addUserMessages(new ArrayList(Arrays.asList(messages)));
    }

    /**
     * Builds the settings dialog around an ActionSaver that holds the profile and the created
     * views. The profile is filled from preferences (model default "OPENAI-LOW", prior messages
     * default 16) and from the user table's email. Then come three labelled sections with
     * half-width action buttons and two spinners. The four buttons get ButtonListener codes 0 to
     * 3, and the dialog is stored on the saver before showProgress(true).
     */
    public void showSettingsDialog() {
        ActionSaver settingsDialog = new ActionSaver(0);
        settingsDialog.inverseTransforms = null;
        Context context = this.context;
        settingsDialog.transforms = context;

        //create the settings model
        UserProfile user = new UserProfile();
        user.name = "";
        user.key = "";
        user.count = 0;
        user.email = "";
        user.auth = "";
        user.freeTokens = 0;
        user.paidTokens = 0;
        user.model = "";
        user.maxContext = 16;
        PreferenceStore store = PreferenceStore.getInstance();
        user.email = UserTable.getInstance().email;
        user.auth = store.getString("lecture_set_auth");
        SharedPreferences preferences = (SharedPreferences) store.prefs;
        user.model = preferences.getString("lecture_set_model", "OPENAI-LOW");
        user.freeTokens = store.readInt("lecture_set_free_tok");
        user.paidTokens = store.readInt("lecture_set_paid_tok");
        user.maxContext = preferences.getInt("lecture_set_max_context", 16);
        settingsDialog.tempPoint = user;

        //layout height
        final int wrapperId = R.dimen.wrapper_height;
        // getDimension returns pixels as a float; the cast drops the fraction.
        final int viewHeight = (int) context.getResources().getDimension(wrapperId);

        final int tallHeight = (int) context.getResources().getDimension(R.dimen.wrapped_view_height);
        DialogBuilder dialogBuilder = DialogFactory.with(context).builder;

        settingsDialog.addLabel(dialogBuilder,"Account");

        WrappedInputBox field = dialogBuilder.addInputBox("Email Address",1,viewHeight, user.email, true, "");

        TextView inputBox = (TextView) field.getInputBox();

        settingsDialog.tempEdge = settingsDialog.createRoundButton(R.drawable.ic_edit, R.color.colorBlue, "Create");
        settingsDialog.tempPoints = settingsDialog.createRoundButton(R.drawable.reset, R.color.colorGreen, "Reset");
        dialogBuilder.styleButton((RoundButton) settingsDialog.tempEdge, 0.5f, false);
        dialogBuilder.styleButton((RoundButton) settingsDialog.tempPoints, 0.5f, false);

        settingsDialog.addLabel(dialogBuilder,"AI Tokens");

        field = dialogBuilder.addInputBox("Paid", 0.5f, viewHeight, CollectionUtils.toText(user.paidTokens), false, "");
        inputBox = (TextView) field.getInputBox();
        settingsDialog.outerPath = inputBox;

        field = dialogBuilder.addInputBox("Free", 0.5f, viewHeight, CollectionUtils.toText(user.freeTokens), false, "");
        inputBox = (TextView) field.getInputBox();
        settingsDialog.rectPath = inputBox;

        settingsDialog.tempPoint2 = settingsDialog.createRoundButton(R.drawable.ic_buy, R.color.colorBlue, "Buy");
        settingsDialog.pathA = settingsDialog.createRoundButton(R.drawable.transaction, R.color.colorGreen, "Refresh");
        dialogBuilder.styleButton((RoundButton) settingsDialog.tempPoint2, 0.5f, false);
        dialogBuilder.styleButton((RoundButton) settingsDialog.pathA, 0.5f, false);

        settingsDialog.addLabel(dialogBuilder, "Preference");

        final String[] modelValues = {"OPENAI-LOW", "OPENAI-HIGH","GEMINI-LOW","GEMINI-HIGH"};
        WrappedInputBox dropdown = dialogBuilder.addSpinner("AI Tutor Model", 1, tallHeight,
                modelValues, user.model, true, "", new SpinnerListener(settingsDialog, modelValues,(byte)0));
        settingsDialog.tempPath = dropdown;
        dropdown.setAddFeedback(true);

        // The note depends only on the suffix: "GEMINI-HIGH" does not end with "LOW", so it shows
        // the higher-accuracy text.
        String feedBack = user.model.endsWith("LOW") ? "Affordable and accurate" : "Increased accuracy but more expensive";
        dropdown.setFeedbackText(feedBack);

        Spinner tempSpinner = (Spinner) dropdown.getInputBox();

        final String[] maxPriorMessages = {"2","4","6","8","10","12","14","16","18","20","24","32","40"};
        dropdown = dialogBuilder.addSpinner("Max. Prior Messages", 1, tallHeight,
                maxPriorMessages, user.maxContext + "", true, "", new SpinnerListener(settingsDialog, maxPriorMessages,(byte)1));
        dropdown.setAddFeedback(true);
        dropdown.setFeedbackText("Max. no. of prior messages used in AI response");

        // set click listeners
        ((RoundButton) settingsDialog.tempEdge).setOnClickListener(new ButtonListener(settingsDialog,(byte)0));
        ((RoundButton) settingsDialog.tempPoints).setOnClickListener(new ButtonListener(settingsDialog,(byte)1));
        ((RoundButton) settingsDialog.tempPoint2).setOnClickListener(new ButtonListener(settingsDialog,(byte)2));
        ((RoundButton) settingsDialog.pathA).setOnClickListener(new ButtonListener(settingsDialog,(byte)3));

        // Runs after all four listeners are set so the account views show the profile just read.
        settingsDialog.updateAccountViews();
        settingsDialog.edges  = dialogBuilder.dialog;
        settingsDialog.showProgress(true);
    }

    /**
     * Renders first, then appends one user-role ChatMessage per string, each with empty parts,
     * tool calls and tool-call id. Only the new tail is saved: with 5 messages already held and 2
     * added, subList(5, 7) is passed. removeCount grows by the number added, and the inputs stay
     * disabled until something re-enables them after the request.
     */
    public void addUserMessages(ArrayList<String> messages) {
        //first display the message
        renderMessages(messages, false);

        //then add the messages to the chat
        for (String content : messages) {
            ChatMessage userMsg = new ChatMessage(0);
            userMsg.content = "";
            userMsg.role = "";
            userMsg.contentParts = new ArrayList<>();
            userMsg.toolCalls = new ArrayList<>();
            userMsg.toolCallId = "";
            userMsg.content = content;
            userMsg.role = "user";
            chat.messages.add(userMsg);
        }
        chat.removeCount += messages.size();
        // saveMessages copies the sublist, so later appends to chat.messages do not affect the
        // dispatched batch.
        saveMessages(chat.messages.subList(chat.messages.size() - messages.size(), chat.messages.size()));

        // disable the inputs while waiting for the reply
        setInputsEnabled(false);

        //send the chat completion request
        chat.sendChatCompletion();
    }

    public void loadHistory(String query, List<ChatMessage> messages) {
        lastQuery = query;

        // With 14 stored messages and a limit of 10, offset is 4, so indices 4 to 13 enter the
        // request while all 14 are still considered for display.
        int offset = Math.max(0, messages.size() - chat.contextLimit);

        //load the history
        String finalHistory = "";
        for (int i = 0; i < messages.size(); i++) {
            ChatMessage msg = messages.get(i);

            //keep only the most recent messages, up to the context limit
            if (i >= offset) {
                chat.messages.add(msg);
            }
            // Only user and assistant turns are shown; other roles can enter the request context
            // but never reach the page.
            if ("user".equalsIgnoreCase(msg.role) || "assistant".equalsIgnoreCase(msg.role)) {
                String formatted = "";

                // Blank content adds an empty string, so the turn is skipped on screen.
                if (!StringUtils.isBlank(msg.content)) {
                    formatted = formatMessage(msg.content, "assistant".equalsIgnoreCase(msg.role));
                }

                finalHistory += formatted;
            }
        }
        // All history goes in as one script call; formatMessage's URL encoding keeps quotes in the
        // HTML from ending the single-quoted argument.
        finalHistory = "javascript:AddElement('" + finalHistory + "')";
        webView.evaluateJavascript(finalHistory, null);
    }

    /** Stores messages of this conversation (thread lastQuery, material materialCode) in tutor_chat_table. */
    public void saveMessages(List<ChatMessage> messages) {
        // A copy is handed over so the dispatcher never holds a view of chat.messages.
        new TaskDispatcher(lastQuery, materialCode, (byte) 15).onResult(new ArrayList<>(messages));
    }

    /**
     * Opens the test a tool prepared as the practice exam opens one: its fragment ("PExam") joins
     * the activity and starts the test (TimeoutTask case 25, only when activated).
     */
    public void runAction(UiAction action) {
        // The cast requires a ResultSaveOptions; any other UiAction throws ClassCastException.
        // TimeoutTask.run() is called directly, so it executes on the calling thread.
        ResultSaveOptions options = (ResultSaveOptions) action;
        AttemptScoreSaver scoreSaver = AttemptScoreSaver.attach(context, options.attemptResult, options.valueProvider, options.scoreTable);
        new TimeoutTask(this, scoreSaver, (byte) 25).run();
    }

    /**
     * Display only: the text is neither added to chat.messages nor saved.
     */
    public void addAgentMessage(String message) {
        Object[] messages = {message};
        renderMessages(new ArrayList(Arrays.asList(messages)), true);
    }

    /**
     * Formats each item with the same role flag and evaluates one script for the whole batch with
     * no result callback. Like any WebView call, this must run on the UI thread.
     */
    public void renderMessages(ArrayList<String> messages, boolean isResponse) {
        String messageList = "";
        for (int i = 0; i < messages.size(); i++) {
            String formatted = formatMessage(messages.get(i), isResponse);
            // append to the messages inserted into the WebView
            messageList += formatted;
        }
        //concat and execute script to insert new messages to WebView
        messageList = "javascript:AddElement('" + messageList + "')";
        webView.evaluateJavascript(messageList, null);
    }

}
