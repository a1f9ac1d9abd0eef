package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Parses maths input (LaTeX as the recogniser or the note writes it) into lines of expressions.
 * Lines are split at "\\", new lines and ";"; each line is normalised (ignored LaTeX tokens and
 * spaces dropped, Greek letters and inequality forms turned into symbols, \frac into division,
 * function names escaped) and split at its first top-level relation. A line "a = 2" with a
 * numeric right side defines a, which later lines take as its value. tokens holds the lexical
 * tokens of the input, terms the sides of the last line, and value (and result) its number or NaN.
 */
public final class ExpressionParser {
    private static final Pattern LINE_BREAK = Pattern.compile("\\\\\\\\|\\n|;");
    private static final Pattern TOKEN = Pattern.compile("\\\\[a-zA-Z]+|\\d+\\.?\\d*|\\S");
    private static final Pattern NOT_EQUAL = Pattern.compile("\\\\neq?(?![a-zA-Z])|!=");
    private static final String RELATIONS = "\u2264\u2265\u2260=<>\u2192";

    public final int mode;
    public ArrayList tokens = new ArrayList();
    public HashMap symbols = new HashMap();
    public final ArrayList lines = new ArrayList();
    public final ArrayList terms = new ArrayList();
    public String input = "";
    public double value = Double.NaN;
    public double result = Double.NaN;

    public ExpressionParser(int mode) {
        this.mode = mode;
    }

    public final void parse(String text) {
        input = text == null ? "" : text;
        tokens.clear();
        lines.clear();
        symbols.clear();
        for (String part : LINE_BREAK.split(input)) {
            String normalized = normalize(part);
            if (normalized.isEmpty()) {
                continue;
            }
            Matcher matcher = TOKEN.matcher(normalized);
            while (matcher.find()) {
                tokens.add(matcher.group());
            }
            ExpressionLine line = parseLine(normalized);
            if (!symbols.isEmpty() && line.expression != null) {
                line.expression.substitute(symbols);
            }
            lines.add(line);
            // "a = 2" defines a for the lines after it.
            if ("=".equals(line.relation) && !line.isError() && line.left.isSingleVariable()
                    && line.right.isNumeric()) {
                symbols.put(line.left.toString(), line.right.constantValue());
            }
        }
        refresh();
    }

    /** The last line as an Equation (left side, relation, right side); all null without lines. */
    public final Equation build() {
        if (!hasLines()) {
            return new Equation(null, null, null);
        }
        ExpressionLine line = lastLine();
        return new Equation(line.left, line.relation, line.right);
    }

    /** The last line in the equation role of DefaultEntry (kind 27). */
    public final DefaultEntry equation() {
        ExpressionLine line = hasLines() ? lastLine() : new ExpressionLine(null, null, null);
        return new DefaultEntry(line.left, line.right, line.relation, (byte) 27, true);
    }

    public final boolean hasLines() {
        return !lines.isEmpty();
    }

    public final ExpressionLine lastLine() {
        return (ExpressionLine) lines.get(lines.size() - 1);
    }

    /** The last line, or an empty line (which is an error) when nothing was parsed. */
    public final ExpressionLine result() {
        return hasLines() ? lastLine() : new ExpressionLine(null, null, null);
    }

    /** Takes terms and value again from the last line, e.g. after its variables were replaced. */
    public final void refresh() {
        terms.clear();
        value = Double.NaN;
        if (hasLines()) {
            ExpressionLine line = lastLine();
            if (line.left != null) {
                terms.add(line.left);
            }
            if (line.right != null) {
                terms.add(line.right);
            }
            Expression expression = line.expression;
            if (!line.isError() && expression.isNumeric()) {
                value = expression.constantValue();
            }
        }
        result = value;
    }

    private static ExpressionLine parseLine(String text) {
        int depth = 0;
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c == '(' || c == '{' || c == '[') {
                depth++;
            } else if (c == ')' || c == '}' || c == ']') {
                depth--;
            } else if (depth == 0 && RELATIONS.indexOf(c) >= 0) {
                Expression left = toExpression(text.substring(0, i));
                Expression right = toExpression(text.substring(i + 1));
                return new ExpressionLine(left, String.valueOf(c), right);
            }
        }
        return new ExpressionLine(toExpression(text), null, null);
    }

    private static Expression toExpression(String text) {
        if (text.isEmpty()) {
            return null;
        }
        try {
            return new Expression(text);
        } catch (RuntimeException e) {
            // Unreadable input makes the line an error instead of failing the whole parse.
            return null;
        }
    }

    private static String normalize(String text) {
        for (Object ignored : MathParser.latexIgnoredTokens) {
            text = text.replace((String) ignored, "");
        }
        text = text.replaceAll("\\s+", "");
        for (Object entry : MathParser.inequalitySymbols.entrySet()) {
            Map.Entry inequality = (Map.Entry) entry;
            text = ((Pattern) inequality.getKey()).matcher(text).replaceAll((String) inequality.getValue());
        }
        text = NOT_EQUAL.matcher(text).replaceAll("\u2260");
        for (Object entry : MathParser.greekSymbols.entrySet()) {
            Map.Entry symbol = (Map.Entry) entry;
            String command = Pattern.quote((String) symbol.getKey()) + "(?![a-zA-Z])";
            text = text.replaceAll(command, Matcher.quoteReplacement((String) symbol.getValue()));
        }
        text = MathParser.convertFracToDivision(text);
        return MathParser.escapeFunctionNames(text);
    }
}
