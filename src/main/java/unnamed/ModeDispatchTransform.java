/*
 * Continues a finished task in one of two ways, chosen by a mode byte fixed at construction. In
 * either mode, a failed input task becomes a failed task carrying its exception. In mode 0, a
 * successful result is a pair of mobile number and password, which is combined with the package
 * name, version and a computed key into an AuthRequest and sent as a remote call. Any other mode
 * takes a root id from the result's span text and chains work onto the provider's task, with
 * follow-up steps running on the stored executor.
 */
package unnamed;

import android.util.Pair;

import java.util.concurrent.ExecutorService;
import com.google.android.gms.common.Feature;

public final class ModeDispatchTransform implements TaskTransform {
    public final byte mode;
    public final ReportViewBuilder source;
    public final ExecutorService executor;
    public ModeDispatchTransform(final ReportViewBuilder source, final ExecutorService executor, final byte mode) {
        this.mode = mode;
        this.source = source;
        this.executor = executor;
    }
    @Override
    public final Object apply(final PendingTask snapshot) {
        final PendingTask result;
        switch (mode) {
            case 0:
                if (!snapshot.isSuccessful())
                    result = AndroidUtils.failedTask(ReportViewBuilder.extractException(snapshot));
                else {
                    // The pair's first element is taken as the mobile number and the second as the
                    // password, and both casts fail if the result is not a Pair of strings.
                    final String mobile = (String) (((Pair) snapshot.getResult()).first);
                    final String pass = (String) (((Pair) snapshot.getResult()).second);
                    final ContextHolder holder = (ContextHolder) source.holder;
                    holder.ensureActive();
                    final String pkg = holder.identity.packageName;
                    holder.ensureActive();
                    final String ver = holder.identity.packageVersion;
                    final String key = KeyUtils.computeKey(holder);
                    final AuthRequest req = new AuthRequest(key, ver, pkg, mobile, pass);
                    final RemoteClient client = (RemoteClient) source.client;
                    final CallBuilder builder = CallBuilder.builder();
                    builder.features = new Feature[]{ComparatorUtils.defaultKey};
                    builder.action = new ObjectAction(client, req, (byte) 28);
                    builder.methodKey = '\u9859';
                    result = client.runCall(0, builder.build()).continueWith(this.executor, new ContinuationFn(mobile, (byte)1));
                }
                return result;
            // Every mode other than 0 takes this branch.
            default:
                if (!snapshot.isSuccessful()) {
                    result = AndroidUtils.failedTask(ReportViewBuilder.extractException(snapshot));
                } else {
                    String rootId = ((SpanResult) snapshot.getResult()).spanText;
                    result = ((ProviderSource) source.provider).getProvider()
                            .continueWithTask(this.executor, new ContinuationFn(source, rootId));
                }
                return result;
        }
    }
}
