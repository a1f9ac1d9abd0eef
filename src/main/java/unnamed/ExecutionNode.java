/*
 * Pairs a Runnable with the Executor that runs it, and next links the nodes into a singly linked
 * list; EMPTY_NODE is a shared node that has neither.
 */
package unnamed;

import java.util.concurrent.Executor;

public final class ExecutionNode {
  public final Runnable runnable;
  public final Executor executor;
  public ExecutionNode next;
  public static final ExecutionNode EMPTY_NODE = new ExecutionNode(null, null);

  public ExecutionNode(Runnable runnable, Executor executor) {
    this.runnable = runnable;
    this.executor = executor;
  }
}
