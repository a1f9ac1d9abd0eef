/*
 * Guava Function over a network's edges. apply looks up the edge's incident nodes and returns the
 * whole endpoint pair for modes 0 and 1, its source for mode 2 and its target for any other mode.
 */
package unnamed;

import com.google.common.base.Function;
import com.google.common.graph.ImmutableNetwork;
import com.google.common.graph.Network;

public final class NetworkFunction implements Function {
	public final byte mode;
	public final Network network;

	public NetworkFunction(Network network, byte mode) {
		this.mode = mode;
		this.network = network;
	}

	@Override // com.google.common.base.Function
	public final Object apply(Object node) {
		switch (mode) {
			case 0:
				return this.network.incidentNodes(node);
			case 1:
				return this.network.incidentNodes(node);
			case 2:
				return this.network.incidentNodes(node).source();
			default:
				return this.network.incidentNodes(node).target();
		}
	}
}
