package unnamed;

import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;

import com.gallatec.examsprep.bece.R;
import com.qualera.db.ScoreTable;
import com.zenvotro.svggraphics.SVGView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The map game: a map of the chosen set (map/map.conf) in one of its modes. Study mode browses
 * the groups and places with their facts; a quiz mode asks 30 questions ("click the state whose
 * capital is …") answered by tapping regions of the map. TypedDelegate does the loading (doWork
 * off the main thread, onDone after it); the score goes to score_table under "Map Game".
 */
public final class MapGameFragment extends BaseFragment {
    public static final String SCORE_TAG = "Map Game";

    public int mapIndex;
    public String modeName = "";
    public DefaultEntry loader;
    public DataSet dataSet;
    public MapGame game;
    public ArrayList<String> upperNames = new ArrayList<>();
    public SVGView mapView;
    /** The view whose regions are tapped: the map itself. */
    public SVGView nodeView;
    public View mapPanel;
    public View gamePanel;
    public View loadingView;
    public View studyButton;
    public View nextButton;
    public View fileHint;
    public TextView headerText;
    public TextView infoText;
    public ImageView flagImage;
    public Spinner groupSpinner;
    public Runnable pressHandler;
    public final Handler handler = new Handler(Looper.getMainLooper());
    /** Each highlighted region's own fill, put back by clearHighlights. */
    public final HashMap<SvgNode, String> savedFills = new HashMap<>();

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_game_map_main, container, false);
        mapIndex = requireActivity().getIntent().getIntExtra("map", 0);
        modeName = requireActivity().getIntent().getStringExtra("mode");
        if (modeName == null) {
            modeName = "Study";
        }
        mapView = (SVGView) view.findViewById(R.id.map_view);
        nodeView = mapView;
        mapPanel = view.findViewById(R.id.map_panel);
        gamePanel = view.findViewById(R.id.game_panel);
        loadingView = view.findViewById(R.id.loading_view);
        studyButton = view.findViewById(R.id.study_button);
        nextButton = view.findViewById(R.id.next_button);
        fileHint = view.findViewById(R.id.file_hint);
        headerText = (TextView) view.findViewById(R.id.header_text);
        infoText = (TextView) view.findViewById(R.id.info_text);
        flagImage = (ImageView) view.findViewById(R.id.flag_image);
        groupSpinner = (Spinner) view.findViewById(R.id.group_spinner);
        mapPanel.setVisibility(View.INVISIBLE);
        gamePanel.setVisibility(View.GONE);
        studyButton.setVisibility(View.GONE);
        loadingView.setVisibility(View.VISIBLE);
        requireActivity().getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                if (pressHandler != null) {
                    pressHandler.run();
                } else {
                    requireActivity().finish();
                }
            }
        });
        load();
        return view;
    }

    @Override
    public final void onDestroyView() {
        // The game's player is released with the view; load() builds a new one for the next view.
        if (game != null && game.mediaPlayer != null) {
            game.mediaPlayer.release();
            game.mediaPlayer = null;
        }
        super.onDestroyView();
    }

    /** Loads the set (and the game outside study mode) off the main thread, then shows it. */
    public final void load() {
        TypedDelegate job = new TypedDelegate(this, (byte) 0);
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(() -> {
            job.doWork();
            handler.post(() -> {
                if (getView() != null) {
                    job.onDone();
                }
            });
        });
        executor.shutdown();
    }

    /**
     * A new round of questions. From study mode the set's main group is played (the places
     * themselves), which is loaded first.
     */
    public final void startGame() {
        if (game == null) {
            modeName = dataSet.mainGroup;
            studyButton.setVisibility(View.GONE);
            loadingView.setVisibility(View.VISIBLE);
            load();
            return;
        }
        game.current = 0;
        game.correctCount = 0;
        game.finished = false;
        game.scoreRecorded = false;
        game.generator.targetNames.clear();
        game.generator.nextQuestion();
        updateHeader();
    }

    /**
     * Shows the question (or, in study mode, the set and mode), the question number and the
     * score; a finished round shows its result and records it.
     */
    public final void updateHeader() {
        clearHighlights();
        if (game == null) {
            headerText.setText(dataSet.name + " - " + modeName);
            return;
        }
        if (game.finished) {
            headerText.setText(Html.fromHtml("<b>Game over</b><br>You scored " + game.correctCount + " out of " + game.questionCount + "."));
            nextButton.setEnabled(false);
            if (!game.scoreRecorded) {
                ScoreTable table = new ScoreTable();
                table.tag = SCORE_TAG;
                table.subject = game.tableName;
                table.score = game.correctCount;
                table.percent = game.questionCount == 0 ? 0 : game.correctCount * 1.0 / game.questionCount;
                table.updateDate = System.currentTimeMillis() / 1000L;
                ScoreTable.saveIfBetter(table);
                game.scoreRecorded = true;
            }
            return;
        }
        nextButton.setEnabled(true);
        headerText.setText(Html.fromHtml("Question " + (game.current + 1) + " of " + game.questionCount
                + " (score " + game.correctCount + ")<br>" + game.generator.questionText));
    }

    /** The places chosen are judged: right ones green, missed ones orange, wrong ones red. */
    public final void finishRound() {
        QuestionGenerator generator = game.generator;
        boolean right = generator.allTargetsAnswered();
        if (right) {
            game.correctCount++;
        }
        clearHighlights();
        ArrayList wrong = new ArrayList();
        for (Object name : generator.targetNames) {
            if (!generator.answeredNames.contains(name)) {
                wrong.add(name);
            }
        }
        highlight("#F57C00", generator.answeredNames);
        highlight("#D32F2F", wrong);
        ArrayList correct = new ArrayList(generator.answeredNames);
        correct.retainAll(generator.targetNames);
        highlight("#388E3C", correct);
        headerText.setText(Html.fromHtml((right ? "<b>Correct!</b>" : "<b>Wrong.</b>") + " Score " + game.correctCount
                + " of " + game.questionCount + "<br>" + generator.questionText));
    }

    /** Puts back the fill of every highlighted region. */
    public final void clearHighlights() {
        for (SvgNode node : savedFills.keySet()) {
            node.setPropertyRecursive(true, "fill", savedFills.get(node));
        }
        savedFills.clear();
        if (mapView.graphic != null) {
            mapView.refresh(true);
        }
    }

    /** Fills the regions named (any case) with color. */
    public final void highlight(String color, List names) {
        if (mapView.graphic == null) {
            return;
        }
        for (SvgNode node : regionsNamed(names)) {
            if (!savedFills.containsKey(node)) {
                String fill = node.properties.attributes.get("fill");
                savedFills.put(node, fill == null ? "" : fill);
            }
            node.setPropertyRecursive(true, "fill", color);
        }
        mapView.refresh(true);
    }

    /** Zooms the map onto the regions of the groups named, filling scale of the view. */
    public final void animateGroups(List groupNames, int duration, float scale) {
        ArrayList names = new ArrayList();
        for (Object group : groupNames) {
            Object members = dataSet.groups.get(group);
            if (members instanceof List) {
                names.addAll((List) members);
            }
        }
        RectF bounds = null;
        for (SvgNode node : regionsNamed(names)) {
            RectF box = new RectF();
            node.getTransformedPath().computeBounds(box, true);
            if (bounds == null) {
                bounds = box;
            } else {
                bounds.union(box);
            }
        }
        zoomTo(bounds != null ? bounds : mapView.graphic.document.root.getBounds(), duration, scale);
    }

    /** Pans and zooms so bounds (map coordinates) fill scale of the view, centred. */
    public final void zoomTo(RectF bounds, int duration, float scale) {
        if (bounds == null || bounds.isEmpty() || mapView.getWidth() == 0) {
            return;
        }
        mapView.stopAnimation();
        mapView.matrix = new Matrix();
        RectF shown = new RectF();
        mapView.getDrawMatrix().mapRect(shown, bounds);
        float zoom = Math.min(mapView.getWidth() * scale / shown.width(), mapView.getHeight() * scale / shown.height());
        Matrix matrix = new Matrix();
        matrix.postScale(zoom, zoom, shown.centerX(), shown.centerY());
        matrix.postTranslate(mapView.getWidth() / 2.0F - shown.centerX(), mapView.getHeight() / 2.0F - shown.centerY());
        mapView.matrix = matrix;
        mapView.invalidate();
    }

    /** Study mode: the place tapped is shown in the group list, or marked when it is not listed. */
    public final void showItem(String name) {
        int index = upperNames.indexOf(name.replace("_", " ").toUpperCase());
        if (index >= 0) {
            groupSpinner.setSelection(index);
            return;
        }
        Item item = dataSet.findByName(name);
        clearHighlights();
        ArrayList names = new ArrayList();
        names.add(item != null ? item.name : name);
        highlight("#F57C00", names);
        infoText.setText(Html.fromHtml("<b>" + (item != null ? item.name : name).toUpperCase() + "</b>"));
        flagImage.setVisibility(View.GONE);
    }

    private ArrayList<SvgNode> regionsNamed(List names) {
        ArrayList<SvgNode> nodes = new ArrayList<>();
        for (Object name : names) {
            if (name == null) {
                continue;
            }
            for (SvgNode node : mapView.graphic.document.idMap.values()) {
                if (node.id != null && node.id.replace("_", " ").equalsIgnoreCase(((String) name).replace("_", " "))) {
                    nodes.add(node);
                }
            }
        }
        return nodes;
    }
}
