/*
 * Handles three kinds of click on a graph panel, chosen by the action byte given at construction.
 * Action 0 removes the floating panel from its container and clears the item list. Action 1
 * renders the graph to a bitmap and shares it with a caption. Any other value opens a Graph
 * Settings dialog filled from the current renderer state. The dialog changes nothing itself; its
 * Save button hands every input view and the renderer to SaveListener.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;

import com.zenvotro.graph.GraphView;
import com.zenvotro.nicev.FloatingLinearLayout;
import com.gallatec.examsprep.bece.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class GraphClickListener implements View.OnClickListener {
    public final byte action;
    /**
     * Shared with the code that built the panel; its source, panel, items and graph fields are
     * cast where used.
     */
    public final GraphContext context;

    public GraphClickListener(GraphContext ctx, byte action) {
        this.action = action;
        this.context = ctx;
    }

    @Override
    public final void onClick(final View view) {
        switch (action) {
            case 0:
                ((ViewGroup) context.source).removeView((FloatingLinearLayout) context.panel);
                ((ArrayList) context.items).clear();
                context.panel = null;
                break;

            case 1: {
                // case 1: export graph
                ChartRenderer model = ((GraphView) context.graph).graphState;
                int width = ((GraphView) context.graph).getWidth();
                int height = ((GraphView) context.graph).getHeight();
                // Bounds cover the whole view at its current size; before layout getWidth and
                // getHeight return 0.
                RectF vpBounds = new RectF(0f, 0f, (float) width, (float) height);
                float scaleFactor = 2f;
                Bitmap bitmap = model.render(vpBounds, width, height, scaleFactor);
                Context ctx = ((GraphView) context.graph).getContext();
                // For example, a productName of "Maths" gives "Generated From Maths Science Note".
                String sb = "Generated From " + AppConfig.productName + " Science Note";
                AppUtils2.shareImage(ctx, bitmap, sb);
                break;
            }

            default: {
                ChartRenderer chartRenderer = ((GraphView) context.graph).graphState;

                DataSeries scope = new DataSeries("Value");
                NumberRangeValidator numberRangeValidator = new NumberRangeValidator();

                // Access the xAxis and yAxis components of the chartRenderer
                ChartAxis xAxis = (ChartAxis) chartRenderer.xAxis;
                ChartAxis yAxis = (ChartAxis) chartRenderer.yAxis;

                // Computed once, so the limit fields open with the axis ranges in effect right
                // now.
                AxisScale xRange = xAxis.computeRange();
                AxisScale yRange = yAxis.computeRange();

                // scope carries this validator, limiting values to -1E9..1E9, and goes to
                // SaveListener along with the input fields.
                numberRangeValidator.min = -1E9;
                numberRangeValidator.max = 1E9;
                ((ArrayList) scope.validators).add(numberRangeValidator);

                // source is the container the panel sits in; its context builds the dialog and the
                // checkboxes.
                ViewGroup container = (ViewGroup) context.source;

                // Define height based on container context
                int height = container.getContext()
                        .getResources().getDimensionPixelSize(R.dimen.wrapped_view_height);

                // Create settings dialog
                SettingsDialog dialog = AppUtils.createPopupWindow(container.getContext());
                dialog.setTitle("Graph Settings");
                dialog.setNegativeButton("Cancel", null);

                EditText editText = (EditText) dialog.addInputBox("Title",
                                1.0f,
                                height,
                                chartRenderer.caption,
                                true,
                                "")
                        .getInputBox();

                EditText editText2 = (EditText) dialog.addInputBox("X-axis Label", 1.0f,
                        height,
                        xAxis.title, true, "")
                        .getInputBox();

                EditText editText_yAxis = (EditText) dialog.addInputBox("Y-axis Label", 1.0f,
                        height,
                        yAxis.title, true, "")
                        .getInputBox();

                dialog.addHeader("X-Axis Limit", "");

                EditText editText3 = (EditText) dialog.addInputBox("Min X", 0.5f, height,
                        MathParser.formatNumber(5, xRange.min), false, "")
                        .getInputBox();

                EditText editText4 = (EditText) dialog.addInputBox("Max X", 0.5f, height,
                        MathParser.formatNumber(5, xRange.max), false, "")
                        .getInputBox();

                // Y-Axis Limits
                dialog.addHeader("Y-Axis Limit", "");

                EditText editText_minY = (EditText) dialog.addInputBox("Min Y", 0.5f, height,
                        MathParser.formatNumber(5, yRange.min), false, "")
                        .getInputBox();

                EditText editText_maxY = (EditText) dialog.addInputBox("Max Y", 0.5f, height,
                        MathParser.formatNumber(5, yRange.max), false, "")
                        .getInputBox();

                // Major and minor grid line toggles
                CheckBox yesFlag = AppUtils.createCheckBox(container.getContext(), "Show Major Line", xAxis.labelsEnabled);
                dialog.content.addChild(yesFlag, 1.0f, true,
                        dialog.content.paramsFor(yesFlag));

                CheckBox noFlag = AppUtils.createCheckBox(container.getContext(), "Show Minor Line", xAxis.gridEnabled);
                dialog.content.addChild(noFlag, 1.0f, true,
                        dialog.content.paramsFor(noFlag));

                List<String> shadingOptions = Collections.unmodifiableList(Arrays.asList(
                        "Shade Wanted Region",
                        "Shade Unwanted Region"));
                ArrayList<String> options = new ArrayList<String>(shadingOptions);

                Spinner spinner = (Spinner) dialog.content.addSpinner(
                                "Inequality Shading Option", 1.0f, height,
                                options,
                                options.get(!((AxisStyle) chartRenderer.scale).shadeWanted ? 1 : 0),
                                true, "", null)
                        .getInputBox();

                // The Minor checkbox (noFlag) is passed before the Major one (yesFlag); the
                // argument order must match SaveListener's parameters.
                dialog.setPositiveButton("Save", new SaveListener(context, chartRenderer, editText, editText2, editText_yAxis, scope, editText3, editText4, editText_minY, editText_maxY, noFlag, yesFlag, spinner));

                dialog.show();
                break;
            }
        }
    }
}
