/*
 * Mutable record that pairs an id with a BaseFragment and its target and current lifecycle states;
 * both id-taking constructors start both states at RESUMED, and the three-argument one also marks
 * the record attached.
 */
package unnamed;

import androidx.lifecycle.Lifecycle;

public final class FragmentRecord {

  public int id;

  public BaseFragment owner;

  public boolean attached;

  public Lifecycle.State targetState;

  public Lifecycle.State currentState;
  public int count;

  public int endIndex;
  public int position;

  public int startIndex;

  public FragmentRecord(int id, BaseFragment f) {
    this.id = id;
    this.owner = f;
    this.attached = false;
    this.targetState = Lifecycle.State.RESUMED;
    this.currentState = Lifecycle.State.RESUMED;
  }

  public FragmentRecord(int id, BaseFragment f, int endIndex) {
    this.id = id;
    this.owner = f;
    this.attached = true;
    this.targetState = Lifecycle.State.RESUMED;
    this.currentState = Lifecycle.State.RESUMED;
  }

  public FragmentRecord() {
  }
}
