package unnamed;

import android.content.DialogInterface;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;

import com.zenvotro.graph.GraphView;

/**
 * Save of the graph settings dialog: the limits are checked with the "Value" series' validators,
 * then the caption, axis labels and ranges, grid lines and shading option are applied and the
 * graph is redrawn. A rejected limit only shows why; nothing is changed.
 */
public final class SaveListener implements DialogInterface.OnClickListener {
    public final GraphContext context;
    public final ChartRenderer renderer;
    public final EditText titleText;
    public final EditText xLabelText;
    public final EditText yLabelText;
    public final DataSeries scope;
    public final EditText minXText;
    public final EditText maxXText;
    public final EditText minYText;
    public final EditText maxYText;
    public final CheckBox minorLineBox;
    public final CheckBox majorLineBox;
    public final Spinner shadingSpinner;

    public SaveListener(GraphContext context, ChartRenderer renderer, EditText titleText, EditText xLabelText,
                        EditText yLabelText, DataSeries scope, EditText minXText, EditText maxXText,
                        EditText minYText, EditText maxYText, CheckBox minorLineBox, CheckBox majorLineBox,
                        Spinner shadingSpinner) {
        this.context = context;
        this.renderer = renderer;
        this.titleText = titleText;
        this.xLabelText = xLabelText;
        this.yLabelText = yLabelText;
        this.scope = scope;
        this.minXText = minXText;
        this.maxXText = maxXText;
        this.minYText = minYText;
        this.maxYText = maxYText;
        this.minorLineBox = minorLineBox;
        this.majorLineBox = majorLineBox;
        this.shadingSpinner = shadingSpinner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        GraphView graphView = (GraphView) context.graph;
        EditText[] limits = {minXText, maxXText, minYText, maxYText};
        for (EditText limit : limits) {
            String error = scope.validate(limit.getText().toString().trim());
            if (error != null) {
                AppUtils.showMessage(graphView.getContext(), error, "Graph Settings");
                return;
            }
        }
        float minX = Float.parseFloat(minXText.getText().toString().trim());
        float maxX = Float.parseFloat(maxXText.getText().toString().trim());
        float minY = Float.parseFloat(minYText.getText().toString().trim());
        float maxY = Float.parseFloat(maxYText.getText().toString().trim());
        if (minX >= maxX || minY >= maxY) {
            AppUtils.showMessage(graphView.getContext(), "Each minimum must be less than its maximum.", "Graph Settings");
            return;
        }
        renderer.caption = titleText.getText().toString();
        ChartAxis xAxis = (ChartAxis) renderer.xAxis;
        ChartAxis yAxis = (ChartAxis) renderer.yAxis;
        // The step is picked for about ten steps; the typed limits are kept exactly.
        AxisScale xScale = AxisScale.forRange(minX, maxX, 10, false);
        xScale.min = minX;
        xScale.max = maxX;
        xScale.label = xLabelText.getText().toString();
        AxisScale yScale = AxisScale.forRange(minY, maxY, 10, false);
        yScale.min = minY;
        yScale.max = maxY;
        yScale.label = yLabelText.getText().toString();
        xAxis.applyRange(xScale);
        yAxis.applyRange(yScale);
        // Both axes take the same line settings, as the dialog shows the x axis' ones.
        xAxis.labelsEnabled = yAxis.labelsEnabled = majorLineBox.isChecked();
        xAxis.gridEnabled = yAxis.gridEnabled = minorLineBox.isChecked();
        ((AxisStyle) renderer.scale).shadeWanted = shadingSpinner.getSelectedItemPosition() == 0;
        graphView.rebuildBitmap();
    }
}
