/*
 * Kotlin two-argument function reference. invoke casts the bound receiver to TaskScope and its
 * arguments to DbTask and ContinuationCallback, then returns ClassroomHelper.handleTask's result.
 * Both switch branches make this same call.
 */
package unnamed;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class TypedBinaryFunction extends FunctionReferenceImpl implements Function2 {
    public final byte kind;

    /**
     * The first six arguments go unchanged to FunctionReferenceImpl; kind is kept for invoke.
     */
    public TypedBinaryFunction(int arity, Object receiver, Class owner, String name, String signature, int flags, byte kind) {
        super(arity, receiver, owner, name, signature, flags);
        this.kind = kind;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object task, Object continuation) {
        switch (this.kind) {
            case 0:
                return ClassroomHelper.handleTask((TaskScope) this.receiver, (DbTask) task, (ContinuationCallback) continuation);
            default:
                return ClassroomHelper.handleTask((TaskScope) this.receiver, (DbTask) task, (ContinuationCallback) continuation);
        }
    }
}
