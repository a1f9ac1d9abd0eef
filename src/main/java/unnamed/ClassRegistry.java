/*
 * Lets callers check whether a class is registered and look up its adapter.
 */
package unnamed;

public interface ClassRegistry
{

    public abstract boolean isRegistered(Class class1);

    public abstract RawMessageInfo findAdapter(Class class1);
}
