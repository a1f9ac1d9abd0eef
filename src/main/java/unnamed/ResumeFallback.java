/*
 * Completion handler for a failed child. It tries to pass the pending update to the next child
 * node of a finishing job. If no child takes it, it completes the owner job with its final state.
 * It reports itself as not cancellable.
 */
package unnamed;

public final class ResumeFallback extends CompletionNode {
  public final JobBase owner;
  public final FinishingState state;
  public final ChildNode candidate;
  public final Object value;

  public ResumeFallback(JobBase owner, FinishingState state, ChildNode candidate, Object proposedUpdate) {
    this.owner = owner;
    this.state = state;
    this.candidate = candidate;
    this.value = proposedUpdate;
  }

  @Override
  public final boolean isCancellable() {
    return false;
  }

  @Override
  public final void onFailure(Throwable cause) {
    Object update = this.value;
    ChildNode candidate = this.candidate;
    FinishingState state = this.state;
    JobBase owner = this.owner;
    // continue with the next child if there is one, otherwise complete the owner
    ChildNode next = JobBase.nextChild(candidate);
    if (next != null && owner.tryContinueWithChild(state, next, update)) {
      return;
    }
    // Adds a marker node to the state's list and then looks up the next child again. Only if that
    // second attempt also fails is the owner completed.
    state.list.addNode(new MarkerNode(2), 2);
    ChildNode newNext = JobBase.nextChild(candidate);
    if (newNext != null && owner.tryContinueWithChild(state, newNext, update)) {
      return;
    }
    owner.afterCompletion(owner.finalState(state, update));
  }
}
