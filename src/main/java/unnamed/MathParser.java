/*
 * Prepares math text, including LaTeX-style input, for an expression parser. Static patterns
 * recognise what a string starts with (number, bracket, letter, constant, command, sign or
 * operator), and lookup tables map LaTeX commands to Unicode symbols and symbols to numbers. The
 * splitting helpers return a two-element array of head and rest, so callers peel tokens off the
 * front one at a time. Other helpers rewrite the whole string (fractions, function names, outer
 * brackets) or format numbers and matrices for display. All state is static and built once in the
 * initializer.
 */
package unnamed;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public abstract class MathParser {
   /**
    * Matches digits, at most one dot, then more digits, leaving the rest in group 2: "3.5x" splits
    * into "3.5" and "x", and "12." keeps its trailing dot.
    */
   public static final Pattern numberStart = Pattern.compile("^([\\d]+\\.{0,1}[\\d]*)(.*)$");
   public static final Pattern openBracketStart = Pattern.compile("^([\\(\\{\\[])(.*)$");
   public static final Pattern letterStart;
   /**
    * The prefixed forms allow a run of * or / before the token and capture it in group 1, so a
    * term can carry its operator.
    */
   public static final Pattern prefixedNumber = Pattern.compile("^([\\*\\/]*)([\\d]+\\.{0,1}[\\d]*)(.*)$");
   public static final Pattern prefixedOpenBracket = Pattern.compile("^([\\*\\/]*)([\\(\\{\\[])(.*)$");
   public static final Pattern prefixedLetter;
   public static final Pattern constantStart;
   public static final Pattern prefixedConstant;
   public static final Pattern prefixedLatexCommand;
   public static final Pattern latexCommandTerm;
   public static final Pattern functionNameStart;
   public static final Pattern signStart;
   public static final Pattern multiplyDivideStart;
   public static final Pattern functionNameAnywhere;
   public static final Pattern absoluteValueBars;
   public static final Pattern letterDotLetter;
   public static final Pattern zeroExponent;
   public static final Pattern trigFunctionName;
   public static final Pattern derivativeFraction;
   public static final Pattern variableAssignment;
   public static final StringHashMap greekSymbols;
   public static final StringHashMap inequalitySymbols;
   public static final StringHashMap constantValues;
   public static final List bracketPairs;
   public static final List openBrackets;
   public static final List closeBrackets;
   public static final List latexIgnoredTokens;
   public static final List bigOperatorNames;

   static {
      // Flag 2 is CASE_INSENSITIVE, so upper-case Latin letters match as well as a to z and the
      // Greek letters listed.
      letterStart = Pattern.compile("^([a-z\u03b1\u03b2\u03b3\u03b4\u03b5\u03b6\u03b7\u03b8\u03b9\u03ba\u03bb\u03bc\u03bd\u03be\u03bf\u03c1\u03c3\u03c4\u03c5\u03c6\u03c7\u03c8\u03c9])(.*)$", 2);
      prefixedLetter = Pattern.compile("^([\\*\\/]*)([a-z\u03b1\u03b2\u03b3\u03b4\u03b5\u03b6\u03b7\u03b8\u03b9\u03ba\u03bb\u03bc\u03bd\u03be\u03bf\u03c1\u03c3\u03c4\u03c5\u03c6\u03c7\u03c8\u03c9])(.*)$", 2);
      constantStart = Pattern.compile("^([\u03c0\u221e])(.*)$", 2);
      prefixedConstant = Pattern.compile("^([\\*\\/]*)([\u03c0\u221e])(.*)$", 2);
      prefixedLatexCommand = Pattern.compile("^([\\*\\/]*)(\\\\[a-z]+)(.*)$", 2);
      latexCommandTerm = Pattern.compile("^([\\*\\/]*)(\\\\[a-z]+)(.*)$", 2);
      // Longer names such as cosh come before cos, so "\coshx" splits into "cosh" and "x". Any
      // other letters after a backslash fall to the [a-z]+ branch, so "\alpha" gives "alpha".
      functionNameStart = Pattern.compile("^\\\\(abs|acos|asin|atan|ceil|floor|cosh|sinh|tanh|cos|sin|tan|exp|log|round|sqrt|matrix|det|int|sum|lim|dif|[a-z]+)(.*)$", 2);
      signStart = Pattern.compile("^([\\+\\-\u00b1])(.*)$");
      multiplyDivideStart = Pattern.compile("^([\\*\\/])(.*)$");
      // The backslash is optional, so bare names like sin are found too; escapeFunctionNames
      // relies on this.
      functionNameAnywhere = Pattern.compile("\\\\{0,1}(abs|acos|asin|atan|ceil|floor|cosh|sinh|tanh|cos|sin|tan|exp|log|round|sqrt|matrix|det|int|sum|lim|dif)", 2);
      absoluteValueBars = Pattern.compile("\\|([^\\|]+)\\|");
      letterDotLetter = Pattern.compile("(?<=[a-zA-Z])\\.(?=[a-zA-Z])");
      // Matches ^0, ^{0} and spaced forms, but the lookahead skips ^05 and ^0.5, where the 0 only
      // starts a longer number.
      zeroExponent = Pattern.compile("\\^\\s*\\{?\\s*0\\s*\\}?(?!\\s*[\\d\\.])");
      trigFunctionName = Pattern.compile("((acos)|(asin)|(atan)|(cosh)|(sinh)|(tanh)|(cos)|(sin)|(tan))", 2);
      // Matches \frac{dy}{dx} or \frac{d}{dx}, with any spacing, plus an optional trailing bar.
      derivativeFraction = Pattern.compile("\\\\frac\\s*\\{\\s*d\\s*y?\\s*\\}\\s*\\{\\s*d\\s*x\\s*\\}(\\s*\\|)?");
      // A single letter, an arrow or equals sign, then the rest: "x→0" gives x, → and 0.
      variableAssignment = Pattern.compile("^([a-z])([\u2192=])(.+)$", 2);
      // Besides Greek letters, this table turns \times and \div into the plain * and / operators
      // and maps \to and \rightarrow to the same arrow.
      StringHashMap symbols = new StringHashMap();
      symbols.put("\\alpha", "\u03b1");
      symbols.put("\\beta", "\u03b2");
      symbols.put("\\gamma", "\u03b3");
      symbols.put("\\delta", "\u03b4");
      symbols.put("\\epsilon", "\u03b5");
      symbols.put("\\zeta", "\u03b6");
      symbols.put("\\eta", "\u03b7");
      symbols.put("\\theta", "\u03b8");
      symbols.put("\\iota", "\u03b9");
      symbols.put("\\kappa", "\u03ba");
      symbols.put("\\lambda", "\u03bb");
      symbols.put("\\mu", "\u03bc");
      symbols.put("\\nu", "\u03bd");
      symbols.put("\\xi", "\u03be");
      symbols.put("\\omicron", "\u03bf");
      symbols.put("\\pi", "\u03c0");
      symbols.put("\\rho", "\u03c1");
      symbols.put("\\sigma", "\u03c3");
      symbols.put("\\tau", "\u03c4");
      symbols.put("\\upsilon", "\u03c5");
      symbols.put("\\phi", "\u03c6");
      symbols.put("\\chi", "\u03c7");
      symbols.put("\\psi", "\u03c8");
      symbols.put("\\omega", "\u03c9");
      symbols.put("\\times", "*");
      symbols.put("\\div", "/");
      symbols.put("\\infty", "\u221e");
      symbols.put("\\Delta", "\u2206");
      symbols.put("\\pm", "\u00b1");
      symbols.put("\\to", "\u2192");
      symbols.put("\\rightarrow", "\u2192");
      symbols.put("\\prime", "\u2032");
      greekSymbols = symbols;
      StringHashMap inequalities = new StringHashMap();
      // Keys here are compiled patterns: >= and => both become ≥, and the \ge pattern also covers
      // \geq, since q may repeat any number of times.
      inequalities.put(Pattern.compile("\\>\\s*\\="), "\u2265");
      inequalities.put(Pattern.compile("\\=\\s*\\>"), "\u2265");
      inequalities.put(Pattern.compile("\\\\ge[q]*"), "\u2265");
      inequalities.put(Pattern.compile("\\<\\s*\\="), "\u2264");
      inequalities.put(Pattern.compile("\\=\\s*\\<"), "\u2264");
      inequalities.put(Pattern.compile("\\\\le[q]*"), "\u2264");
      inequalitySymbols = inequalities;
      new HashMap();
      StringHashMap constants = new StringHashMap();
      // Numeric values for the two symbols that constantStart recognises.
      constants.put("\u03c0", Math.PI);
      constants.put("\u221e", Double.POSITIVE_INFINITY);
      constantValues = constants;
      bracketPairs = Arrays.asList((Object[])(new String[][]{new String[]{"(", ")"}, new String[]{"{", "}"}, new String[]{"[", "]"}}));
      openBrackets = Arrays.asList((Object[])(new String[]{"(", "{", "["}));
      closeBrackets = Arrays.asList((Object[])(new String[]{")", "}", "]"}));
      // The Java escapes make the last three entries real carriage-return, newline and tab
      // characters.
      latexIgnoredTokens = Arrays.asList((Object[])("\\left,\\right,\\operatorname,\r,\n,\t".split(",")));
      bigOperatorNames = Arrays.asList((Object[])("int,sum,lim,dif".split(",")));
   }

   /**
    * args[0] and args[1] give the row and column counts (truncated to int); the remaining args are
    * cells in row-major order. The cell index wraps modulo the cell count, so a 2x2 matrix with
    * three cells uses cells 0, 1, 2, 0. When rows and columns are positive, at least one cell is
    * needed or the modulo divides by zero. Each row, the last included, ends in a LaTeX row break,
    * giving e.g. \begin{pmatrix}a & b \\c & d \\\end{pmatrix}.
    */
   public static String toLatexMatrix(String environment, List args) {
      int rows = (int)((Expression)args.get(0)).constantValue();
      int columns = (int)((Expression)args.get(1)).constantValue();
      String latex = StringFormatter.wrap("\\begin{", environment, "}");
      int cellCount = args.size() - 2;

      for(int row = 0; row < rows; ++row) {
         for(int column = 0; column < columns; ++column) {
            String line = (new StringBuilder(latex)).append(((Expression)args.get((row * columns + column) % cellCount + 2)).toLatex()).toString();
            if (column < columns - 1) {
               line = line.concat(" & ");
            } else {
               line = line.concat(" \\\\");
            }

            latex = line;
         }
      }

      return StringUtils2.concatFour(latex, "\\end{", environment, "}");
   }

   /**
    * Returns the first term and the remainder. A bracket start takes the whole group, a backslash
    * followed by letters takes the command ("\sin x" gives "\sin" and " x"), and anything else
    * takes one character ("ab" gives "a" and "b"). A backslash before a non-letter falls through
    * to one character.
    */
   public static String[] splitLeadingTerm(String text) {
      if (text.length() == 0) {
         return new String[]{"", ""};
      } else if (text.length() == 1) {
         return new String[]{text, ""};
      } else if (openBracketStart.matcher(text).find()) {
         return splitBracketGroup(text);
      } else {
         if (text.startsWith("\\")) {
            Pattern pattern = prefixedLatexCommand;
            if (pattern.matcher(text).find()) {
               Matcher matcher = pattern.matcher(text);
               if (matcher.find()) {
                  return new String[]{matcher.group(2), matcher.group(3)};
               }
            }
         }

         return new String[]{Character.toString(text.charAt(0)), text.substring(1)};
      }
   }

   /**
    * digits is a count of significant digits. Values below 1 in size get trailing zeros and a bare
    * dot trimmed, so 0.2500 becomes 0.25 and 0.0000 becomes 0. Values above one million switch to
    * scientific form such as 2.5E+06.
    */
   public static String formatNumber(int digits, double value) {
      if (Double.isNaN(value)) {
         return "NaN";
      } else if (Double.isInfinite(value)) {
         return value > 0.0D ? "Inf" : "-Inf";
      } else if (Math.abs(value) < 1.0D) {
         return String.format(StringFormatter.buildFormat(digits, "%.", "f"), value).replaceAll("0+$", "").replaceAll("\\.$", "");
      } else if (Math.abs(value) > 1000000.0D) {
         return String.format("%.1E", value);
      } else {
         // The integer digit count is taken from log10. With digits 4 and 123.456, floor(2.09)+1
         // is 3 integer digits, leaving 1 decimal. The max keeps it at zero for large values.
         int decimals = Math.max(0, digits - ((int)Math.floor(Math.log10(Math.abs(value))) + 1));
         // The trailing-zero pattern needs a dot, so 120.0 becomes 120 while an integer result
         // like 120 keeps its zero.
         return String.format(StringFormatter.buildFormat(decimals, "%.", "f"), value).replaceAll("(\\.\\d*?)0+$", "$1").replaceAll("\\.$", "");
      }
   }

   /**
    * Finds the bracket kind that opens text and walks forward counting only that kind, so
    * "(a(b))c" gives "(a(b))" and "c". An empty pair gives two empty strings, and an unclosed
    * group like "(ab" gives "ab" with the opener dropped. Text that starts with no bracket comes
    * back whole as the head.
    */
   public static String[] splitBracketGroup(String text) {
      List pairs = bracketPairs;
      int count = pairs.size();
      int i = 0;
      while (i < count) {
         String[] pair = (String[])pairs.get(i);
         if (!text.startsWith(pair[0])) {
            ++i;
         } else {
            String open = pair[0];
            String close = pair[1];
            if (!text.startsWith(open)) {
               return new String[]{"", text};
            } else if (text.equals(open + close)) {
               return new String[]{"", ""};
            } else {
               StringBuilder builder = new StringBuilder();
               int length = text.length();
               builder.append(open);
               int depth = 1;

               for(int index = 1; index < length; ++index) {
                  String ch = Character.toString(text.charAt(index));
                  if (ch.equals(open)) {
                     ++depth;
                  } else if (ch.equals(close)) {
                     --depth;
                  }

                  builder.append(ch);
                  if (depth == 0) {
                     break;
                  }
               }

               return depth > 0 ? new String[]{builder.toString().substring(1), ""} : new String[]{builder.toString(), builder.toString().length() < text.length() ? text.substring(builder.toString().length()) : ""};
            }
         }
      }

      return new String[]{text, ""};
   }

   /**
    * Repeats passes until a pass changes nothing, trying each bracket kind in turn. "{(x+1)}"
    * loses the braces in the first pass and the parentheses in the second, giving "x+1".
    */
   public static String stripEnclosingBrackets(String text) {
      List pairs = bracketPairs;
      int count = pairs.size();

      boolean changed = true;
      while (changed) {
         String stripped = text;

         for(int i = 0; i < count; ++i) {
            String[] pair = (String[])pairs.get(i);
            if (stripped.startsWith(pair[0])) {
               stripped = stripEnclosingPair(stripped, pair[0], pair[1]);
            }
         }

         changed = text.length() != stripped.length();
         text = stripped;
      }

      return text;
   }

   public static String stripEnclosingPair(String text, String openBracket, String closeBracket) {
      // The length check keeps "()" as it is; only the first character of each bracket string is
      // compared.
      if (text.length() > 2 && text.startsWith(openBracket) && text.endsWith(closeBracket)) {
         int length = text.length();
         int depth = 0;

         for(int i = 0; i < length; ++i) {
            if (text.charAt(i) == openBracket.charAt(0)) {
               ++depth;
            } else if (text.charAt(i) == closeBracket.charAt(0)) {
               --depth;
            }

            // If the depth returns to zero before the last character, the outer brackets are not
            // one pair, as in "(a)+(b)", so the text stays unchanged.
            if (depth == 0 && i < length - 1) {
               return text;
            }
         }

         // Recursion removes nested layers of the same kind, so "((x))" becomes "x".
         return stripEnclosingPair(text.substring(1, text.length() - 1), openBracket, closeBracket);
      } else {
         return text;
      }
   }

   /**
    * Consumes one leading * or / and marks the factor as a division only for /. Without a prefix
    * the factor is marked as not a division and the text comes back unchanged.
    */
   public static String parseDivisionPrefix(String text, Factor factor) {
      Matcher matcher = multiplyDivideStart.matcher(text);
      if (matcher.find()) {
         factor.setDivision(!matcher.group(1).equals("*"));
         return matcher.group(2);
      } else {
         factor.setDivision(false);
         return text;
      }
   }

   /**
    * Rewrites each \frac into an inline division by taking the next two terms with
    * splitLeadingTerm, which keeps their brackets: "1+\frac{a}{b}c" becomes "1+{a}/{b}c". The
    * recursion runs over the rewritten text, so later and nested fractions are converted too. A
    * \frac at the very end is simply dropped.
    */
   public static String convertFracToDivision(String text) {
      if (text.length() == 0) {
         return text;
      } else {
         int index = text.indexOf("\\frac");
         if (index == -1) {
            return text;
         } else {
            StringBuilder builder = new StringBuilder(text.substring(0, index));
            text = text.substring(index + 5);
            if (text.length() != 0) {
               String[] first = splitLeadingTerm(text);
               String[] second = splitLeadingTerm(first[1]);
               text = first[0] + "/" + second[0] + second[1];
            }

            return builder.append(convertFracToDivision(text)).toString();
         }
      }
   }

   /**
    * Gives each function name a backslash, recursing on what follows the match, so "2sin(x)"
    * becomes "2\sin(x)". The match is case-insensitive and can sit inside a longer word: "cost"
    * becomes "\cost".
    */
   public static String escapeFunctionNames(String text) {
      if (text.length() == 0) {
         return text;
      } else {
         Matcher matcher = functionNameAnywhere.matcher(text);
         if (matcher.find()) {
            String name = matcher.group(0);
            int start = matcher.start();
            String prefix;
            if (start > 0) {
               prefix = text.substring(0, start);
            } else {
               prefix = "";
            }

            String command;
            if (name.startsWith("\\")) {
               command = name;
            } else {
               command = "\\".concat(name);
            }

            text = text.substring(start + matcher.group(0).length());

            // Drop braces that only wrap the function name.
            String trimmedPrefix;
            // For "a{sin}(x)" the prefix "a{" and the remainder "}(x)" lose the brace pair, giving
            // "a\sin(x)".
            while(prefix.length() > 0 && prefix.endsWith("{") && text.length() > 0 && text.startsWith("}")) {
               trimmedPrefix = prefix.substring(0, prefix.length() - 1);
               prefix = text.substring(1);
               text = prefix;
               prefix = trimmedPrefix;
            }

            return prefix.concat(command).concat(escapeFunctionNames(text));
         } else {
            return text;
         }
      }
   }
}
