package unnamed;

import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.google.gson.Gson;
import com.zenvotro.nicev.DrawGroupView;
import com.zenvotro.nicev.DrawInputView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

/**
 * Runs the science note: each handwritten row of drawGroup has a MathInputController at the same
 * index in inputs. A pen-up sends the row's drawing to the recogniser (DispatchCallable) off the
 * main thread; the formula it reads is parsed and every row is evaluated again with the shared
 * variable values, and the plotted rows are redrawn. Unactivated, nothing is recognised.
 */
public final class DrawController implements InputChangeListener {
    public ArrayList strokes;
    public boolean drawing;
    public DrawInputView current;
    public HashMap views;
    public int topMargin;
    public Gson gson;
    public boolean activated;
    public ViewGroup container;
    public DrawGroupView drawGroup;
    public FormulaRecognizer recognizer;
    public SvgFont font;
    public WebView webView;
    public ViewRegistry viewRegistry;
    public final ArrayList inputs = new ArrayList();
    public GraphContext graph;
    public ViewGroup overlay;
    /** Variable values shared by all rows and the sliders, e.g. a = 2. */
    public final HashMap values = new HashMap();
    /** Padding in px around the strokes in the picture given to the recogniser. */
    public int previewSize = 10;
    public boolean lightMode;

    /** Adds count new empty rows below the others (the note opens with six; add gives one). */
    public final void setMode(int count) {
        if (graph == null) {
            graph = new GraphContext();
            graph.source = container;
            graph.items = new ArrayList();
            graph.metadata = values;
        }
        if (overlay == null) {
            overlay = container;
        }
        for (int i = 0; i < count; i++) {
            DrawInputView view = new DrawInputView(drawGroup.getContext());
            view.setFillColor(drawGroup.fillColor);
            view.setPenColor(drawGroup.penColor);
            view.setOnPenUpEvent(drawGroup.onPenUpEvent);
            // Looked up on each click: the note sets the group's menu handler after its first rows.
            view.setOnMenuClickEvent(touched -> drawGroup.onMenuClickEvent.onResult(touched));
            // A touch on a row, a stroke or its menu, makes it the active row: the one Plot plots.
            view.setOnFirstPenDownEvent(touched -> drawGroup.activeView = touched);
            LinearLayoutCompat.LayoutParams params = new LinearLayoutCompat.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, drawGroup.inputViewHeight);
            params.topMargin = drawGroup.drawViews.isEmpty() ? topMargin : drawGroup.spacing;
            drawGroup.addView(view, params);
            drawGroup.drawViews.add(view);
            MathInputController input = new MathInputController();
            input.drawView = view;
            input.input = "";
            input.result = "";
            input.primaryBuffer = new ExpressionParser(0);
            input.secondaryBuffer = new ExpressionParser(1);
            input.listener = this;
            input.glyphMetrics = font;
            inputs.add(input);
        }
    }

    /** Dark pen on white rows for the light theme, the reverse at night. */
    public final void setLightMode(boolean light) {
        lightMode = light;
        drawGroup.applyTheme(light);
        for (Object slider : NoteSlider.registry) {
            ((NoteSlider) slider).applyTheme(!light);
        }
    }

    /** Reads the row's drawing in the background and puts the formula into its input. */
    public final void recognize(DrawInputView view) {
        int index = drawGroup.drawViews.indexOf(view);
        if (!activated || index < 0) {
            return;
        }
        MathInputController input = (MathInputController) inputs.get(index);
        DispatchCallable task = new DispatchCallable(this, view, (byte) 2);
        TaskRunner.execute(() -> {
            try {
                return task.call();
            } catch (Exception e) {
                return e;
            }
        }, text -> {
            if (!(text instanceof Exception)) {
                setInput(input, (String) text);
            }
        });
    }

    /** Parses the text as the row's formula and evaluates all rows again. */
    public final void setInput(MathInputController input, String text) {
        if (!inputs.contains(input)) {
            return;
        }
        String formula = text == null ? "" : text;
        if (formula.equals(input.input)) {
            return;
        }
        input.input = formula;
        input.primaryBuffer.parse(formula);
        input.secondaryBuffer.parse(formula);
        onInputChanged(input);
    }

    /** A row changed: the variables the rows define are gathered and every row is shown again. */
    @Override
    public final void onInputChanged(MathInputController changed) {
        // Gathered afresh (the sliders' own kept): a cleared, deleted or rewritten row defines nothing.
        values.keySet().removeIf(key -> !isSliderVariable((String) key));
        for (Object item : inputs) {
            MathInputController input = (MathInputController) item;
            input.secondaryBuffer.symbols.clear();
            input.secondaryBuffer.parse(input.input);
            for (Object key : input.secondaryBuffer.symbols.keySet()) {
                if (!isSliderVariable((String) key)) {
                    values.put(key, input.secondaryBuffer.symbols.get(key));
                }
            }
        }
        for (Object item : inputs) {
            MathInputController input = (MathInputController) item;
            if (input.input.length() > 0) {
                input.secondaryBuffer.parse(input.input);
                input.setVariables(values);
            }
            input.updateDisplay(input == changed);
        }
        if (graph != null && graph.panel != null && !((ArrayList) graph.items).isEmpty()) {
            graph.refreshGraph();
        }
    }

    private boolean isSliderVariable(String name) {
        for (Object slider : NoteSlider.registry) {
            if (name.equals(((NoteSlider) slider).label)) {
                return true;
            }
        }
        return false;
    }

    /** Drops a deleted row from the graph and the sliders bound to it. */
    public final void removeInput(MathInputController input) {
        inputs.remove(input);
        if (graph != null) {
            ArrayList plotted = (ArrayList) graph.items;
            if (plotted.remove(input)) {
                if (plotted.isEmpty() && graph.panel != null) {
                    ((ViewGroup) graph.source).removeView((android.view.View) graph.panel);
                    graph.panel = null;
                } else if (!plotted.isEmpty()) {
                    graph.refreshGraph();
                }
            }
        }
        for (Iterator it = NoteSlider.registry.iterator(); it.hasNext();) {
            NoteSlider slider = (NoteSlider) it.next();
            if (slider.callbackTarget == input) {
                if (slider.sliderLayout != null && slider.parent != null) {
                    slider.parent.removeView(slider.sliderLayout);
                }
                values.remove(slider.label);
                it.remove();
            }
        }
        onInputChanged(null);
    }
}
