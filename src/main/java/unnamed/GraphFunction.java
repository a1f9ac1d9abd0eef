/*
 * A Guava Function bound to one graph and node: kind 0 casts the graph to Network and gives the
 * node at the other end of the applied edge, any other kind casts it to ValueGraph and gives the
 * value of the edge from the stored node to the applied successor.
 */
package unnamed;

import com.google.common.base.Function;
import com.google.common.graph.Network;
import com.google.common.graph.ValueGraph;

public final class GraphFunction implements Function {
   public final Object graph;
   public final Object node;
   public final byte kind;

   @Override
   public final Object apply(Object nodeOrEndpoints) {
      switch (this.kind) {
         case 0:
            return ((Network)this.graph).incidentNodes(nodeOrEndpoints).adjacentNode(this.node);
         default:
            return java.util.Objects.requireNonNull(((ValueGraph)this.graph).edgeValueOrDefault(this.node, nodeOrEndpoints, null));
      }
   }

   public GraphFunction(Object graph, Object node, byte kind) {
      this.kind = kind;
      this.graph = graph;
      this.node = node;
   }
}
