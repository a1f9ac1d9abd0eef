/*
 * Builds a different object on each get() according to the kind byte, using the stored context.
 * Kind 0 asks NotificationHelper for an audio manager, 1 makes a BillingExecutor, 2 a
 * ClientFactory from a preset ConfigBuilder, 3 a WorkerFactory. Any other kind returns the shared
 * CodecCallbacks instance.
 */
package unnamed;

import android.content.Context;

import com.google.common.base.Supplier;
import com.google.common.collect.ImmutableList;

import java.util.HashMap;

public final class ServiceSupplier implements Supplier {
	
	public final byte kind;
	
	public final Context context;
	
	public ServiceSupplier(Context context, byte kind) {
		this.kind = kind;
		this.context = context;
	}
	
	@Override
	public final Object get() {
		Object obj;
		byte k = this.kind;
		Context context = this.context;
		switch (k) {
			default:
				ImmutableList keys = CodecCallbacks.keys;
				CodecCallbacks instance;
				// Checking and creating under the class lock means concurrent callers get one
				// instance. It is built from the application context, or null when context is
				// null, and an eight-entry map: key 0 maps to 1000000 and the rest to the unset
				// value.
				synchronized (CodecCallbacks.class) {
					instance = CodecCallbacks.instance;
					if (instance == null) {
						Long unset = -9223372036854775807L;
						Context appContext = context == null ? null : context.getApplicationContext();
						HashMap map = new HashMap<>(8);
						map.put(0, 1000000L);
						map.put(2, unset);
						map.put(3, unset);
						map.put(4, unset);
						map.put(5, unset);
						map.put(10, unset);
						map.put(9, unset);
						map.put(7, unset);
						instance = new CodecCallbacks(appContext, map);
						CodecCallbacks.instance = instance;
					}
				}
				obj = instance;
				break;
			case 3:
				obj = new WorkerFactory(context);
				break;
			case 2:
				ConfigBuilder configBuilder = new ConfigBuilder();
				ConfigOption mediaCodecAudioRendererFactory = new ConfigOption((byte)0);
				configBuilder.option = mediaCodecAudioRendererFactory;
				configBuilder.enabled = true;
				configBuilder.value = 3;
				obj = new ClientFactory(context, configBuilder);
				break;
			case 1:
				obj = new BillingExecutor(context, (byte)22);
				break;
			case 0:
				obj = NotificationHelper.getAudioManager(context);
				break;
		}
		return obj;
	}
	
}
