/*
 * A named script function whose kind byte, fixed at construction, decides what invoke returns. The
 * series and the argument list are ignored.
 */
package unnamed;

import java.util.List;

public final class SelectorFunction extends ScriptObject2
{
    public final byte kind;

    public SelectorFunction(String name, byte kind)
    {
        super(name);
        this.kind = kind;
    }

    @Override
    public final ScriptValue invoke(DataSeries series, List list)
    {
        UndefinedValue undefined = ScriptValue.UNDEFINED;
        ScriptValue result;
        // Kind 0 and any unknown kind give UNDEFINED, kinds 1 and 2 return this function itself,
        // and kind 3 returns the number zero.
        switch (kind)
        {
            case 0:
                result = undefined;
                break;
            case 1:
                result = this;
                break;
            case 2:
                result = this;
                break;
            case 3:
                result = new NumberValue(0.0d);
                break;
            default:
                result = undefined;
                break;
        }
        return result;
    }
}
