/*
 * Keeps a copy-on-write message builder: its message is either a private mutable one or a frozen
 * one that may be shared. clone and build freeze the current message through the schema registry.
 * ensureMutable replaces a frozen message with a fresh mutable copy merged from it, so a shared
 * message is never changed in place.
 */
package unnamed;

public abstract class AbstractMessageBuilder implements Cloneable {
    public GeneratedMessageBase message;
    public final GeneratedMessageBase defaultInstance;

    public AbstractMessageBuilder(GeneratedMessageBase defaultInstance) {
        this.defaultInstance = defaultInstance;
        if (defaultInstance.isMutable()) {
            Checks.fail("Default instance must be immutable.");
            throw null;
        } else {
            message = defaultInstance.newMutableInstance();
        }
    }

    @Override
    public final Object clone() {
        AbstractMessageBuilder builder = (AbstractMessageBuilder) defaultInstance.dynamicMethod(5);
        boolean mutated = message.isMutable();
        GeneratedMessageBase msg;
        if (mutated) {
            msg = this.message;
            msg.getClass();
            SchemaRegistry.INSTANCE.schemaFor(msg.getClass()).makeImmutable(msg);
            msg.markImmutable();
        }

        // From here on both builders hold the same frozen message, so whichever changes first must
        // copy it through ensureMutable.
        builder.message = message;
        return builder;
    }


    public final GeneratedMessageBase build() {
        if (message.isMutable()) {
            GeneratedMessageBase message = this.message;
            message.getClass();
            SchemaRegistry.INSTANCE.schemaFor(message.getClass()).makeImmutable(message);
            message.markImmutable();
        }
        GeneratedMessageBase msg = this.message;
        msg.getClass();
        // A message that fails isInitialized is never returned, but the builder's message is left
        // frozen either way.
        if (!GeneratedMessageBase.isInitialized(msg, true)) {
            throw new UninitializedMessageException();
        }
        return msg;
    }

    public final void ensureMutable() {
        if (message.isMutable()) {
            return;
        }
        GeneratedMessageBase newMutableInstance = defaultInstance.newMutableInstance();
        GeneratedMessageBase message = this.message;
        // The frozen message's contents are merged into the new instance, and the frozen one is
        // left as it was for any other holder.
        SchemaRegistry.INSTANCE.schemaFor(newMutableInstance.getClass()).mergeFrom(newMutableInstance, message);
        this.message = newMutableInstance;
    }
}
