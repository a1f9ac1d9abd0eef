package unnamed;

import android.content.Context;

import com.google.common.collect.ImmutableList;

import java.util.HashMap;
import java.util.Map;

/**
 * The shared bandwidth estimate that media loads report their transfers to: the initial bitrate
 * estimate of each network type (in bits per second, the unset value where none is known) and
 * the application context it watches the network through.
 */
public final class CodecCallbacks {
    /** The network types that carry an initial estimate. */
    public static final ImmutableList keys = ImmutableList.of(0, 2, 3, 4, 5, 10, 9, 7);
    public static CodecCallbacks instance;

    public final Context context;
    public final Map initialEstimates;

    public CodecCallbacks(Context context, Map initialEstimates) {
        this.context = context;
        this.initialEstimates = new HashMap(initialEstimates);
    }
}
