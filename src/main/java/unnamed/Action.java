/*
 * Declares a no-argument perform callback with one shared default instance.
 */
package unnamed;

public interface Action
{

    public static final DefaultAction DEFAULT = new DefaultAction((byte)20);

    public abstract void perform();
}
