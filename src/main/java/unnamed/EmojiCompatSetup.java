/*
 * Builds an emoji-compat loading setup. onResult starts a LoaderTask on a background executor that
 * runs one thread at most. createEmojiConfig assembles an EmojiConfig of providers from the
 * context field. The context must be assigned before createEmojiConfig is called. Several
 * providers are passed to more than one consumer, so those consumers share the same instances.
 */
package unnamed;

import android.content.Context;

import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class EmojiCompatSetup implements ResultCallback5 {

    /**
     * Must be non-null before createEmojiConfig runs. It is wrapped once in an AppContextHolder,
     * and every context-dependent part shares that holder.
     */
    public Context context;

    @Override
    public void onResult(BaseObserver try_comp) {
        // Zero core threads, a maximum of one and an unbounded deque, so submitted work queues up
        // and runs one task at a time.
        ThreadPoolExecutor emojiCompatInitializer = new ThreadPoolExecutor(0, 1, 15L, TimeUnit.SECONDS, new LinkedBlockingDeque<Runnable>(),
                new NamedThreadFactory("EmojiCompatInitializer", (byte) 0));
        // Lets an idle worker end after the 15-second keep-alive, so the executor holds no thread
        // between loads.
        emojiCompatInitializer.allowCoreThreadTimeOut(true);
        // The task receives the executor itself, along with this setup and the observer.
        emojiCompatInitializer.execute(new LoaderTask(this, try_comp, emojiCompatInitializer, (byte) 4));
    }

    // Wires the providers of the component graph around the application context.
    public EmojiConfig createEmojiConfig() {
        Context fcontext = context;
        // Fails fast with IllegalStateException instead of building providers around a null
        // context.
        if (fcontext == null) {
            throw new IllegalStateException(Context.class.getCanonicalName() + " must be set");
        }
        EmojiConfig config = new EmojiConfig();
        config.clockProvider = Providers.of(Clock.DEFAULT);
        AppContextHolder holder = new AppContextHolder(fcontext);
        config.holder = holder;
        TypedDelegate typedDelegate = new TypedDelegate(holder, (byte) 15);
        config.preferenceProvider = Providers.of(new PreferenceStore(holder, typedDelegate, (byte) 17));
        AppContextHolder holder2 = config.holder;
        config.throttled = new ThrottledSource(holder2, (byte) 1);
        // A second ThrottledSource over the same holder, built with 0 rather than the 1 used for
        // config.throttled, and wrapped as a provider.
        ValueProvider prefs = Providers.of(new ThrottledSource(holder2, (byte) 0));
        ThrottledSource throttled = config.throttled;
        // This one provider is stored as dataProvider and reused for several slots of the
        // registry, graph and subscriber below, so they all read through the same instance.
        ValueProvider effectiveConfigProvider = Providers.of(new PreferenceStore(throttled, prefs, (byte) 27));
        config.dataProvider = effectiveConfigProvider;
        BillingRequest dbHelper = new BillingRequest((byte) 6);
        AppContextHolder holder3 = config.holder;
        DbRecord ridProvider1 = new DbRecord(holder3, effectiveConfigProvider, dbHelper, (byte) 4, false);
        ValueProvider timestampProvider = config.clockProvider;
        ValueProvider samplingIntervalProvider = config.preferenceProvider;
        Registry traceNameLimit = new Registry();
        traceNameLimit.clockProvider = timestampProvider;
        traceNameLimit.preferenceProvider = samplingIntervalProvider;
        traceNameLimit.record = ridProvider1;
        traceNameLimit.dataProvider = effectiveConfigProvider;
        traceNameLimit.secondaryProvider = effectiveConfigProvider;
        ComponentGraph downloadFlowHelper = new ComponentGraph(holder3, samplingIntervalProvider, effectiveConfigProvider, ridProvider1, timestampProvider, effectiveConfigProvider, effectiveConfigProvider);
        DataSeries flowProvider = new DataSeries(timestampProvider, effectiveConfigProvider, ridProvider1, effectiveConfigProvider, (byte) 24);
        // recordProvider is assigned last because it depends on every part built above.
        config.recordProvider = Providers.of(new DbRecord(traceNameLimit, downloadFlowHelper, flowProvider, (byte) 9, false));
        return config;
    }

}
