/*
 * Sets up a handwriting note screen. It builds a stroke font from a bundled SVG and loads a
 * tokenizer and two TensorFlow Lite models into a formula recognizer. It then loads an HTML page
 * into a WebView and wires a draw controller to the drawing surface. The font, recognizer, WebView
 * and containers are all handed to the draw controller, which the pen-up handler receives, so they
 * must exist before that handler is attached. Toolbar buttons share one click listener class told
 * apart by a byte code. onDestroy closes the recognizer's interpreters through the draw
 * controller's reference.
 */
package com.gallatec.qualera;

import android.graphics.Color;
import android.graphics.RectF;
import android.os.Bundle;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.zenvotro.nicev.DrawGroupView;
import com.zenvotro.nicev.LineTextView;
import com.zenvotro.nicev.RoundButton;
import com.google.gson.Gson;
import com.gallatec.examsprep.bece.R;

import java.nio.MappedByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.tensorflow.lite.Interpreter;
import org.w3c.dom.Element;

import unnamed.AppConfig;
import unnamed.AppUtils;
import unnamed.BaseActivity2;
import unnamed.ChoiceCallback;
import unnamed.ClassroomHelper;
import unnamed.ColorUtil;
import unnamed.CountdownTimer;
import unnamed.DbRecord;
import unnamed.DrawController;
import unnamed.FileUtils;
import unnamed.FormulaRecognizer;
import unnamed.NoteToolbarClickListener;
import unnamed.NoteSlider;
import unnamed.PenUpHandler;
import unnamed.StringFormatter;
import unnamed.SvgFont;
import unnamed.SvgNode;
import unnamed.SvgDocument;
import unnamed.PathNode;
import unnamed.TokenizerConfig;
import unnamed.ViewRegistry;
import unnamed.XmlParser;

public class NoteActivity extends BaseActivity2 {

    public ViewGroup parentContainer;
    public LineTextView titleView;
    public RoundButton drawButton;
    public CountdownTimer toggleController;
    public DrawGroupView drawGroupView;
    public WebView webView;
    public SvgFont svgFont;
    public static final int DEFAULT_ZERO = 0;

    public FormulaRecognizer recognizer;
    public DrawController drawController;
    public boolean hasPendingDraw = false;
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_note);

        parentContainer = findViewById(R.id.parent_container);
        findViewById(R.id.back_view).setOnClickListener(new NoteToolbarClickListener(this, (byte) 0));
        // NoteSlider.registry is reached through the class, so it is shared; it is emptied here so
        // this screen starts with no entries left from an earlier one.
        NoteSlider.registry.clear();

        webView = findViewById(R.id.webview);
        drawGroupView = findViewById(R.id.draw_group_view);

        // Build the glyph table from the bundled SVG font
        String fontSvg = FileUtils.readAsset(AppController.getInstance(), "app/svg/svgfont.txt");
        SvgFont font = new SvgFont();
        HashMap glyphPaths = new HashMap<>();
        font.glyphPaths = glyphPaths;
        HashMap glyphWidths = new HashMap<>();
        font.glyphWidths = glyphWidths;
        float totalWidth = 0.0F;
        font.maxHeight = 0.0F;
        font.maxWidth = 0.0F;
        font.spacing = 4;
        font.color = "#000000";
        font.strokeWidth = 2.0F;
        glyphPaths.clear();
        glyphWidths.clear();
        Element root = XmlParser.parse(fontSvg).getDocumentElement();
        SvgDocument record = new SvgDocument();
        SvgNode.createNode(record, root, null, 0);
        ArrayList paths = record.root.findByTag("path");
        int count = paths.size();
        record.root.updateStyles();
        for (int i = 0; i < count; i++) {
            // The path's position picks its character from this ordered 66-character string, so
            // the i-th path in the SVG must be the glyph for the i-th character: path 0 becomes
            // "+", path 3 becomes "1", path 13 becomes ".". A 67th path would make charAt throw.
            String key = "" + "+-=1234567890.ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz".charAt(i);
            PathNode path = (PathNode) paths.get(i);
            RectF bounds = path.getBounds();
            glyphWidths.put(key, bounds.width());
            // Each glyph's path commands are stored after passing its negated left edge to
            // AppUtils.scalePathCommands, and its bounding width is kept under the same key in
            // glyphWidths.
            glyphPaths.put(key, AppUtils.scalePathCommands(path.segments, -bounds.left));
            font.maxHeight = Math.max(font.maxHeight, bounds.height());
            font.maxWidth = Math.max(font.maxWidth, bounds.width());
            totalWidth += bounds.width();
        }
        // Spacing is one sixth of the average glyph width, truncated and never below 2. For
        // example, 66 glyphs totalling 1320 average 20, and 20 / 6 = 3.33 gives 3. With no paths,
        // 0f / 0 is NaN, the int cast gives 0 and spacing falls back to 2.
        font.spacing = Math.max(2, (int) (totalWidth / count / 6.0F));
        svgFont = font;

        // Load the tokenizer settings and the TFLite encoder/decoder models
        AppController controller = AppController.getInstance();
        String tokenizerJson = FileUtils.readAsset(controller, "ml/tokenizer_data.json");
        FormulaRecognizer formulaRecognizer = new FormulaRecognizer();
        // ready is set true before any model loads; the try block below decides its final value.
        formulaRecognizer.ready = true;
        TokenizerConfig tokenizer = new TokenizerConfig();
        tokenizer.wordToIndex = new HashMap<>();
        tokenizer.indexToWord = new HashMap<>();
        tokenizer.inputShape = new ArrayList<>();
        tokenizer.enabled = true;
        tokenizer.tokenOffset = 2;
        tokenizer.formulaSize = 60;
        tokenizer.hiddenStateSize = 128;
        tokenizer.inputSequenceLength = 250;
        // Gson parses into a raw HashMap, so every JSON number arrives as a Double. That is why
        // word indices and inputShape entries are cast to Double and truncated with intValue.
        Map config = new Gson().fromJson(tokenizerJson, new HashMap().getClass());
        tokenizer.formulaSize = FileUtils.toInt(config.get("formulaSize"));
        tokenizer.hiddenStateSize = FileUtils.toInt(config.get("hiddenStateSize"));
        // Only inputSequenceLength is optional: when the key is absent the default of 250 set
        // above remains. formulaSize and hiddenStateSize are always overwritten from the JSON.
        if (config.containsKey("inputSequenceLength")) {
            tokenizer.inputSequenceLength = FileUtils.toInt(config.get("inputSequenceLength"));
        }
        Map wordMap = (Map) config.get("wordMap");
        tokenizer.wordToIndex = new HashMap<>();
        tokenizer.indexToWord = new HashMap<>();
        // Fills both directions of the vocabulary from one pass; if two words share an index,
        // indexToWord keeps whichever word the key set yields last.
        for (String word : (Set<String>) wordMap.keySet()) {
            Integer index = ((Double) wordMap.get(word)).intValue();
            tokenizer.wordToIndex.put(word, index);
            tokenizer.indexToWord.put(index, word);
        }
        tokenizer.inputShape = new ArrayList<>();
        for (Double d : (List<Double>) config.get("inputShape")) {
            tokenizer.inputShape.add(Integer.valueOf(d.intValue()));
        }
        formulaRecognizer.tokenizer = tokenizer;
        // Both interpreters share one Options object. A failure loading either model leaves ready
        // false, and if only the decoder fails the encoder stays set, which is why onDestroy
        // checks each one for null.
        try {
            Interpreter.Options options = new Interpreter.Options();
            MappedByteBuffer encoderBuffer = FormulaRecognizer.loadModel(controller, "ml/emodel.tflite");
            formulaRecognizer.encoder = new Interpreter(encoderBuffer, options);
            MappedByteBuffer decoderBuffer = FormulaRecognizer.loadModel(controller, "ml/dmodel.tflite");
            formulaRecognizer.decoder = new Interpreter(decoderBuffer, options);
            formulaRecognizer.ready = true;
        } catch (Exception e) {
            formulaRecognizer.ready = false;
        }
        recognizer = formulaRecognizer;

        String html = FileUtils.processTemplate(FileUtils.readAsset(this, "webres/latex_note_html.txt"));
        // When the product is not activated, the loaded template is replaced by a message page
        // coloured with the secondary theme colours, and the draw controller is also marked
        // inactive further down.
        if (!AppConfig.activated) {
            html = StringFormatter.concat("<html> <body style='background-color:",
                    ColorUtil.toHex(AppController.getInstance().getColor(R.color.secBackgroundTheme)), ";color:",
                    ColorUtil.toHex(AppController.getInstance().getColor(R.color.secForegroundTheme)), ";'><h2>")
                    .concat("You have not activated this product. The core features have been disabled.</h2></body></html>");
        }
        webView.getSettings().setJavaScriptEnabled(true);
        // The base URL is the app's asset folder, so relative references in the template resolve
        // against bundled assets.
        webView.loadDataWithBaseURL("file:///android_asset/", html, "text/html", "UTF-8", null);

        DrawController draw = new DrawController();
        draw.strokes = new ArrayList<>();
        draw.drawing = false;
        draw.current = null;
        // The same views map is given to the ViewRegistry below, so the controller and the
        // registry see the same entries.
        HashMap views = draw.views = new HashMap<>();
        draw.topMargin = 8;
        draw.gson = new Gson();
        draw.activated = false;
        draw.container = parentContainer;
        draw.drawGroup = drawGroupView;
        draw.recognizer = recognizer;
        draw.font = svgFont;
        draw.webView = webView;
        // The controller holds this same font object, so the colour change also applies to the
        // glyphs it draws.
        svgFont.color = "#00796B";
        ViewRegistry registry = new ViewRegistry();
        registry.items = new ArrayList<>();
        registry.container = parentContainer;
        registry.views = views;
        draw.viewRegistry = registry;

        // Sizes are given in dp and multiplied by the screen density; at density 2.0 the margin
        // becomes 16 px and the input area 320 px. This replaces the 8 set on the controller
        // above.
        int topMargin = (int) (ClassroomHelper.getDensity() * 8f);
        draw.topMargin = topMargin;
        drawGroupView.setInputViewHeight((int) (ClassroomHelper.getDensity() * 160f));

        drawGroupView.setOnPenUpEvent(new PenUpHandler(draw));
        // Light mode is switched off here, but setupTheme at the end sets it again from the system
        // dark-mode setting, so that call decides the final mode.
        draw.setLightMode(false);
        drawController = draw;

        draw.setMode(6);
        // The activation flag is copied after setMode(6), overriding the false set when the
        // controller was built.
        drawController.activated = AppConfig.activated;

        drawButton = findViewById(R.id.draw_button);
        drawButton.setOnClickListener(new NoteToolbarClickListener(this, (byte) 1));

        RoundButton addButton = findViewById(R.id.add_button);
        addButton.setOnClickListener(new NoteToolbarClickListener(this, (byte) 2));

        RoundButton clearAllButton = findViewById(R.id.clear_all_button);
        clearAllButton.setOnClickListener(new NoteToolbarClickListener(this, (byte) 3));

        toggleController = new CountdownTimer((byte)0x5);

        findViewById(R.id.blank_note_button).setOnClickListener(new NoteToolbarClickListener(this, (byte) 4));

        titleView = findViewById(R.id.draw_title_view);
        drawGroupView.setOnMenuClickEvent(new ChoiceCallback(this, (byte) 13));
        // setupTheme uses titleView, toggleController and drawController, so it must run after all
        // three are assigned.
        setupTheme();
    }


    /**
     * Colours the screen for the current dark-mode setting: a grey background on the parent
     * container, a title colour derived from that background with factor 2 in dark mode and 0.5 in
     * light mode, and the same light/dark flag for the controller and the toggle.
     */
    private void setupTheme() {
        boolean night = AppUtils.isDarkMode();
        boolean isLight = !night;
        String secondaryBackgroundColor = night ? "#404040" : "#F5F5F5";
        drawController.setLightMode(isLight);
        int themeColor = ColorUtil.parseColor(Color.BLACK, secondaryBackgroundColor);
        parentContainer.setBackgroundColor(themeColor);

        int titleColor = ColorUtil.adjustColor(night ? 2f : 0.5f, themeColor);
        titleView.setTextColor(titleColor);
        titleView.invalidate();

        toggleController.updateTheme(isLight);
    }

    @Override
    public final void onDestroy() {
        // The recognizer is read through the draw controller. Each interpreter is null-checked
        // because a failed model load can leave either one unset.
        FormulaRecognizer recognizer = drawController.recognizer;
        if (recognizer.encoder != null) {
            recognizer.encoder.close();
        }
        if (recognizer.decoder != null) {
            recognizer.decoder.close();
        }
        super.onDestroy();
    }

    @Override
    public final String getScreenName() {
        return "note";
    }
}
