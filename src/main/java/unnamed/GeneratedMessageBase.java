/*
 * Default instances live in one shared map keyed by class. Registering one marks it immutable, and
 * defaultInstanceOf forces class initialisation when the map has no entry yet. Serialisation and
 * initialisation checks use the schema that SchemaRegistry holds for the message's concrete class.
 */
package unnamed;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Base of the generated lite messages. Each message answers dynamicMethod(n) by the ordinal n - 1:
 * 0 memoized initialisation flag, 1 set that flag, 2 message info, 3 new mutable instance,
 * 4 new builder, 5 default instance, 6 parser.
 */
public abstract class GeneratedMessageBase implements FieldInfo {
    private static final ConcurrentHashMap<Class<?>, GeneratedMessageBase> defaultInstances = new ConcurrentHashMap<>();
    public UnknownFieldSet unknownFields = UnknownFieldSet.EMPTY;
    private boolean mutable = true;

    public abstract Object dynamicMethod(int method);

    public final Object invokeMethod(int method) {
        return dynamicMethod(method);
    }

    public final boolean isMutable() {
        return this.mutable;
    }

    public final void markImmutable() {
        this.mutable = false;
    }

    public final GeneratedMessageBase newMutableInstance() {
        return (GeneratedMessageBase) dynamicMethod(4);
    }

    public final Object createBuilder() {
        return dynamicMethod(5);
    }

    public final void writeTo(WireOutput output) {
        SchemaRegistry.instance.getSchema(getClass()).writeTo(this, output);
    }

    public static void registerDefaultInstance(Class<?> messageClass, GeneratedMessageBase defaultInstance) {
        // The instance is made immutable before it is put in the map, so a default instance
        // fetched from the map is never mutable.
        defaultInstance.markImmutable();
        defaultInstances.put(messageClass, defaultInstance);
    }

    public static GeneratedMessageBase defaultInstanceOf(Class<?> messageClass) {
        GeneratedMessageBase instance = defaultInstances.get(messageClass);
        if (instance == null) {
            // The default instance registers itself when its class initialises.
            try {
                // Passing true runs the static initialisers now, and using the class's own loader
                // finds that same class.
                Class.forName(messageClass.getName(), true, messageClass.getClassLoader());
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException("Class initialization cannot fail.", e);
            }
            instance = defaultInstances.get(messageClass);
        }
        // An instance still missing after initialisation means the class never registered one, so
        // this throws rather than returning null.
        if (instance == null) {
            throw new IllegalStateException("No default instance for " + messageClass.getName());
        }
        return instance;
    }

    public static boolean isInitialized(GeneratedMessageBase message, boolean shouldMemoize) {
        // The cached flag is a byte: 1 means known initialized, 0 known not, and any other value
        // means not yet worked out, in which case the schema checks the message.
        byte memoized = (Byte) message.dynamicMethod(1);
        if (memoized == 1) {
            return true;
        }
        if (memoized == 0) {
            return false;
        }
        boolean initialized = SchemaRegistry.instance.getSchema(message.getClass()).isInitialized(message);
        // With shouldMemoize, the message is asked through method 2 to set its memoized flag.
        if (shouldMemoize) {
            message.dynamicMethod(2);
        }
        return initialized;
    }

    public static Object invokeGetter(Method method, Object target) {
        try {
            return method.invoke(target);
        } catch (IllegalAccessException e) {
            throw new RuntimeException("Couldn't use Java reflection to implement protocol message reflection.", e);
        } catch (InvocationTargetException e) {
            // Unwraps the accessor's own exception: runtime exceptions and errors are rethrown as
            // they are, and checked exceptions are wrapped in a RuntimeException.
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            if (cause instanceof Error) {
                throw (Error) cause;
            }
            throw new RuntimeException("Unexpected exception thrown by generated accessor method.", cause);
        }
    }
}
