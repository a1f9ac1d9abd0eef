package unnamed;

import java.io.Serializable;
import java.util.HashMap;

/**
 * F(x, y) = left - right of an equation, with the known values of its other variables; the curve
 * is where F changes sign.
 */
public final class ImplicitFunction implements Converter {
    public final HashMap values;
    public final Equation equation;
    public final byte kind;

    public ImplicitFunction(HashMap values, Equation equation, byte kind) {
        this.values = values;
        this.equation = equation;
        this.kind = kind;
    }

    /** value is a Float[] {x, y}; the answer is F(x, y) as a Float. */
    @Override
    public Object convert(Serializable value) {
        Float[] xy = (Float[]) value;
        HashMap<String, Expression> point = new HashMap<>(values);
        point.put("x", new Expression(xy[0]));
        point.put("y", new Expression(xy[1]));
        return (float) (((Expression) equation.left).evaluate(point) - ((Expression) equation.right).evaluate(point));
    }
}
