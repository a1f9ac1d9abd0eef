/*
 * Represents a sum of signed terms, each a list of factors, and provides parsing, algebra and
 * rendering on that form. The string constructor walks the text with MathParser patterns and
 * recurses into brackets, scripts and function arguments. differentiate, divide, multiply and
 * power build new structure from clones, while expand, negate, flatten, substitute and simplify
 * rewrite the public terms list in place. simplify chains flatten, per-term factor merging, expand
 * and pairwise term merging, then runs again until the rendered text stops changing. Rendering
 * goes through toString and toLatex, and toLatex normalizes each term as it goes.
 */
package unnamed;

import com.zenvotro.mathsolver.functions.FactorialFuncValue;
import com.zenvotro.mathsolver.functions.GenericFuncValue;
import com.zenvotro.mathsolver.functions.MathBaseFuncValue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;

public final class Expression {
   /**
    * An empty list gives 0 from constantValue and evaluate, yet isNumeric returns false for it and
    * isValid returns true.
    */
   public ArrayList<Term> terms;
   public Expression() {
      terms = new ArrayList<Term>();
   }
   /**
    * Builds one term holding a NumberFactor of the magnitude. A negative value sets the term sign
    * to "-", so -3 becomes sign "-" with factor 3; otherwise the sign stays as Term creates it.
    */
   public Expression(double designNumber) {
      ArrayList<Term> list = terms = new ArrayList<Term>();
      var term = new Term();
      if (designNumber < 0d) {
         term.sign = "-";
      }
      var argValue = new NumberFactor(Math.abs(designNumber));
      term.factors.add(argValue);
      list.add(term);
   }
   /**
    * Adds a clone of the given term, not the term object itself.
    */
   public Expression(Term strArgParam) {
      terms = new ArrayList<Term>();
      terms.add(strArgParam.clone());
   }
   // Leaves terms unset; the caller assigns the list itself.
   public Expression(int marker) {
   }
   /**
    * Parses str left to right. Each pass of the loop removes a prefix of str and appends to the
    * current term. If signStart does not match, the first term gets "+"; otherwise its sign is
    * group 1 and parsing continues on group 2.
    */
   public Expression(String str) {
      ArrayList<Term> list = new ArrayList<Term>();
      terms = list;
      list.clear();
      var term = new Term();
      list.add(term);
      var m = MathParser.signStart.matcher(str);
      if (!m.find()) {
         term.sign = "+";
      } else {
         term.sign = m.group(1);
         str = m.group(2);
      }
      // The branches run in a fixed order (constant, number, letter, bracket, then the rest), so
      // when several patterns could match, the earlier check decides the factor kind.
      loop:
      while (str.length() > 0) {
         ArrayList<Factor> factors = term.factors;
         // The factor is added before parseDivisionPrefix runs so that call can mark it as a
         // divisor. If constantStart then fails, the factor keeps empty text; otherwise its value
         // is looked up in constantValues by name.
         if (MathParser.prefixedConstant.matcher(str).find()) {
            var constantFactor = new ConstantFactor();
            constantFactor.text = "";
            factors.add(constantFactor);
            str = MathParser.parseDivisionPrefix(str, constantFactor);
            m = MathParser.constantStart.matcher(str);
            if (m.find()) {
               String name = constantFactor.text = m.group(1);
               constantFactor.value = (Double) MathParser.constantValues.get(name);
               str = m.group(2);
            }
            continue;
         }
         // Same steps as for constants. If numberStart fails after the prefix, the factor keeps
         // the value it was constructed with.
         if (MathParser.prefixedNumber.matcher(str).find()) {
            var numberFactor = new NumberFactor();
            factors.add(numberFactor);
            str = MathParser.parseDivisionPrefix(str, numberFactor);
            m = MathParser.numberStart.matcher(str);
            if (m.find()) {
               numberFactor.value = Double.parseDouble(m.group(1));
               str = m.group(2);
            }
            continue;
         }
         // If letterStart fails after the division prefix, the variable keeps its empty name.
         if (MathParser.prefixedLetter.matcher(str).find()) {
            var variableFactor = new VariableFactor();
            variableFactor.name = "";
            factors.add(variableFactor);
            str = MathParser.parseDivisionPrefix(str, variableFactor);
            m = MathParser.letterStart.matcher(str);
            if (m.find()) {
               variableFactor.name = m.group(1);
               str = m.group(2);
            }
            continue;
         }
         // splitBracketGroup returns the bracketed group and the remaining text. The group,
         // without its enclosing brackets, is parsed by a recursive constructor call, so nesting
         // depth is handled by recursion.
         if (MathParser.prefixedOpenBracket.matcher(str).find()) {
            var inner = new ExpressionTerm();
            inner.value = null;
            factors.add(inner);
            var groupParts = MathParser.splitBracketGroup(MathParser.parseDivisionPrefix(str, inner));
            inner.value = new Expression(MathParser.stripEnclosingBrackets(groupParts[0]));
            str = groupParts[1];
            continue;
         }
         // Text starting with ^ or _ skips this block and reaches parseScripts at the bottom of
         // the loop, which attaches the scripts to the last factor.
         if (!str.startsWith("^") && !str.startsWith("_")) {
            // A sign ends the current term. A new Term is appended and takes the sign, and the
            // factors that follow go into it.
            if (MathParser.signStart.matcher(str).find()) {
               term = new Term();
               list.add(term);
               m = MathParser.signStart.matcher(str);
               if (!m.find()) {
                  term.sign = "+";
                  continue;
               }
               term.sign = m.group(1);
               str = m.group(2);
               continue;
            }
            if (MathParser.prefixedLatexCommand.matcher(str).find()) {
               // This NumberFactor only records whether a division prefix came before the command.
               // Its flag is copied onto the function value once that value is built.
               Factor latexCall = new NumberFactor();
               var afterDivision = MathParser.parseDivisionPrefix(str, latexCall);
               m = MathParser.functionNameStart.matcher(afterDivision);
               m.find();
               var funcName = m.group(1);
               var funcDefValue = MathBaseFuncValue.CreateInstance(funcName, new ArrayList<Expression>());
               // When CreateInstance returns null for the name, a GenericFuncValue with that name
               // is used instead.
               if (funcDefValue == null) {
                  funcDefValue = new GenericFuncValue(funcName, new ArrayList<Expression>());
               }
               var funcArgs = m.group(2);
               // Attach any ^ and _ groups to the function before reading its arguments.
               while (true) {
                  // parseScripts takes at most one ^ and then one _ per call, so a subscript
                  // written before a superscript needs two passes. The loop ends when a pass
                  // returns its input unchanged.
                  var next = parseScripts(funcArgs, funcDefValue);
                  if (funcArgs.equals(next)) {
                     String[] parts;
                     // Big operators take all remaining text as their argument, which leaves str
                     // empty afterwards. Other functions take only the leading term that
                     // splitLeadingTerm returns.
                     if (MathParser.bigOperatorNames.contains(funcName)) {
                        parts = new String[]{next, ""};
                     } else {
                        parts = MathParser.splitLeadingTerm(next);
                     }
                     var argList = MathParser.stripEnclosingBrackets(parts[0]);
                     ArrayList<Expression> exprs = new ArrayList<Expression>();
                     ArrayList<String> strs = new ArrayList<String>();
                     var sts = "";
                     int depth = 0;
                     // Split on top-level commas only.
                     for (int i = 0; i < argList.length(); i++) {
                        var c = Character.toString(argList.charAt(i));
                        // A comma separates arguments only at depth zero and after some text. A
                        // leading comma is kept, so ",a" stays one argument, while "a,b" yields
                        // "a" and "b".
                        if (c.equals(",") && depth == 0 && sts.length() > 0) {
                           strs.add(sts);
                           sts = "";
                        } else {
                           if (MathParser.openBrackets.contains(c)) {
                              depth++;
                           } else if (MathParser.closeBrackets.contains(c)) {
                              depth--;
                           }
                           sts = sts.concat(c);
                        }
                     }
                     // Adds the text after the last separator, so an empty argument list adds no
                     // inputs at all.
                     if (sts.length() > 0) {
                        strs.add(sts);
                     }
                     for (var sts2 : strs) {
                        exprs.add(new Expression(sts2));
                     }
                     // The parsed arguments are appended after any inputs the function already
                     // holds.
                     funcDefValue.getInputs().addAll(exprs);
                     funcDefValue.setDivision(latexCall.IsDivision());
                     factors.add(funcDefValue);
                     str = parts[1];
                     // Resumes the outer parse after the call. The inner while(true) exits only
                     // through this jump.
                     continue loop;
                  }
                  funcArgs = next;
               }
            }
            // The command becomes a Variable in a term of its own. If the current term already has
            // factors, a new term is opened first. Group 2 of latexCommandTerm is the name and
            // group 3 is the remaining text.
            if (MathParser.latexCommandTerm.matcher(str).find()) {
               if (!factors.isEmpty()) {
                  term = new Term();
                  list.add(term);
               }
               var args = new Variable();
               args.name = "";
               term.factors.add(args);
               var mVar = MathParser.latexCommandTerm.matcher(MathParser.parseDivisionPrefix(str, args));
               mVar.find();
               args.name = mVar.group(2);
               str = mVar.group(3);
               continue;
            }
            var argName = "" + str.charAt(0);
            // A degree sign is not a factor. It is stored as the Unit of the last factor, and only
            // when such a factor exists.
            if (argName.equals("\u00b0") && !factors.isEmpty()) {
               ((Factor) StringFormatter.fromEnd(1, factors)).Unit = argName;
               str = str.substring(1);
               continue;
            }
            // "!" replaces the last factor with a FactorialFuncValue wrapping it, so "3!" still
            // has a single factor in its term.
            if (argName.equals("!") && !factors.isEmpty()) {
               var last = (Factor) StringFormatter.fromEnd(1, factors);
               factors.set(factors.size() - 1, new FactorialFuncValue(last));
               str = str.substring(1);
               continue;
            }
            // Any other character becomes a Variable isolated in its own term. A new term is
            // opened before it if the current term has factors, and another is opened after it, so
            // the following factors cannot join it.
            if (!factors.isEmpty()) {
               term = new Term();
               list.add(term);
            }
            term.factors.add(new Variable("" + str.charAt(0)));
            term = new Term();
            list.add(term);
            str = str.substring(1);
            continue;
         }
         // Reached only for text starting with ^ or _. With no factor to attach it to, one
         // character is dropped.
         if (factors.isEmpty()) {
            str = str.substring(1);
            continue;
         }
         str = parseScripts(str, (Factor) StringFormatter.fromEnd(1, factors));
      }
   }
   
   // Consumes a leading "^" group and then a leading "_" group, attaching them to the factor.
   public static String parseScripts(String str, Factor factor) {
      if (str.startsWith("^")) {
         str = str.substring(1);
         // A bare "^" at the end of the text is consumed without setting a superscript, because no
         // text follows it.
         if (str.length() > 0) {
            var parts = MathParser.splitLeadingTerm(str);
            factor.setSuperscript(new Expression(MathParser.stripEnclosingBrackets(parts[0])));
            str = parts[1];
         }
      }
      // The subscript check runs after the superscript check, so "^a_b" is handled in one call but
      // "_b^a" leaves "^a" for the caller.
      if (str.startsWith("_")) {
         str = str.substring(1);
         if (str.length() > 0) {
            var parts = MathParser.splitLeadingTerm(str);
            factor.setSubscript(new Expression(MathParser.stripEnclosingBrackets(parts[0])));
            str = parts[1];
         }
      }
      return str;
   }
   
   /**
    * Names are gathered per term, passed through FileUtils.distinct and sorted. The merged list
    * then goes through distinct and a sort again, and that final sort decides the order returned.
    */
   public List<String> assignableVariableNames() {
      var result = new ArrayList<String>();
      for (var term : terms) {
         var strings = new ArrayList<String>();
         for (var f : term.factors) {
            strings.addAll(f.AssignableVariableNames());
         }
         strings = FileUtils.<String>distinct(strings);
         Collections.sort(strings);
         result.addAll(strings);
         
      }
      result = FileUtils.<String>distinct(result);
      Collections.sort(result);
      return result;
   }
   
   /**
    * True only for exactly one term holding exactly one number, variable factor or
    * MathBaseFuncValue. Unlike isSingleVariable, it checks neither scripts nor division flags, and
    * it ignores the term sign, so "-x" counts as atomic.
    */
   public boolean isAtomic() {
      if (terms.size() == 1) {
         var term = terms.get(0);
         if (term.factors.size() == 1) {
            var f = term.factors.get(0);
            if (f instanceof NumberFactor || f instanceof VariableFactor || f instanceof MathBaseFuncValue) {
               return true;
            }
         }
      }
      return false;
   }
   
   /**
    * Differentiates term by term. Each term's factors are cloned into u if they do not mention
    * varName, into vDivision (with the division flag cleared) if they mention it and are divisors,
    * and into v otherwise. A term with no dependent factor becomes the constant 0. This
    * expression's terms are only read, never written.
    */
   public Expression differentiate(String varName) {
      var result = new Expression();
      for (var term: terms) {
         var r = result.terms;
         var u = new ArrayList<Factor>();
         var v = new ArrayList<Factor>();
         var vDivision = new ArrayList<Factor>();
         for (var f : term.factors) {
            if (!f.VariableNames().contains(varName)) {
               u.add(f.clone());
            } else if (f.IsDivision) {
               var copy = f.clone();
               copy.IsDivision = false;
               vDivision.add(copy);
            } else {
               v.add(f.clone());
            }
         }
         Term clone;
         if (v.size() == 0 && vDivision.size() == 0) {
            var numberFactor = new NumberFactor(0d);
            clone = new Term((Factor) numberFactor);
         }
         else
         {
            clone = new Term();
            clone.sign = term.sign;
            var factors = clone.factors;
            factors.addAll(u);
            // With no dependent divisor, the constant factors u are followed by a single
            // variableTerm factor built from v.
            if (vDivision.size() == 0) {
               factors.add(Term.variableTerm(varName, v));
            } else if (v.size() != 0) {
               var vCopies = new ArrayList<Factor>();
               vCopies.addAll(Term.copyFactors(v));
               var list = new ArrayList<Factor>();
               list.addAll(Term.copyFactors(vDivision));
               var u2 = new Expression();
               var uList = new Term();
               var vPlusList = new Term();
               vPlusList.sign = "+";
               for (var div : list) {
                  vPlusList.factors.add(div.clone());
               }
               uList.factors.addAll(vPlusList.factors);
               uList.factors.add(Term.variableTerm(varName, v));
               u2.terms.add(uList);
               var vList = new Term();
               vList.sign = "-";
               var list2 = new ArrayList<Factor>();
               for (var f : vCopies) {
                  list2.add(f.clone());
               }
               vList.factors.addAll(list2);
               vList.factors.add(Term.variableTerm(varName, vDivision));
               u2.terms.add(vList);
               var v2Term = new Term();
               v2Term.sign = "+";
               for (var v4 : list) {
                  v2Term.factors.add(v4.clone());
               }
               // power wraps D in an ExpressionTerm with superscript 2. Passing true to divide
               // changes u2 in place instead of a clone.
               var v2Expr = new Expression(v2Term).power(new Expression(2d));
               var t = new ExpressionTerm(v2Expr);
               var v2ExprTerm = new Term((Factor) t);
               factors.add(new ExpressionTerm(u2.divide(new Expression(v2ExprTerm), true)));
            } else {
               var list = new ArrayList<Factor>();
               list.addAll(Term.copyFactors(vDivision));
               var u2 = new Expression();
               var one = new NumberFactor(1d);
               var uList = new Term((Factor) one);
               uList.sign = "-";
               uList.factors.add(Term.variableTerm(varName, vDivision));
               u2.terms.add(uList);
               var v2Term = new Term();
               v2Term.sign = "+";
               for (var v4 : list) {
                  v2Term.factors.add(v4.clone());
               }
               var v2Expr = new Expression(v2Term).power(new Expression(2d));
               var t = new ExpressionTerm(v2Expr);
               var v2ExprTerm = new Term((Factor) t);
               factors.add(new ExpressionTerm(u2.divide(new Expression(v2ExprTerm), true)));
            }
            
         }
         r.add(clone);
         
      }
      return result;
   }
   
   /**
    * With isDesignate true this expression is changed and returned; otherwise a clone is. An empty
    * divisor leaves the result unchanged. A one-term divisor has its factors appended to every
    * term with the division flag flipped and the signs combined, so dividing by 1/z ends up
    * multiplying by z. A divisor with several terms is appended whole, as one ExpressionTerm
    * marked as a division.
    */
   public Expression divide(Expression arg, boolean isDesignate) {
      Expression result;
      if (isDesignate) {
         result = this;
      } else {
         result = clone();
      }
      if (!arg.terms.isEmpty()) {
         if (arg.terms.size() == 1) {
            for (var term : result.terms) {
               // The divisor term is cloned again for each term of the result, so no two terms
               // share factor objects.
               var term2 = arg.terms.get(0);
               var divisors = term2.clone().factors;
               for (var factor2 : divisors) {
                  factor2.setDivision(!factor2.IsDivision());
                  
               }
               term.factors.addAll(divisors);
               term.sign = term.combineSign(term2.sign);
            }
         } else {
            for (var term : result.terms) {
               Factor div = new ExpressionTerm(arg.clone());
               div.setDivision(true);
               term.factors.add(div);
            }
         }
      }
      
      return result;
   }
   
   /**
    * Distributes bracketed sums within each term, rewrites terms in place and returns this.
    */
   public Expression expand(int recLimit, ExpandContext contextArg) {
      var result = new ArrayList<Term>();
      for (var term : terms) {
         var numerators = new ArrayList<Factor>();
         for (var f : term.factors) {
            if (f instanceof ExpressionTerm) {
               var t = (ExpressionTerm)f;
               // A bracketed sum with a positive integer exponent is replaced by that many copies
               // without the exponent, so (a+b)^3 becomes three (a+b) factors ready for
               // distribution. The superscript is also cleared on t itself.
               if (t.HasSuperscript() && t.getSuperscript().isPositiveInteger()) {
                  var list = new ArrayList<ExpressionTerm>();
                  var integer = (int) t.getSuperscript().constantValue();
                  t.setSuperscript(null);
                  for (int i = 0; i < integer; i++) {
                     var copy = (ExpressionTerm)t.clone();
                     copy.setSuperscript(null);
                     list.add(copy);
                  }
                  
                  numerators.addAll(list);
               } else {
                  numerators.add(t);
               }
            } else {
               numerators.add(f);
            }
         }
         term.factors.clear();
         term.factors.addAll(numerators);
         var numerators2 = new ArrayList<Factor>();
         var numerators3 = new ArrayList<Factor>();
         var coeffs = new ArrayList<Expression>();
         var coeffs2 = new ArrayList<Expression>();
         // Each factor is expanded and then sorted. Bracketed sums without scripts go to coeffs,
         // or to coeffs2 if they are divisors. Other divisors are copied with the flag cleared
         // into numerators3, and all remaining factors go to numerators2.
         for (var f : term.factors) {
            f.Expand(recLimit, contextArg);
            if (f.IsDivision()) {
               if (f instanceof ExpressionTerm && !f.HasSubscript() && !f.HasSuperscript()) {
                  coeffs2.add(((ExpressionTerm)f).value);
               } else {
                  var copy = f.clone();
                  copy.setDivision(false);
                  numerators3.add(copy);
               }
            } else if (f instanceof ExpressionTerm && !f.HasSubscript() && !f.HasSuperscript()) {
               coeffs.add(((ExpressionTerm)f).value);
            } else {
               numerators2.add(f);
            }
         }
         Expression distributedRes;
         // A term with at most one factor, or with no bracketed sum, passes through as a copy.
         if (term.factors.size() <= 1) {
            distributedRes = new Expression(term);
         } else if (coeffs.isEmpty() && coeffs2.isEmpty()) {
            distributedRes = new Expression(term);
         } else {
            // Term.fromParts rebuilds the numerator and the denominator, then the denominator
            // divides the numerator. An empty numerator is replaced by 1, so 1/(a+b)·1/(c+d)
            // becomes 1 divided by the expanded denominator.
            var exprNumerator = new Expression();
            if (!numerators2.isEmpty() || !coeffs.isEmpty()) {
               exprNumerator = Term.fromParts(numerators2, coeffs);
            }
            var exprDenominator = new Expression();
            if (!numerators3.isEmpty() || !coeffs2.isEmpty()) {
               exprDenominator = Term.fromParts(numerators3, coeffs2);
            }
            
            distributedRes = new Expression();
            
            if (!exprNumerator.terms.isEmpty()) {
               distributedRes.terms.addAll(exprNumerator.terms);
            } else {
               distributedRes = new Expression(1d);
            }
            
            if (!exprDenominator.terms.isEmpty()) {
               distributedRes = distributedRes.divide(exprDenominator, false);
            }
            
            // The term's own sign is applied after distribution by negating every resulting term.
            if (term.sign.equals("-")) {
               distributedRes.negate();
            }
            for (var item : distributedRes.terms) {
               item.normalize();
            }
         }
         result.addAll(distributedRes.terms);
         
      }
      terms.clear();
      terms.addAll(result);
      return this;
   }
   
   /**
    * Comparison ignores order: the sizes must match and each term of either side must be contained
    * in the other, using Term.equals. Multiplicity is not compared, so [a,a,b] equals [a,b,b].
    */
   @Override
   public boolean equals(Object obj) {
      var sz = terms.size();
      if (obj == null || obj.getClass() != Expression.class || sz != ((Expression)obj).terms.size()) {
         return false;
      }
      for (int i = 0; i < sz; i++) {
         if (!(terms.contains(((Expression)obj).terms.get(i)) && ((Expression)obj).terms.contains(terms.get(i)))) {
            return false;
         }
      }
      return true;
   }
   
   /**
    * Matches variableAssignment against the rendered text. On a match, group 1 becomes the key and
    * group 3 is parsed as the value. find runs once, so the map holds at most one entry and is
    * empty when nothing matches.
    */
   public HashMap<String, Expression> toAssignmentMap() {
      var result = new HashMap<String, Expression>();
      var s = toString();
      
      var m = MathParser.variableAssignment.matcher(s);
      if (m.find()) {
         var value = new Expression(m.group(3));
         result.put(m.group(1), value);
      }
      return result;
   }
   
   /**
    * Any term without factors, or any factor that cannot convert to a double, makes the result
    * false.
    */
   public boolean isNumeric() {
      if (!terms.isEmpty()) {
         for (var t : terms) {
            
            if (t.factors.isEmpty()) {
               return false;
            }
            for (var f : t.factors) {
               if (!f.IsConvertibleToDouble()) {
                  return false;
               }
               
            }
         }
         return true;
      }
      return false;
   }
   
   /**
    * Only a single term can be constant here, so a sum of two numbers is not constant until
    * simplify merges them.
    */
   public boolean isConstant() {
      if (terms.size() == 1) {
         return terms.get(0).isConstant();
      }
      return false;
   }
   
   /**
    * Uses exact double equality, so a value such as 0.9999999 is not one.
    */
   public boolean isOne() {
      return isConstant() && constantValue() == 1d;
   }
   
   /**
    * The int cast truncates, so 2.5 becomes 2 and fails the equality while 3.0 passes. Values
    * beyond int range fail too, because the cast saturates. Zero and negative values are rejected
    * by the last check.
    */
   public boolean isPositiveInteger() {
      if (isConstant()) {
         var v = constantValue();
         var iv = (int)v;
         if (iv == v) {
            return constantValue() > 0d;
         }
      }
      return false;
   }
   
   /**
    * Only factor-level validity is checked. An expression with no terms, or only empty terms, is
    * valid.
    */
   public boolean isValid() {
      for (var term : terms) {
         for (var f : term.factors) {
            if (!f.IsValid()) {
               return false;
            }
         }
      }
      return true;
   }
   
   /**
    * Requires one term with one VariableFactor that has neither subscript nor superscript. The
    * term sign and the division flag are not checked.
    */
   public boolean isSingleVariable() {
      if (terms.size() == 1) {
         var term = terms.get(0);
         if (term.factors.size() == 1) {
            var f = term.factors.get(0);
            if (f instanceof VariableFactor && !f.HasSubscriptOrSuperscript()) {
               return true;
            }
         }
      }
      return false;
   }
   
   /**
    * Multiplies every term of the receiver by every term of argIn, appending cloned factors and
    * combining signs, so (a+b)(c-d) yields four terms. isArgIn0 true changes this; otherwise a
    * clone is changed. An empty argIn leaves the result with no terms.
    */
   public Expression multiply(Expression argIn, boolean isArgIn0) {
      Expression argIn2;
      if (isArgIn0) {
         argIn2 = this;
      } else {
         argIn2 = clone();
      }
      var result = new ArrayList<Term>();
      for (var t : argIn2.terms) {
         for (var a : argIn.terms) {
            var r = t.clone();
            r.factors.addAll(a.clone().factors);
            r.sign = r.combineSign(a.sign);
            result.add(r);
         }
      }
      argIn2.terms.clear();
      argIn2.terms.addAll(result);
      return argIn2;
   }
   
   /**
    * Terms that are neither positive per isPositive nor signed "-" keep their sign unchanged.
    */
   public void negate() {
      for (var term : terms) {
         if (term.isPositive()) {
            term.sign = "-";
         } else if (term.sign.equals("-")) {
            term.sign = "+";
         }
         
      }
   }
   
   /**
    * An empty exponent returns a plain clone. Otherwise the result is one term whose only factor
    * wraps a clone of this, with a clone of argIn as its superscript. Nothing is multiplied out;
    * expand does that for positive integer exponents.
    */
   public Expression power(Expression argIn) {
      if (argIn.terms.isEmpty()) {
         return clone();
      }
      Factor newFactor = new ExpressionTerm(clone());
      newFactor.setSuperscript(argIn.clone());
      var res = new Expression();
      
      var term2 = new Term();
      term2.factors.add(newFactor);
      res.terms.add(term2);
      return res;
   }
   
   public Expression simplify(int recLimitIn, ExpandContext context) {
      // The saved text is compared at the end, and simplify runs again until a pass leaves the
      // rendered text unchanged.
      var original = toString();
      flatten();
      
      for (var term : terms) {
         for (var factor : term.factors) {
            factor.Simplify(recLimitIn + 1, context);
         }
         // Merge factors sharing a base and subscript into one factor.
         var toCombine = new ArrayList<Factor>();
         var fs = new ArrayList<Factor>(term.factors);
         while (!fs.isEmpty()) {
            // n0 absorbs, through CombineSuperscript, every later factor with an equal base and
            // subscript. Those factors are dropped and the rest go to the next round. For x, y, x
            // the first round keeps x, absorbing the second x, and the next keeps y.
            var n0 = fs.remove(0);
            var divisions = new ArrayList<Factor>();
            for (int i = 0; i < fs.size(); i++) {
               var f = fs.get(i);
               if (f.BaseEquals(n0) && n0.SubscriptEquals(f.getSubscript())) {
                  n0.CombineSuperscript(f);
               } else {
                  divisions.add(f);
               }
            }
            fs = divisions;
            toCombine.add(n0);
         }
         term.factors.clear();
         term.factors.addAll(toCombine);
         for (var f : term.factors) {
            if (f.HasSubscript()) {
               f.getSubscript().simplify(recLimitIn + 2, context);
            }
            if (f.HasSuperscript()) {
               f.getSuperscript().simplify(recLimitIn + 2, context);
            }
            f.Simplify(recLimitIn + 2, context);
         }
         
         Collections.sort(term.factors, new EntryComparator((byte)18));
         var divisions2 = new ArrayList<Factor>();
         var prod = 1d;
         // Factors convertible to double are multiplied into prod and removed from the list. A
         // negative product flips the term sign, and its magnitude becomes one NumberFactor placed
         // first.
         for (var f : term.factors) {
            if (f.IsConvertibleToDouble()) {
               prod *= f.ToDouble();
            } else {
               divisions2.add(f);
            }
            
         }
         // A product of exactly 1 is dropped unless no other factor remains, so 1·x becomes x
         // while a lone 1 stays.
         if (prod != 1d || divisions2.isEmpty()) {
            if (prod < 0d) {
               if (term.isPositive()) {
                  term.sign = "-";
               } else if (term.sign.equals("-")) {
                  term.sign = "+";
               }
               
            }
            prod = Math.abs(prod);
            var designNumber = new NumberFactor(prod);
            divisions2.add(0, (Factor) designNumber);
         }
         
         term.factors.clear();
         term.factors.addAll(divisions2);
         
      }
      expand(recLimitIn, context);
      int i2 = 0;
      
      // For the term at i2, the first later term that canCombine with it is merged into position
      // i2 and removed. The same i2 is scanned again, because a merge changes the size and blocks
      // the advance below.
      while (i2 < terms.size() - 1) {
         var t1 = terms.get(i2);
         int size = terms.size();
         int next;
         int i = next = i2 + 1;
         while (i < size) {
            if (i >= terms.size() || !t1.canCombine(terms.get(i))) {
               i = i + 1;
               continue;
            }
            var t2 = terms.get(i);
            Term combined2;
            // Two constants are summed. The sign of the sum goes to the term sign and its
            // magnitude to the NumberFactor, so a sum of -2 gives sign "-" and factor 2.
            if (t1.isConstant() && t2.isConstant()) {
               var c1 = t1.numericValue();
               var c2 = t2.numericValue();
               var newConstant = c1 + c2;
               var constantMonomial = new ArrayList<Term>();
               
               var m = new Term();
               if (newConstant < 0d) {
                  m.sign = "-";
               }
               newConstant = Math.abs(newConstant);
               var nf = new NumberFactor(newConstant);
               m.factors.add((Factor) nf);
               constantMonomial.add(m);
               combined2 = constantMonomial.get(0);
            } else if (!t1.canCombine(t2)) {
               var a = new Expression(t1);
               var b = new Expression(t2);
               var newSum = new Term();
               var sumExprFactor = new ExpressionTerm(a);
               newSum.factors.add(sumExprFactor);
               var bSumFactor = new ExpressionTerm(b);
               newSum.factors.add(bSumFactor);
               combined2 = newSum;
            } else {
               // clonedA is t1.clone().clearFactors(). An ExpressionTerm holding emptyCopy of t1
               // and of t2, each keeping its own sign, is inserted as its first factor.
               var clonedA = t1.clone().clearFactors();
               
               var a2 = t1.emptyCopy();
               a2.sign = t1.sign;
               
               var b2 = t2.emptyCopy();
               b2.sign = t2.sign;
               
               var factorsToSum = Arrays.asList(new Term[]{a2, b2});
               var newSumExpr = new Expression(0);
               newSumExpr.terms = new ArrayList<Term>();
               for (var item : factorsToSum) {
                  newSumExpr.terms.add(item.clone());
               }
               
               var localFactor = new ExpressionTerm(newSumExpr);
               
               clonedA.factors.add(0, localFactor);
               combined2 = clonedA;
            }
            terms.set(i2, combined2);
            terms.remove(i);
            break;
         }
         // Only move on when nothing was merged into the current term.
         if (size == terms.size()) {
            i2 = next;
         }
      }
      for (var  term : terms) {
         term.normalize();
      }
      // The recursive call passes the same recLimitIn, so only a stable rendering ends the
      // recursion.
      return toString().equals(original) ? this : simplify(recLimitIn, context);
   }
   
   /**
    * Base variables whose name is a key are replaced by the result of substituteValue, at the same
    * position in the factor list. The substitution recurses into bracketed sums, scripts and
    * function arguments, and it changes this expression in place.
    */
   public void substitute(Map substitutions) {
      for (var term : terms) {
         
         var factorized = new ArrayList<Factor>();
         for (var f : term.factors) {
            if (f.IsBaseVariable()) {
               var varf = (VariableFactor)f;
               var name = varf.name;
               if (substitutions.containsKey(name)) {
                  f = varf.substituteValue(substitutions.get(name));
               }
            } else if (f instanceof ExpressionTerm) {
               ((ExpressionTerm)f).value.substitute(substitutions);
            }
            
            if (f.HasSubscript()) {
               f.getSubscript().substitute(substitutions);
            }
            if (f.HasSuperscript()) {
               f.getSuperscript().substitute(substitutions);
            }
            if (f instanceof MathBaseFuncValue) {
               ((MathBaseFuncValue) f).SubstituteVariables(substitutions);
            }
            factorized.add(f);
         }
         term.factors.clear();
         term.factors.addAll(factorized);
         
      }
      
}
   
   /**
    * Adds numericValue of every term. An empty expression yields 0.
    */
   public double constantValue() {
      var result = 0d;
      for (var t : terms) {
         result += t.numericValue();
      }
      return result;
   }
   
   public double evaluate(Map variableValues) {
      var result = 0d;
      for (var t : terms) {
         
         var v = 1d;
         for (var f : t.factors) {
            v *= f.ToDouble(variableValues);
         }
         if (!t.isPositive()) {
            v = -v;
         }
         result += v;
      }
      return result;
   }
   
   @Override
   public String toString() {
      var sb = new StringBuilder();
      
      // A term that follows a bracketed term is rendered with index 0, as if it came first.
      for (int i = 0; i < terms.size(); i++) {
         var index = i;
         if (i > 0 && terms.get(i-1).isBracketed()) {
            index = 0;
         }
         sb.append(terms.get(i).render(index));
         
      }
      return MathParser.stripEnclosingBrackets(sb.toString());
   }
   
   /**
    * Calls normalize on each term, so rendering to LaTeX can change this expression.
    */
   public String toLatex() {
      var sb = new StringBuilder();
      for (var i = 0; i < terms.size(); i++) {
         var index = i;
         if (i > 0 && terms.get(i-1).isBracketed()) {
            index = 0;
         }
         
         var termLatex = new StringBuilder();
         var term = terms.get(i);
         var factors = term.factors;
         term.normalize();

         for (var _i = 0; _i < factors.size(); _i++) {
            var subLatex = factors.get(_i).ToLatex(_i);
            
            
            // A divisor after the first factor turns everything rendered so far into the numerator
            // of a \frac, so factors a, b and a divisor c render as \frac{ab}{c}. Later factors
            // are appended after that fraction.
            if (_i > 0 && factors.get(_i).IsDivision()) {
               var combinedLatex = "\\frac{" + MathParser.stripEnclosingBrackets(termLatex.toString()) + "}{" + MathParser.stripEnclosingBrackets(subLatex) + "}";
               termLatex.setLength(0);
               termLatex.append(combinedLatex);
            } else {
               var times = "";
               // \times is inserted only when the text so far ends, and the next piece starts,
               // with a character that numberStart matches by itself, so adjacent numbers do not
               // run together.
               if (termLatex.length() > 0 && subLatex.length() > 0 && MathParser.numberStart.matcher(Character.toString(termLatex.charAt(termLatex.length() - 1))).matches() && MathParser.numberStart.matcher(Character.toString(subLatex.charAt(0))).matches()) {
                  times = "\\times";
               }
               
               termLatex.append(times).append(subLatex);
            }
         }
         var termLatexStr = MathParser.stripEnclosingBrackets(termLatex.toString());

         // A positive term shows its sign only when it is not first and not bracketed. A
         // non-positive term always gets its sign.
         if (term.isPositive()) {
            if (index > 0 && !term.isBracketed()) {
               var withSign = new StringBuilder();
               termLatexStr = StringFormatter.withSign(withSign, term.sign, termLatexStr);
            }
         } else {
            termLatexStr = StringFormatter.withSign(new StringBuilder(), term.sign, termLatexStr);
         }
         sb.append(termLatexStr);
      }
      return MathParser.stripEnclosingBrackets(sb.toString());
   }
   
   /**
    * Only a term with exactly one factor, an ExpressionTerm that is neither a divisor nor
    * scripted, is opened up. A clone of its value is negated if the term sign is "-", flattened
    * recursively, and its terms replace the term. So -(a-(b+c)) becomes -a, b and c.
    */
   public void flatten() {
      ArrayList<Term> terms2 = new ArrayList<Term>();
      for (var term : terms) {

         ArrayList<Term> list;
         
         if (term.factors.size() != 1) {
            var single = new ArrayList<Term>(1);
            list = new ArrayList<Term>(Collections.singletonList(term));
         } else {
            var factor = term.factors.get(0);
            
            if (factor.IsDivision()) {
               var single = new ArrayList<Term>(1);
               list = new ArrayList<Term>(Collections.singletonList(term));
            } else if (factor.HasSubscriptOrSuperscript()) {
               var single = new ArrayList<Term>(1);
               list = new ArrayList<Term>(Collections.singletonList(term));
            } else if (!(factor instanceof ExpressionTerm)) {
               var single = new ArrayList<Term>(1);
               list = new ArrayList<Term>(Collections.singletonList(term));
            } else {
               var expr = ((ExpressionTerm)factor).value.clone();
               if (term.sign.equals("-")) {
                  expr.negate();
               }
               expr.flatten();
               list = expr.terms;
            }
         }
         terms2.addAll(list);
      }
      terms.clear();
      terms.addAll(terms2);
}
   
   
   /**
    * Same per-term then overall distinct and sort steps as assignableVariableNames, but collecting
    * VariableNames from each factor.
    */
   public List<String> variableNames() {
      var result = new ArrayList<String>();
      for (var term : terms) {
         var strings = new ArrayList<String>();
         for (var f : term.factors) {
            strings.addAll(f.VariableNames());
         }
         strings = FileUtils.<String>distinct(strings);
         Collections.sort(strings);
         result.addAll(strings);
      }
      result = FileUtils.<String>distinct(result);
      Collections.sort(result);
      return result;
   }
   
   /**
    * Builds a new list from the clone of each term, so adding or removing terms on the copy leaves
    * this list unchanged.
    */
   @Override
   public Expression clone() {
      var result = new Expression();
      for (var term : this.terms) {
         result.terms.add(term.clone());
      }
      return result;
   }
}
