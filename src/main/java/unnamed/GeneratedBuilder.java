/*
 * Builds a message by editing a mutable working copy made from an immutable default instance.
 * buildPartial freezes the working message through the registry and returns it, and build adds an
 * initialization check on top. ensureMutable copies a frozen message into a fresh mutable
 * instance, so any edit after a build needs ensureMutable first.
 */
package unnamed;

public abstract class GeneratedBuilder implements Cloneable {
    public final GeneratedMessageBase defaultInstance;
    public GeneratedMessageBase message;

    public GeneratedBuilder(GeneratedMessageBase messageType) {
        this.defaultInstance = messageType;
        if (messageType.isMutable()) {
            Checks.fail("Default instance must be immutable.");
            throw null;
        }
        this.message = messageType.newMutableInstance();
    }

    public final GeneratedMessageBase build() {
        GeneratedMessageBase built = buildPartial();
        if (!GeneratedMessageBase.isInitialized(built, true)) {
            throw new UninitializedMessageException();
        }
        return built;
    }

    public final GeneratedMessageBase buildPartial() {
        boolean mutable = this.message.isMutable();
        GeneratedMessageBase current = this.message;
        // An already frozen message is returned as it is, so repeated calls hand back the same
        // object.
        if (!mutable) {
            return current;
        }
        SchemaRegistry registryTag = SchemaRegistry.INSTANCE;
        registryTag.schemaFor(current.getClass()).makeImmutable(current);
        current.markImmutable();
        return this.message;
    }

    public final void ensureMutable() {
        if (!this.message.isMutable()) {
            GeneratedMessageBase copy = this.defaultInstance.newMutableInstance();
            GeneratedMessageBase current = this.message;
            SchemaRegistry registryTag = SchemaRegistry.INSTANCE;
            // The frozen message's contents are merged into the new copy, leaving the built
            // message untouched.
            registryTag.schemaFor(copy.getClass()).mergeFrom(copy, current);
            this.message = copy;
        }
    }

    @Override
    public final Object clone() {
        GeneratedBuilder builder = (GeneratedBuilder) this.defaultInstance.dynamicMethod(5);
        // The clone receives the frozen message, so it needs ensureMutable before any change.
        builder.message = buildPartial();
        return builder;
    }
}
