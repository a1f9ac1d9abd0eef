/*
 * A Guava Function bound to one graph and node: kind 0 casts the graph to Network and calls
 * ImmutableNetwork.h, any other kind casts it to ValueGraph and calls ImmutableValueGraph.f, each
 * with the stored node and the applied argument.
 */
package unnamed;

import com.google.common.base.Function;
import com.google.common.graph.ArchetypeGraph;
import com.google.common.graph.ImmutableNetwork;
import com.google.common.graph.ImmutableValueGraph;
import com.google.common.graph.Network;
import com.google.common.graph.ValueGraph;

public final class GraphFunction implements Function {
   public final ArchetypeGraph graph;
   public final Object node;
   public final byte kind;

   @Override
   public final Object apply(Object nodeOrEndpoints) {
      switch (this.kind) {
         case 0:
            return ImmutableNetwork.h((Network)this.graph, this.node, nodeOrEndpoints);
         default:
            return ImmutableValueGraph.f((ValueGraph)this.graph, this.node, nodeOrEndpoints);
      }
   }

   public GraphFunction(ArchetypeGraph graph, Object node, byte kind) {
      this.kind = kind;
      this.graph = graph;
      this.node = node;
   }
}
