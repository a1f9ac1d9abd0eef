/*
 * Handles clicks on two popup menus, chosen by menuKind. Kind 0 serves a ReportViewBuilder. It
 * either opens a themed "Draw Anything" dialog through the builder's CountdownTimer or hands off
 * to the camera. Every other kind serves a NoteActivity whose anchor is a DrawInputView. Its items
 * undo a stroke, clear, delete, toggle plotting, or attach a value slider. These note actions
 * depend on the DrawController's drawGroup.drawViews list and its inputs list sharing positions,
 * so a view's index in one finds its MathInputController in the other. Unknown item ids return
 * false; all others return true.
 */
package unnamed;

import androidx.appcompat.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupMenu;

import com.zenvotro.nicev.DrawGroupView;
import com.zenvotro.nicev.DrawInputView;
import com.zenvotro.nicev.FloatingLinearLayout;
import com.zenvotro.nicev.RoundButton;
import com.gallatec.examsprep.bece.R;
import com.gallatec.qualera.NoteActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public final class NoteMenuItemListener implements PopupMenu.OnMenuItemClickListener {
    /**
     * 0 selects the report-builder menu; any other value selects the note menu.
     */
    public final byte menuKind;
    /**
     * Cast to ReportViewBuilder for kind 0 and to NoteActivity otherwise. anchorView supplies the
     * dialog context in kind 0 and is cast to DrawInputView in the note branch.
     */
    public final Object target;
    public final View anchorView;

    public NoteMenuItemListener(Object target, View anchorView, byte menuKind) {
        this.menuKind = menuKind;
        this.target = target;
        this.anchorView = anchorView;
    }

    @Override // android.widget.PopupMenu.OnMenuItemClickListener
    public final boolean onMenuItemClick(MenuItem menuItem) {
        byte menuKind = this.menuKind;
        Object target = this.target;
        View view = this.anchorView;
        // Only unmatched item ids reset this, so the popup sees them as unhandled.
        boolean handled = true;
        switch (menuKind) {
            case 0:
                ReportViewBuilder builder = (ReportViewBuilder) target;
                int itemId = menuItem.getItemId();
                if (itemId == R.id.menu_draw) {
                    // Dark theme gives a dark grey fill with a white pen. Otherwise the fill is
                    // light grey and the pen black.
                    String fillColor = FileUtils.isDarkTheme() ? "#404040" : "#F5F5F5";
                    String penColor = FileUtils.isDarkTheme() ? "#FFFFFF" : "#000000";
                    // The dialog's button and drawing view are stored on this CountdownTimer. The
                    // click and Insert listeners are both built around it.
                    CountdownTimer countdownTimer = (CountdownTimer) builder.drawHelper;
                    Context context = view.getContext();
                    // Kind-7 callback wrapping this listener, handed to the Insert button's
                    // listener.
                    ChoiceCallback choiceCallback = new ChoiceCallback(this, (byte) 7);
                    countdownTimer.getClass();
                    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
                    alertDialogBuilder.setTitle("Draw Anything");
                    // Inflated with no parent and not attached, because setView hands the view to
                    // the dialog.
                    View dialogView = LayoutInflater.from(context).inflate(R.layout.note_blank_dialog_layer, (ViewGroup) null, false);
                    countdownTimer.drawButton = (RoundButton) dialogView.findViewById(R.id.draw_button);
                    countdownTimer.drawInputView = (DrawInputView) dialogView.findViewById(R.id.draw_input_view);
                    ((RoundButton) countdownTimer.drawButton).setOnClickListener(new ClickHandler(countdownTimer, (byte) 3));
                    ((DrawInputView) countdownTimer.drawInputView).setEnableMenu(false);
                    ((DrawInputView) countdownTimer.drawInputView).setEnableFocus(true);
                    ((DrawInputView) countdownTimer.drawInputView).setFillColor(fillColor);
                    ((DrawInputView) countdownTimer.drawInputView).setPenColor(penColor);
                    alertDialogBuilder.setView(dialogView);
                    // A null listener means Cancel only dismisses the dialog.
                    alertDialogBuilder.setNegativeButton("Cancel", null);
                    alertDialogBuilder.setPositiveButton("Insert", new DialogButtonListener(countdownTimer, choiceCallback, (byte) 1));
                    alertDialogBuilder.show();
                    ((DrawInputView) countdownTimer.drawInputView).redraw(true);
                    ((CountdownTimer) builder.drawHelper).updateTheme(!FileUtils.isDarkTheme());
                } else if (itemId == R.id.menu_file_camera) {
                    // The camera item delegates to the builder, passing its callback.
                    builder.openCamera((ResultCallback2) builder.callback);
                } else {
                    handled = false;
                }
                return handled;
            default:
                DrawInputView drawInputView = (DrawInputView) view;
                NoteActivity noteActivity = (NoteActivity) target;
                int noteItemId = menuItem.getItemId();
                if (noteItemId == R.id.menu_note_undo) {
                    noteActivity.drawController.getClass();
                    ArrayList strokes = drawInputView.strokes;
                    // Undo does nothing on an empty stroke list. Otherwise it drops the last
                    // stroke and rebuilds the path from the remaining strokes, or empties the
                    // segments when none remain. It then redraws and notifies onPenUpEvent if one
                    // is set.
                    if (strokes.size() != 0) {
                        strokes.remove(strokes.size() - 1);
                        if (drawInputView.hasStroke()) {
                            drawInputView.buildPath(drawInputView.strokePath);
                        } else {
                            drawInputView.strokePath.segments.clear();
                        }
                        drawInputView.redraw(true);
                        ResultCallback2 penUpCallback = drawInputView.onPenUpEvent;
                        if (penUpCallback != null) {
                            penUpCallback.onResult(drawInputView);
                        }
                    }
                } else if (noteItemId == R.id.menu_note_clear) {
                    DrawController clearController = noteActivity.drawController;
                    DrawGroupView clearGroup = clearController.drawGroup;
                    clearGroup.getClass();
                    // The matching input is cleared only when the view is found in the group. Its
                    // strokes are cleared either way.
                    drawInputView.clearStrokes();
                    int clearIndex = clearGroup.drawViews.indexOf(drawInputView);
                    if (clearIndex >= 0) {
                        ((MathInputController) clearController.inputs.get(clearIndex)).clear();
                    }
                } else if (noteItemId == R.id.menu_note_delete) {
                    DrawController deleteController = noteActivity.drawController;
                    ArrayList deleteInputs = deleteController.inputs;
                    DrawGroupView deleteGroup = deleteController.drawGroup;
                    ArrayList drawViews = deleteGroup.drawViews;
                    int deleteIndex = -1;
                    // Deletion needs more than one view, so the last remaining view is never
                    // removed. For example, deleting B from views [A, B, C] gives index 1. The
                    // view is removed from the layout and the list, and inputs[1] is removed and
                    // passed to removeInput.
                    if (drawViews.size() > 1) {
                        deleteIndex = drawViews.indexOf(drawInputView);
                        deleteGroup.removeViewAt(deleteIndex);
                        drawViews.remove(deleteIndex);
                        if (drawInputView == deleteGroup.activeView) {
                            deleteGroup.activeView = null;
                        }
                    }
                    if (deleteIndex >= 0) {
                        MathInputController removedInput = (MathInputController) deleteInputs.get(deleteIndex);
                        deleteInputs.remove(removedInput);
                        deleteController.removeInput(removedInput);
                    }
                } else if (noteItemId == R.id.menu_note_plot) {
                    DrawController plotController = noteActivity.drawController;
                    GraphContext graphContext = plotController.graph;
                    DrawGroupView plotGroup = plotController.drawGroup;
                    DrawInputView activeView = plotGroup.activeView;
                    // Plotting acts on the group's activeView, not on the anchor view. With no
                    // active view, nothing happens.
                    int plotIndex = activeView != null ? plotGroup.drawViews.indexOf(activeView) : -1;
                    if (plotIndex >= 0) {
                        MathInputController plotInput = (MathInputController) plotController.inputs.get(plotIndex);
                        ArrayList plotted = (ArrayList) graphContext.items;
                        // Toggles membership in the plotted items. Adding refreshes the graph.
                        // Removing the last item detaches the panel from its source and sets it to
                        // null; removing any other item refreshes the graph. render runs after
                        // either path.
                        if (!plotted.contains(plotInput)) {
                            if (!plotted.contains(plotInput)) {
                                plotted.add(plotInput);
                            }
                            graphContext.refreshGraph();
                        } else if (plotted.contains(plotInput)) {
                            plotted.remove(plotInput);
                            if (plotted.isEmpty()) {
                                ((ViewGroup) graphContext.source).removeView((FloatingLinearLayout) graphContext.panel);
                                ((ArrayList) graphContext.items).clear();
                                graphContext.panel = null;
                            } else {
                                graphContext.refreshGraph();
                            }
                        }
                        graphContext.render(plotController.values);
                    }
                } else if (noteItemId == R.id.menu_note_slider) {
                    DrawController sliderController = noteActivity.drawController;
                    ArrayList sliderInputs = sliderController.inputs;
                    DrawGroupView sliderGroup = sliderController.drawGroup;
                    int sliderIndex = sliderGroup.drawViews.indexOf(drawInputView);
                    if (sliderIndex >= 0) {
                        MathInputController sliderInput = (MathInputController) sliderInputs.get(sliderIndex);
                        ExpressionParser expressionParser = sliderInput.primaryBuffer;
                        // A slider is offered only for a two-term equation without an error
                        // result. Its primary side must be a single variable and its tertiary side
                        // a constant.
                        if (expressionParser.terms.size() == 2 && !expressionParser.result().isError()) {
                            DefaultEntry entry = expressionParser.equation();
                            if (((Expression) entry.primary).isSingleVariable() && ((Expression) entry.tertiary).isConstant()) {
                                ArrayList registry = NoteSlider.registry;
                                ArrayList boundInputs = new ArrayList();
                                // Gathers the input bound to each registered slider so the
                                // duplicate check can run.
                                Iterator it = NoteSlider.registry.iterator();
                                while (it.hasNext()) {
                                    boundInputs.add(((NoteSlider) it.next()).callbackTarget);
                                }
                                // Each input gets at most one slider
                                if (boundInputs.contains(sliderInput)) {
                                    return handled;
                                }
                                ViewGroup overlay = sliderController.overlay;
                                HashMap values = sliderController.values;
                                // The slider is given defaults, registered, wired to a kind-0
                                // ControllerCallback and bound to the controller values. Only
                                // after that does it receive its real input, label and value.
                                NoteSlider slider = new NoteSlider();
                                slider.label = "";
                                slider.minBound = 1.0;
                                slider.maxBound = 100.0;
                                slider.callbackTarget = null;
                                slider.currentValue = 0.0;
                                slider.savedValue = 0.0;
                                slider.parent = overlay;
                                slider.values = values;
                                slider.refresh();
                                NoteSlider.registry.add(slider);
                                slider.refresh();
                                slider.listener = new ControllerCallback(sliderController, (byte) 0);
                                slider.bind(sliderController.values);
                                MathInputController boundInput = (MathInputController) sliderInputs.get(sliderIndex);
                                slider.callbackTarget = boundInput;
                                DefaultEntry boundEntry = boundInput.primaryBuffer.equation();
                                String variableName = ((Expression) boundEntry.primary).toString();
                                double currentValue = ((Expression) boundEntry.tertiary).constantValue();
                                slider.label = variableName;
                                slider.currentValue = currentValue;
                                slider.savedValue = currentValue;
                                // The range is the current value plus or minus 10. For "a = 2"
                                // this gives -8.0 to 12.0, shown as "-8.0" and "12.0" through
                                // string concatenation.
                                slider.minBound = currentValue - 10.0;
                                slider.maxBound = currentValue + 10.0;
                                slider.minLabel.setText("" + slider.minBound);
                                slider.maxLabel.setText("" + slider.maxBound);
                                slider.render(false);
                                // Place the slider just below the input, centred in the overlay
                                int[] overlayLocation = new int[2];
                                int[] inputLocation = new int[2];
                                overlay.getLocationOnScreen(overlayLocation);
                                View inputView = boundInput.drawView;
                                inputView.getLocationOnScreen(inputLocation);
                                // Padding is 10 density units, so a density of 2.0 gives 20 px.
                                // For an input 600 px wide, the width is min(screen width, 560).
                                // In an 800 px overlay that gives a left margin of 120.
                                int padding = (int) (ClassroomHelper.getDensity() * 10.0F);
                                int sliderWidth = Math.min(ClassroomHelper.getScreenWidth(), inputView.getWidth() - padding * 2);
                                int leftMargin = (overlay.getWidth() - sliderWidth) / 2;
                                // The top offset converts the input's bottom screen Y into overlay
                                // coordinates and adds the padding below it.
                                int topMargin = inputLocation[1] + inputView.getHeight() - overlayLocation[1] + padding;
                                // A height of -2 is WRAP_CONTENT.
                                ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(sliderWidth, -2);
                                params.leftMargin = leftMargin;
                                params.topMargin = topMargin;
                                overlay.addView(slider.sliderLayout, params);
                                return handled;
                            }
                        }
                        // Reached when an input is found but its equation fails the form checks.
                        // Nothing is shown when the view is not in the group.
                        ListShuffler.showMessage(sliderGroup.getContext(), "Only variable written in this form \n'a = 2'\n can be varied using slider.", "Variable Slider");
                    }
                } else {
                    handled = false;
                }
                return handled;
        }
    }
}
