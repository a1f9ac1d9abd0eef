/*
 * Serves generated PNG images to a WebView. A URL that matches ImageRequests.pattern names an
 * image type and a key. If a cached file type/key.png exists and opens, that file is returned.
 * Otherwise the key is looked up in ImageRequests.registry, and its strings become a bitmap in one
 * of three ways: a coloured SVG map for "map", a function plot parsed from semicolon-separated
 * statements for "plot", or a bar or pie chart read from a JSON fragment for "chart". A new bitmap
 * is written to the cache before it is served, so later requests for the same URL read the file.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.google.gson.Gson;
import com.google.gson.internal.LinkedTreeMap;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

public final class ChartImageClient extends WebViewClient {
    /**
     * Used only to reach its context, which reads the map SVG text from the catalog path.
     */
    public final AppContext state;

    public ChartImageClient(AppContext activity) {
        this.state = activity;
    }

    /**
     * Every exit without an image returns null. This covers a null or unmatched URL, a key missing
     * from the registry, a type other than map, plot or chart, and a plot or chart that produced
     * no bitmap.
     */
    @Override
    public final WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        if (url == null) return null;
        BaseActivity2 activity = state.context;
        InputStream stream = null;
        // find searches anywhere in the URL, so the first match supplies the type (group 1) and
        // the trimmed key (group 2). For example, type "plot" and key "k1" give the cache path
        // "plot/k1.png".
        Matcher matcher = ImageRequests.pattern.matcher(url);
        if (matcher.find()) {
            String type = matcher.group(1);
            String key = matcher.group(2).trim();
            String path = type + "/" + key + ".png";
            // The type folder; it is created below only when a new image is about to be written
            // into it.
            File directory = FileUtils.fileFor(type);
            File image = FileUtils.fileFor(path);
            // An existing cache file is served even if its registry entry differs now. If the file
            // cannot be opened, stream stays null, so the image is rebuilt and the file
            // overwritten.
            if (image.exists()) {
                try {
                    stream = new FileInputStream(image);
                } catch (Exception e) {
                    // unreadable cache file: regenerate the image below
                }
            }
            if (stream == null) {
                HashMap<String, String[]> registry = ImageRequests.registry;
                // The registry is keyed by the key alone, not the type. The same key under "map"
                // and "plot" reads the same entry but reads its strings differently.
                if (!registry.containsKey(key)) {
                    return null;
                }
                Bitmap bitmap = null;
                // Map entries need three strings: the section name, a comma-separated list of
                // locations and a comma-separated list of colours.
                if (type.equalsIgnoreCase("map")) {
                    String[] details = registry.get(key);
                    String section = details[0];
                    String[] locations = details[1].split("\\s*,\\s*");
                    // Alias keys are matched exactly and case-sensitively against each split
                    // location. "usa" is replaced, but "USA" stays as written.
                    HashMap<String, String> aliases = new HashMap<>();
                    aliases.put("abuja", "federal capital territory");
                    aliases.put("fct", "federal capital territory");
                    aliases.put("usa", "united states");
                    aliases.put("us", "united states");
                    aliases.put("united states of america", "united states");

                    int length = locations.length;
                    for (int index = 0; index < length; index++) {
                        String label = locations[index];
                        if (aliases.containsKey(label)) {
                            String alias = aliases.get(label);
                            if (alias != null) locations[index] = alias;
                        }
                    }
                    // Colours repeat in order when there are fewer colours than locations. With
                    // locations a,b,c and colours red,blue, c gets red because 2 % 2 = 0.
                    String[] paletteParts = details[2].split("\\s*,\\s*");
                    int count = locations.length;
                    HashMap<String, String> palette = new HashMap<>();

                    // Two locations that alias to the same name share one palette key, and the
                    // later one's colour replaces the earlier one.
                    for (int locationIndex = 0; locationIndex < count; ++locationIndex) {
                        palette.put(locations[locationIndex], paletteParts[locationIndex % paletteParts.length]);
                    }

                    ArrayList groupRegions = new ArrayList();
                    // The catalog, read from AppConfig.mapConfigPath, supplies the section's SVG
                    // path and the list searched below for its region group.
                    DefaultEntry mapCatalog = new DefaultEntry(AppConfig.mapConfigPath, (byte) 25);
                    String svg = FileUtils.readText(activity, mapCatalog.getMapSvgPath(section));
                    LegendStyle mapImage = new LegendStyle(svg);
                    ArrayList nodes = new ArrayList();

                    SvgNode dom = mapImage.document.root;
                    // Styles are resolved on the tree before any fill is set, so the fills below
                    // are applied on top of them.
                    dom.updateStyles();
                    // These three sections skip the group lookup and leave groupRegions empty,
                    // which makes the whole document render below.
                    if (!section.equalsIgnoreCase("nigeria") && !section.equalsIgnoreCase("australia") && !section.equalsIgnoreCase("world")) {
                        // groupIndex stays -1 when no list entry equals the section (ignoring
                        // case), and -1 is then passed to loadMapData unchanged.
                        int groupIndex = -1;
                        ArrayList array = (ArrayList) mapCatalog.secondary;

                        int size = array.size();
                        for (int i = 0; i < size; ++i) {
                            String entry = (String) array.get(i);
                            if (entry.equalsIgnoreCase(section)) {
                                groupIndex = i;
                                break;
                            }
                        }

                        MapData region = mapCatalog.loadMapData(groupIndex);
                        ArrayList fullRegions = region.getItems();
                        groupRegions.addAll(fullRegions);
                    }

                    int size = groupRegions.size();
                    SvgNode svgNode = mapImage.document.root;
                    // With no group regions, every node is greyed. Otherwise only the nodes whose
                    // ids are in the group list are greyed, and they are kept in nodes as the set
                    // drawn later.
                    if (size == 0) {
                        svgNode.setPropertyRecursive(true, "fill", "#BDBDBD");
                    } else {
                        ArrayList selected = svgNode.selectByIds(groupRegions);

                        int selectedSize = selected.size();
                        for (int j = 0; j < selectedSize; ++j) {
                            Object selectedItem = selected.get(j);
                            ((SvgNode) selectedItem).setPropertyRecursive(false, "fill", "#BDBDBD");
                        }

                        nodes = selected;
                    }

                    // The ids searched are the palette keys as stored: after aliasing, with the
                    // registry's letter case.
                    ArrayList keys = CollectionUtils.toList(palette.keySet());

                    SvgNode root = mapImage.document.root;
                    ArrayList valueMatches = root.selectByIds(keys);

                    final int valueMatchesSize = valueMatches.size();
                    for (int k = 0; k < valueMatchesSize; ++k) {
                        SvgNode found = (SvgNode) valueMatches.get(k);
                        SvgStyle properties = found.properties;
                        // The colour is looked up by the node's name in lower case, while palette
                        // keys keep the registry spelling. So a location gets its colour here only
                        // when the registry writes it in lower case.
                        String text = properties.name;
                        String lower = text.toLowerCase();
                        String filterString = palette.get(lower);
                        found.setPropertyRecursive(false, "fill", filterString);
                    }

                    // Both renders are 800×600. The full-document render is used when no group
                    // regions were found, which includes the three whole-map sections. Otherwise
                    // only the greyed group nodes are drawn, with an identity matrix.
                    if (groupRegions.size() == 0) {
                        bitmap = mapImage.render(800, 600, 4, null, null);
                    } else {
                        bitmap = LegendStyle.renderNodes(800, 600, -1, new Matrix(), nodes);
                    }

                } else {
                    // Plot and chart entries use only the first registry string as their body.
                    String body = registry.get(key)[0];
                    boolean flag = type.equalsIgnoreCase("plot");
                   
                    if (flag) {
                        PlotBuilder builder = new PlotBuilder();
                        // Text sizes scale with screen density, so a density of 2.0 gives 20 for
                        // bold and 24 for regular text. The int cast drops any fraction.
                        float scaleFactor = ClassroomHelper.getDensity(); // Factor d'échelle selon la densité de pixels
                        ChartRenderer renderer = builder.renderer;
                        ((AxisStyle)renderer.scale).boldTextSize = (int)(10 * scaleFactor); // Taille du titre ajustée
                        ((AxisStyle)renderer.scale).titleTypeface = null;
                        ((AxisStyle)renderer.scale).regularTextSize = (int)(12 * scaleFactor); // Taille du label ajustée
                        ((AxisStyle)renderer.scale).labelTypeface = null;
                        // Each statement is a range, a label or an equation. Example body:
                        // "f(x)=sin(pi*x); from -2 to 2; title=Sine".
                        String[] segments = body.split(";"); 
                        // The flag 2 is Pattern.CASE_INSENSITIVE. So "F(X)=" and "f2(x)=" both
                        // match here, as do "FROM 0 TO 1" and "Title=" below.
                        Pattern fxPattern = Pattern.compile("f\\d*\\(x\\)\\=", 2);
                        Pattern rangePattern = Pattern.compile("from\\s*(-?\\d+(?:\\.\\d+)?)\\s*to\\s*(-?\\d+(?:\\.\\d+)?)", 2);
                        Pattern labelPattern = Pattern.compile("(xlabel|ylabel|title)\\s*\\=\\s*([^;]+)", 2);
                        String labelx = "";
                        String labely = "";
                        String title = "";
                        
                        // minX stays at Float.MAX_VALUE until a range statement is read, and the
                        // check after the loop uses this to decide whether to set an x range.
                        float minX = Float.MAX_VALUE;
                        float maxX = -Float.MAX_VALUE;
                      
                        int segLen = segments.length;
                        int idx = 0;
                        ArrayList entries = builder.entries;
                        // Every branch below advances idx exactly once, either directly or just
                        // before a continue. So each statement is visited once and the loop ends
                        // after the last one.
                        while (idx < segLen) 
                        {
                            String segment = segments[idx].trim();
                            if (!segment.isEmpty()) 
                            {
                                Matcher rangeMatcher = rangePattern.matcher(segment);
                                // Range statements are tested first, so a statement holding both a
                                // range and an equation counts only as a range. Several ranges
                                // widen each other: "from -2 to 3" and "from 0 to 5" give -2 to 5.
                                if (rangeMatcher.find()) 
                                {
                                    float minVal = Float.parseFloat(rangeMatcher.group(1));
                                    float maxVal = Float.parseFloat(rangeMatcher.group(2));
                                    minX = Math.min(minX, minVal);
                                    maxX = Math.max(maxX, maxVal);
                                    idx++;
                                } 
                               
                                else 
                                {
                                
                                    Matcher labelMatcher = labelPattern.matcher(segment);
                                    if (labelMatcher.find()) 
                                    {
                                        // The pattern only matches the three names, so handled is
                                        // true whenever find succeeds; both branches advance idx
                                        // the same way. A repeated label replaces the earlier one,
                                        // so the last title wins.
                                        String labelName = labelMatcher.group(1).trim();
                                        String labelValue = labelMatcher.group(2).trim();
                      
                                        boolean handled = false;
                                        if (labelName.equalsIgnoreCase("xlabel")) 
                                        {
                                            labelx = labelValue;
                                            handled = true;
                                        }
                                        if (labelName.equalsIgnoreCase("ylabel")) 
                                        {
                                            labely = labelValue;
                                            handled = true;
                                        }
                                   
                                        if (labelName.equalsIgnoreCase("title")) 
                                        {
                                            title = labelValue;
                                            handled = true;
                                        }
                                      
                                        if (handled) 
                                        { 
                                            idx++;
                                        }
                                       
                                        else 
                                        {
                               
                                            idx++;
                                        }
                                    } else {
                                        
                                        // Expression / courbe réelle
                                        Matcher fxMatcher = fxPattern.matcher(segment);
                                        // Function headers become "y=". A bare pi becomes \pi
                                        // unless it is already escaped or part of a longer word.
                                        // "f(x)=pi*x" becomes "y=\pi*x", while "spin" and "\pi"
                                        // are left alone. The four backslashes in the replacement
                                        // yield one literal backslash.
                                        String processed = fxMatcher.replaceAll("y=");
                                        Pattern pi = Pattern.compile("(?<![\\p{L}\\\\])pi(?!\\p{L})", 2);
                                        Matcher piMatcher = pi.matcher(processed);
                                        segment = piMatcher.replaceAll("\\\\pi");

                                        // A new parser is made for each statement, and its working
                                        // fields are reset before parse, so nothing carries over
                                        // between equations.
                                        ExpressionParser parser = new ExpressionParser(0);
                                        parser.tokens = new ArrayList<>();
                                        parser.symbols = new HashMap<>();
                                        parser.result = Double.NaN;
                                        parser.input = "";
                                        // Parse directement sur l'instance et appelle build() ensuite
                                        parser.parse(segment);
                                        Equation entry = parser.build();
                            
                                        // entryIndex is the entry's position in builder.entries.
                                        // It picks the colour for every layer this statement adds,
                                        // so colours follow statement order.
                                        int entryIndex = entries.size();
                             
                                        entries.add(entry);

                                        // An expression with no relation that mentions both x and
                                        // y, such as "x^2+y^2-4", is read as equal to 0. That
                                        // gives it a right side and sends it down the equation
                                        // branch below.
                                        if ((Expression)entry.left != null && (Expression)entry.right == null) 
                                        {
                                            List vars = (List) ((Expression) entry.left).variableNames().stream()
                                                    .distinct().collect(Collectors.toList());
                                            if (vars.contains("y") && vars.contains("x")) 
                                            {
                                               
                                                entry.relation = "=";
                                                entry.right = new Expression(0.0);
                                            }
                                        }
                                   
                                        // A lone expression with no relation that can be solved
                                        // for y is drawn directly as a curve. One with both x and
                                        // y fails this test, because the step above gave it a
                                        // right side.
                                        if ((Expression)entry.left != null 
                                                && (entry.relation == null || entry.relation.isEmpty()) 
                                                && (Expression)entry.right == null 
                                                && entry.isSolvableForY()) 
                                        {
                                            builder.addCurve((Expression) entry.left, entryIndex, entry.kind());
                                            idx++;
                                       
                                        } 
                                   
                                        else 
                                        {
                                            Expression left = (Expression) entry.left;
                                            float lineWidth = builder.lineWidth;
                                            HashMap<String, Double> constants = builder.variables;
                                            boolean isPoint = false;
                                     
                                            // Vertical lines: one side must be exactly x, and the
                                            // other must contain neither x nor y, as in "x=3" or
                                            // "a=x".
                                            if (left != null && (Expression)entry.right != null) 
                                            {
                                                var xVars = ((Expression)entry.left).variableNames();
                                                var yVars = ((Expression)entry.right).variableNames();
                                                      
                                                if (((Expression)entry.left).isSingleVariable() && ( (Expression)entry.left ).toString().equals("x")) 
                                                {
                                                    isPoint = !(yVars.contains("y") || yVars.contains("x"));
                                                } 
                                              
                                                else if (((Expression)entry.right).isSingleVariable() && ( (Expression)entry.right ).toString().equals("x")) 
                                                {
                                                    isPoint = !(xVars.contains("y") || xVars.contains("x"));
                                                }
                                         
                                                if (isPoint) 
                                                {
                                                    // Solving for x leaves the line's position: 3 for
                                                    // "x=3", with no variables, or "a" for "x=a".
                                                    Expression solved = entry.solveFor("x");
                                                    ArrayList varNames = (ArrayList) solved.variableNames();
                                                   
                                                    // With any variable, the line is drawn at
                                                    // a fixed value only if all variables are known
                                                    // constants; otherwise a symbolic vertical-line
                                                    // layer is used.
                                                    if (varNames.size() > 0) 
                                                    {
                                                        // a constant line needs every variable to be a known constant
                                                        boolean canPlot = !varNames.contains("x");
                                                        // Every variable must be a key of builder.variables,
                                                        // and x must not remain. "x=a" is drawn at a's value
                                                        // only when a is known; otherwise it gets a labelled
                                                        // layer with no position.
                                                        for (Object varName : varNames) 
                                                        {
                                                            if (!constants.containsKey((String) varName)) 
                                                            {
                                                                canPlot = false;
                                                                break;
                                                            }
                                                        }

                                                        if (!canPlot) 
                                                        {
                                                        
                                                            ChartDataSet vertLine = new ChartDataSet((byte) 0);
                                                            vertLine.color = ChartUtils.color(entryIndex);
                                                            ((ArrayList) renderer.layers).add(vertLine);
                                                            vertLine.label = "x = " + solved.toString();
                                                            idx++;
                                                                                     
                                                            continue;
                                                        }
                                                    }

                                                    // Evaluated with builder.variables, so "x=a" with a
                                                    // = 2.5 places the line at 2.5.
                                                    double xValue = solved.evaluate(constants);
                                            
                                                    LineSeries line = new LineSeries((float) xValue);
                                                    line.color = ChartUtils.color(entryIndex);
                                                    line.lineWidth = lineWidth;
                                                    line.showPoints = false;
                                                    ((ArrayList) renderer.layers).add(line);
                                                    line.label = "x = " + solved.toString();

                                                    idx++;
                                                    continue;

                                                }
                                            }
                                       
                                            // The remaining equations become an explicit curve
                                            // when y can be isolated, or a contour layer when
                                            // implicit. If neither holds, nothing is drawn, but
                                            // the entry stays in builder.entries.
                                            if (entry.isSolvableForY()) 
                                            {
                                                Expression yExpr = entry.solveFor("y");
                                                builder.addCurve(yExpr, entryIndex, entry.kind());
                                            }
                                         
                                            else if (entry.isImplicit()) 
                                            {
                                            
                                                Set varSet = new HashSet();
                                                if ((Expression)entry.left != null) 
                                                {
                                                    varSet.addAll(((Expression)entry.left).variableNames());
                                                }
                                            
                                                if ((Expression)entry.right != null) 
                                                {
                                                    varSet.addAll(((Expression)entry.right).variableNames());
                                                }
                                              
                                                ArrayList vars = new ArrayList(varSet);
                                                // A contour function is attached only when both x
                                                // and y occur and every other variable is a known
                                                // constant; "x^2+y^2=r" needs r in
                                                // builder.variables. Without it, the layer is still
                                                // added with its colour and label.
                                                boolean isParametric = vars.contains("x") && vars.contains("y");
                                                for (var v : vars) 
                                                {
                                                    if (!v.equals("x") && !v.equals("y") && !constants.containsKey(v)) 
                                                    {
                                                        isParametric = false;
                                                        break;
                                                    }
                                                }
                                              
                                                boolean validContour = isParametric && ((Expression)entry.left).isValid() && ((Expression)entry.right).isValid();
                    
                                                var contourDrawable = new ContourDrawable();
                                                if (validContour) 
                                                {
                                                   
                                                    // The constants are copied so that later changes to
                                                    // builder.variables do not alter this contour.
                                                    var copiedConstants = new HashMap<>(constants);
                                                    contourDrawable.depth = new ImplicitFunction(copiedConstants, entry, (byte) 0);
                                                }
                                            
                                                var drawableColor = ChartUtils.color(entryIndex);
                                                contourDrawable.color = drawableColor;
                                                var contourWidth = lineWidth;
                                                contourDrawable.lineWidth = contourWidth;
                                                contourDrawable.antialias = false;

                                                var entryKind = entry.kind();
                                                // Flags 4 and 5 add fill stops at the builder's
                                                // baseline. Flags 5 and 7 are tested before 4 and 6,
                                                // so an entry with flags 4 and 7 gets mode 3, and
                                                // one with only 4 or 6 gets mode 2. With none of
                                                // these flags, fillMode keeps its constructed value.
                                                var fillFlag = StringFormatter.hasFlag(entryKind, 5) || StringFormatter.hasFlag(entryKind, 4);
                                                float baseline = builder.baseline;
                                                
                                              
                                                if (fillFlag) 
                                                {
                                                    contourDrawable.fillStops = new float[] { baseline, baseline };
                                                }
                                                
                                               
                                                if (StringFormatter.hasFlag(entryKind, 5) || StringFormatter.hasFlag(entryKind, 7)) 
                                                {
                                                    contourDrawable.fillMode = 3;
                                                } 
                                                
                                                else 
                                                {
                                                
                                                    if (StringFormatter.hasFlag(entryKind, 4) || StringFormatter.hasFlag(entryKind, 6)) 
                                                    {
                                                        contourDrawable.fillMode = 2;
                                                    }
                                                }
                                                
                                              
                                                ((ArrayList) renderer.layers).add(contourDrawable);
                                                String EntryLabel = entry.toString();
                                                contourDrawable.label = EntryLabel;
                                            }
                                         
                                            idx++;
                                        }
                                    }
                                }
                            } else {
                               
                                idx++;
                            }
                        }
                      
                        // This runs only when at least one range statement was read. The scale
                        // from forRange is then pinned to the exact bounds, so -2 to 5 stays -2 to
                        // 5 whatever forRange's own ends were.
                        if (minX < Float.MAX_VALUE) 
                        {
                            AxisScale customScale = AxisScale.forRange(minX, maxX, 10, true);
                            customScale.min = minX;
                            customScale.max = maxX;
                            // The scale label comes from the x-axis title as it stands now, before
                            // any xlabel statement is applied below.
                            customScale.label = ((ChartAxis)renderer.xAxis).title;
                            ((ChartAxis)renderer.xAxis).applyRange(customScale);
                        }
                        
                        if (!labelx.isEmpty()) 
                        {
                            ((ChartAxis)renderer.xAxis).title = labelx;
                        }
                       
                        if (!labely.isEmpty()) 
                        {
                            ((ChartAxis)renderer.yAxis).title = labely;
                        }
                          
                        if (!title.isEmpty()) 
                        {
                            renderer.caption = title;
                        }
                        
                        // A body with only range and label statements adds no entries. No bitmap
                        // is made, so the request returns null and nothing is cached.
                        if (entries.size() != 0) 
                        {
                            builder.applyStyle(10);
                            // Bounds are computed for the same 1200×1000 size used for the bitmap.
                            RectF bounds = renderer.computeBounds(1200.0f, 1000.0f);
                            bitmap = renderer.render(bounds, 1200, 1000, 1.0f);       
                        } 
                        
                      
                    } else {

                        if (type.equalsIgnoreCase("chart")) 
                        {
                            // The plot area is 1000×800. Both axes are first set up for -6 to 6 in
                            // steps of 2; bar charts then replace the ranges, and pie charts hide
                            // the axes.
                            ChartRenderer chart = new ChartRenderer();
                            
                            ((AxisStyle)chart.scale).bounds = new RectF(0, 0, 1000, 800);
                            chart.applyTheme(true);
                
                            ChartAxis axis_y = (ChartAxis)chart.yAxis;                                       

                            axis_y.title = "";
                            AxisStyle style_y = axis_y.plot;  
                               
                            int min_y_val = -6;
                            int max_y_val = 6; 
                            
                            // For -6 to 6 the span is 12, giving max(1, 12/2) = 6 units; capping
                            // at 50 leaves 6. unitSpacing is the plot height divided by 6.
                            float numermirror = max_y_val - min_y_val;
                            float minimumunits = Math.max(1, numermirror / 2);
                            float maxunits = Math.min(minimumunits, 50);  
                            float unit_y = style_y.bounds.height();
                           
                            axis_y.unitSpacing = unit_y / maxunits;
                            axis_y.stepSize = 2;
                            
                            float top = style_y.bounds.bottom;
                            float pixlesmirror = axis_y.getPixelStep();
                            // The y origin is bottom + getPixelStep() × (-6). A step of 50 gives
                            // bottom - 300.
                            top += pixlesmirror * min_y_val;
                            
                            PointF o_y = style_y.origin;
                            float ox = o_y.x;
                            
                            o_y = new PointF(ox, top);
                            style_y.origin = o_y;       
                            ChartAxis axis_x = (ChartAxis)chart.xAxis;                              
                           
                            axis_x.title = "";
                          
                            AxisStyle style_x = axis_x.plot;                                 
                           
                            int x_min = -6;
                            int x_max = 6;
                            
                            // Same count as for y: 6 units. unitSpacing is the width divided by 6,
                            // but at least 1.
                            float rawCount = x_max - x_min;                        
                            minimumunits = Math.max(1, rawCount / 2);   
                            maxunits = Math.min(minimumunits, 50);                                          
                            unit_y = style_x.bounds.width(); 
                            minimumunits = Math.max(1, unit_y / maxunits); 
                            axis_x.unitSpacing = minimumunits;
                            axis_x.stepSize = 2;
                            
                            RectF bounds_x = style_x.bounds;
                            float rectLeftValue = bounds_x.left;
                            pixlesmirror = axis_x.getPixelStep();
                           
                            // The x origin is left - getPixelStep() × (-6), which is left plus six
                            // steps. A step of 50 gives left + 300.
                            pixlesmirror *= x_min;
                            rectLeftValue -= pixlesmirror;
                            
                            style_x.origin = new PointF(rectLeftValue, style_x.origin.y);
                            ((ChartAxis)chart.yAxis).gridEnabled = false;
                          
                            ChartAxis axis_ref = (ChartAxis)chart.xAxis;
                            axis_ref.gridEnabled = false;
                            
                            axis_ref.labelsEnabled = false;      
                            ((AxisStyle)chart.scale).visible = true;
                            // Same density scaling as for plots.
                            float scaleFactor = ClassroomHelper.getDensity(); // Factor d'échelle selon la densité de pixels
                            ((AxisStyle)chart.scale).boldTextSize = (int)(10 * scaleFactor); // Taille du titre ajustée
                            ((AxisStyle)chart.scale).titleTypeface = null;
                            ((AxisStyle)chart.scale).regularTextSize = (int)(12 * scaleFactor); // Taille du label ajustée
                            ((AxisStyle)chart.scale).labelTypeface = null;                       
                            Gson gson = new Gson();
                            new LinkedTreeMap<>();
                            // The body must be the inside of a JSON object with string values,
                            // such as "type":"bar","x":"A,B,C","y":"3,5,2"; the braces are added
                            // here.
                            String jsonInput = "{" + body + "}";
                            Map<String, String> data = gson.fromJson(jsonInput, LinkedTreeMap.class);
                            String _type = data.get("type").toLowerCase();
                            String xValues = data.get("x");
                            String yValues = data.get("y");                  
                            // Values are split on bare commas without trimming. The x and y lists
                            // may differ in length.
                            List<String> xList = Arrays.asList(xValues.split(","));
                            List<String> yList = Arrays.asList(yValues.split(","));    
                            
                            if (yList.size() != 0)  
                            {
                                        
                                    if (_type.equalsIgnoreCase("bar"))
                                    {
                                    
                                        // Each y string is mapped through the converter to give
                                        // the bar values, in order.
                                        List<Float> yFloats = (List) yList.stream()
                                            .map(new ValueConverter((byte)28))
                                            .collect(Collectors.toList());
                                
                                        if (yFloats.size() != 0) 
                                        {
                                        
                                            BarSeries bars = new BarSeries(); 
                                            bars.values = new ArrayList<>();
                                            bars.positions = new ArrayList<>();
                                            bars.barWidth = 0.8f;
                                            bars.fillColor = "#2196F3";
                                            bars.strokeColor = "#000000";
                                            bars.strokeWidth = 1.0f;
                                            bars.fillPaint = new Paint();
                                            bars.strokePaint = new Paint();                                                                                                            
                                            bars.values.addAll(yFloats);
                                        
                                            // Bars stand at 1, 2, …, n, one unit apart, so three
                                            // values sit at 1, 2 and 3.
                                            int barCount = bars.values.size();
                                            int i_count = 0;
                                            while (i_count < barCount) 
                                            {
                                                bars.positions.add(Float.valueOf(i_count + 1.0f));

                                                i_count++;
                                            }
                                                    
                                            ((ArrayList) chart.layers).add(bars);
                    
                                            // The x range runs from 0 to n+1 in unit steps,
                                            // leaving one empty unit on each side: three bars give
                                            // 0 to 4.
                                            AxisScale gisscale2 = new AxisScale(axis_x.title, 0.0f, yFloats.size() + 1, 1.0f);
                                            axis_x.applyRange(gisscale2);            
                    
                                            RectF rect_bars = bars.getBounds(gisscale2);
                                            // The value axis runs from 0 to 1.2 times the bottom
                                            // edge of the bars' bounds (5 becomes 6) and is pinned
                                            // to those exact ends.
                                            float num_top = rect_bars.bottom;
                                            float maxScale_value = num_top * 1.2f;              
                                            AxisScale valueScale = AxisScale.forRange(0.0f, maxScale_value, 10, true);
                    
                                            valueScale.min = 0.0f;
                                            valueScale.max = maxScale_value;   
                                                                              
                                            ChartAxis value_axis = (ChartAxis)chart.yAxis;
                                                    
                                            valueScale.label = value_axis.title;
                                            value_axis.applyRange(valueScale);
                    
                                            // Tick positions 1..k come from the number of x
                                            // strings, not the number of bars. So ListSize always
                                            // equals ticksSize here, and the label map is always
                                            // rebuilt.
                                            List<Float> Kpositions = new ArrayList<>();
                                            i_count = 0;
                                            barCount = xList.size();
                                            
                                            while (i_count < barCount) 
                                            {
                                                float ii = i_count + 1.0f;
                                                Kpositions.add(ii);
                                                i_count++;
                                            }
                                            
                                            int ticksSize = Kpositions.size();
                                            int ListSize = xList.size();
                                               
                                            if (ListSize == ticksSize) 
                                            {                                                    
                                                Map<Float, String> labels = new HashMap<>();
                                                // This branch pairs position i+1 with the i-th x
                                                // string: "A,B,C" gives 1→A, 2→B, 3→C. The other
                                                // branches keep the axis's existing labels at those
                                                // positions, using "" where none exists, or fall
                                                // back to the formatted position number.
                                                if (axis_x.title != null) 
                                                {
                                                    
                                                    int i = 0;
                                                    while (i < ticksSize) {
                                                        labels.put(Kpositions.get(i), xList.get(i));
                                                        i++;
                                                    }
                                                     
                                                } 
                                            
                                                else 
                                                {
                                                  
                                                    if (axis_x.labels.size() > 0) 
                                                    {
                                                        int i = 0;
                                                        while (i < ticksSize) 
                                                        {
                                                            Float position = Kpositions.get(i);
                                                            labels.put(position, axis_x.labels.containsKey(position) ? axis_x.labels.get(position) : "");
                                                            i++;
                                                        }
                                                    } 
                                                    
                                                    else 
                                                    {
                                                        int i = 0;
                                                        while (i < ticksSize) 
                                                        {
                                                            Float position = Kpositions.get(i);
                                                            labels.put(position, ChartAxis.formatValue(position));
                                                            i++;
                                                        }
                                                    }
                                                }
                                                    
                                                // The axis labels are replaced with a new map
                                                // holding these entries.
                                                axis_x.labels = new HashMap<>(labels);
                                            }
                                        }
                                    }
                                
                                    else if (_type.equalsIgnoreCase("pie")) 
                                    {                                                        
                                        
                                    // Slices take the converted y values, and the raw x strings
                                    // become their labels, in the same order.
                                    List<Float> valuesf = (List) yList.stream()
                                            .map(new ValueConverter((byte)29))
                                            .collect(Collectors.toList());
                                                           
                                    if (valuesf.size() != 0) 
                                    {
                                        
                                        PieChartDrawable pie = new PieChartDrawable();
                                            pie.values = new ArrayList<>();
                                            pie.labels = new ArrayList<>();
                                            pie.colors = ChartUtils.defaultColors;
                                            pie.centerText = "#000000";
                                            pie.strokeWidth = 1.0f;
                                            pie.alpha = 1;
                                            pie.strokePaint = new Paint();
                                            pie.fillPaint = new Paint();
                                            pie.values = valuesf;
                                                pie.labels = xList;
                                                // These assignments override the defaults set just
                                                // above, leaving no slice outline and alpha 200.
                                                pie.strokeWidth = 0;
                                                pie.alpha = 200;                                                   
                                                ((ArrayList) chart.layers).add(pie);
               
                        
                                                ((ChartAxis)chart.xAxis).visible = false;                                                                
                                                ((ChartAxis)chart.yAxis).visible = false;                                                        
                                        }
                                    }
                                    
                            }
                            // Every chart renders square at min(1000, 800) = 800 pixels, the same
                            // size for bounds and bitmap. A type other than bar or pie still
                            // renders, with only the axes set up above.
                            int csize = 1000;
                            int csize2 = 800;
                            int chartWidth = Math.min(csize, csize2);
                            int chartHeight = chartWidth;
                            float flow_chart_last = 1.0f;
                            RectF flow_bounds = chart.computeBounds(chartWidth, chartHeight);
                            bitmap = chart.render(flow_bounds, chartWidth, chartHeight, flow_chart_last);
                        
                        }

                    }

                    
                }
                // Nothing is written to the cache without a bitmap.
                if (bitmap == null) return null;
                // The bitmap is PNG-encoded twice because writing the cache file consumes the
                // first stream; the second stream is served. mkdir creates only the last directory
                // level.
                ByteArrayInputStream inputStream = ImageRequests.toPngStream(bitmap);
                if (!directory.exists()) directory.mkdir();
                FileUtils.writeStream(inputStream, path);
                stream = ImageRequests.toPngStream(bitmap);
            }
        }
        // Null lets the WebView load the URL itself; otherwise the PNG is returned, whether cached
        // or just made.
        return stream == null ? null : new WebResourceResponse("image/png", "UTF-8", stream);
    }


    /**
     * This overload receives a request object and forwards its URL string, so both overloads share
     * one code path.
     */
    @Override
    public final WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        return this.shouldInterceptRequest(view, request.getUrl().toString());
    }

}
