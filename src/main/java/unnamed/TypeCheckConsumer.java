/*
 * kind 0 rejects null through Guava's Preconditions. Kind 1 casts to List, so a non-null non-list
 * throws ClassCastException. Other kinds accept anything.
 */
package unnamed;

import com.google.common.base.Preconditions;

import java.util.List;
import java.util.function.Consumer;

public final class TypeCheckConsumer implements Consumer {
	public final byte kind;

	public TypeCheckConsumer(byte kind) {
		this.kind = kind;
	}

	@Override
	public final void accept(Object value) {
		switch (this.kind) {
			case 0:
				Preconditions.checkNotNull(value);
				break;
			case 1:
				List list = (List) value;
				break;
		}
	}

}
