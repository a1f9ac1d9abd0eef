/*
 * Picks what create() builds from the type byte: 0, 1 and 2 each give a distinct class, and any
 * other value gives Codec2; the constructor also installs a concurrent cache.
 */
package unnamed;

import java.util.concurrent.ConcurrentHashMap;

public final class ObjectFactory extends RequestBase {
	
	public final byte type;
	
	public ObjectFactory(byte type) {
		super();
		this.type = type;
		this.cache = new ConcurrentHashMap<>();
	}
	
	@Override
	public final Object create() {
		Object obj;
		switch (this.type) {
			default:
				obj = new Codec2();
				break;
			case 2:
				obj = new Codec();
				break;
			case 1:
				obj = new CounterHolder();
				break;
			case 0:
				obj = new Codec3();
		}
		return obj;
	}
	
}
