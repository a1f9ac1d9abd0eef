/*
 * Reacts to any value passed to accept by calling onStateNotSaved on the held activity. The kind
 * fixed at construction only decides whether the value is cast to a Configuration or to an Intent
 * first.
 */
package unnamed;

import android.content.Intent;
import android.content.res.Configuration;

// Consumer for configuration changes (kind 0) and new intents (any other kind)
public final class ActivityUpdateConsumer implements ValueConsumer
{
    public final byte kind;
    public final ActivityContext activity;

    public ActivityUpdateConsumer(ActivityContext ctx, byte kind)
    {
        this.kind = kind;
        this.activity = ctx;
    }

    @Override
    public final void accept(Object value)
    {
        switch(this.kind)
        {
            case 0:
                // A value of the wrong type throws ClassCastException before onStateNotSaved runs.
                Configuration c = (Configuration)value;
                activity.onStateNotSaved();
                break;
            default:
                Intent i = (Intent)value;
                activity.onStateNotSaved();
                break;
        }
    }
}
