package unnamed;

import java.io.Serializable;
import java.util.HashMap;

/**
 * y = f(variable): the expression evaluated with the known values plus the free variable set to
 * the point asked for. An empty variable name means a constant.
 */
public final class ExplicitFunction implements Converter {
    public final HashMap values;
    public final String variable;
    public final Expression expression;
    public final byte kind;

    public ExplicitFunction(HashMap values, String variable, Expression expression, byte kind) {
        this.values = values;
        this.variable = variable;
        this.expression = expression;
        this.kind = kind;
    }

    /** value is the x (a Number); the answer is y as a Float. */
    @Override
    public Object convert(Serializable value) {
        HashMap<String, Expression> point = new HashMap<>(values);
        if (variable != null && !variable.isEmpty()) {
            point.put(variable, new Expression(((Number) value).doubleValue()));
        }
        return (float) expression.evaluate(point);
    }
}
