/*
 * Wraps a Java Class to answer Kotlin-style reflection questions without Kotlin reflection:
 * qualified and simple names that prefer the names Clock supplies, instance checks, equality and
 * hashing. A static table gives each of 23 function interface types an index, and isInstance2 uses
 * that index to test an object's function arity rather than only its class. Equality and hashing
 * both go through CollectionUtils.getJavaObjectType, so the two stay consistent.
 */
package unnamed;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kotlin.Pair;
import kotlin.collections.MapsKt;

public final class ClassRef implements TypeToken2 {
    // Function interface type -> its arity (its position in the list built below)
    public static final Map classIds;

    public final Class javaClass;

    public ClassRef(Class javaClass) {
        // Calling getClass() makes a null argument fail here with a NullPointerException.
        javaClass.getClass();
        this.javaClass = javaClass;
    }

    @Override
    public final Class getJavaClass() {
        return javaClass;
    }

    @Override
    public final Class getType() {
        return javaClass;
    }

    /**
     * Anonymous and local classes have no qualified name and give null.
     */
    public final String getQualifiedName() {
        Class cls = javaClass;
        if (cls.isAnonymousClass() || cls.isLocalClass()) {
            return null;
        }
        if (cls.isArray()) {
            Class componentType = cls.getComponentType();
            if (componentType.isPrimitive()) {
                // For a primitive component the name Clock gives gets "Array" appended; any other
                // array, or a component Clock has no name for, is "kotlin.Array".
                String name = Clock.qualifiedNameOf(componentType.getName());
                if (name != null) {
                    return name.concat("Array");
                }
            }
            return "kotlin.Array";
        } else {
            String qualifiedName = Clock.qualifiedNameOf(cls.getName());
            // Classes Clock has no name for fall back to the Java canonical name, which can itself
            // be null.
            return qualifiedName == null ? cls.getCanonicalName() : qualifiedName;
        }
    }

    public final String getSimpleName() {
        Class cls = javaClass;
        if (cls.isAnonymousClass()) {
            return null;
        }
        // A local class's Java simple name may carry its enclosing member's name: a simple name
        // "run$Helper" inside method run yields "Helper", and if that prefix is absent the whole
        // name comes back unchanged.
        if (cls.isLocalClass()) {
            String name = cls.getSimpleName();
            Method enclosingMethod = cls.getEnclosingMethod();
            if (enclosingMethod != null) {
                return kotlin.text.StringsKt.substringAfter(name, enclosingMethod.getName() + "$", name);
            }
            Constructor enclosingConstructor = cls.getEnclosingConstructor();
            if (enclosingConstructor != null) {
                return kotlin.text.StringsKt.substringAfter(name, enclosingConstructor.getName() + "$", name);
            }
            // With no enclosing method or constructor, everything after the first '$' is kept, or
            // the whole name when it has no '$'.
            int index = kotlin.text.StringsKt.indexOf(name, '$', 0, false);
            return index == -1 ? name : name.substring(index + 1, name.length());
        }
        if (cls.isArray()) {
            Class componentType = cls.getComponentType();
            if (componentType.isPrimitive()) {
                String simpleName = Clock.simpleNameOf(componentType.getName());
                if (simpleName != null) {
                    return simpleName.concat("Array");
                }
            }
            return "Array";
        }
        String simpleName = Clock.simpleNameOf(cls.getName());
        return simpleName == null ? cls.getSimpleName() : simpleName;
    }

    public final boolean isInstance2(Object obj) {
        Class cls = javaClass;
        // A hit in classIds means cls is a function interface, and the stored index is the arity
        // tested on obj.
        Number number = (Integer) classIds.get(cls);
        // Primitive classes are swapped for the class getJavaObjectType returns before calling
        // isInstance, since Class.isInstance is false for every object when the class is
        // primitive.
        return number != null ? ChartUtils.isFunctionOfArity(number.intValue(), obj) : (cls.isPrimitive() ? CollectionUtils.getJavaObjectType(ClassRefFactory.create(cls)) : cls).isInstance(obj);
    }

    static {
        // The order here sets each type's index: Func0 maps to 0, Transformer to 1, and so on up
        // to Func22 at 22.
        List types = ListUtils.listOf(new Class[]{Func0.class, Transformer.class, SuspendFunction.class, Func3.class, Func4.class, Func5.class, Func6.class, Func7.class, Func8.class, Func9.class, Func10.class, Func11.class, Func12.class, KeyedTimeline.class, ScopedCallback.class, Marker.class, RecommendChoiceContract.class, Func17.class, Func18.class, Func19.class, Func20.class, Func21.class, Func22.class});
        ArrayList pairs = new ArrayList(types.size());
        int index = 0;
        for (Object obj : types) {
            int next = index + 1;
            // This guards against int wrap-around; with 23 entries the index stays between 0 and
            // 22.
            if (index < 0) {
                throw new ArithmeticException("Index overflow has happened.");
            }
            pairs.add(new Pair((Class) obj, Integer.valueOf(index)));
            index = next;
        }
        classIds = MapsKt.toMap(pairs);
    }

    @Override
    public final boolean equals(Object obj) {
        return (obj instanceof ClassRef) && CollectionUtils.getJavaObjectType(this).equals(CollectionUtils.getJavaObjectType((ClassRef) obj));
    }

    @Override
    public final int hashCode() {
        return CollectionUtils.getJavaObjectType(this).hashCode();
    }

    @Override
    public final String toString() {
        return this.javaClass + " (Kotlin reflection is not available)";
    }
}
