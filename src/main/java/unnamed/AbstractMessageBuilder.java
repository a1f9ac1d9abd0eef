package unnamed;

public abstract class AbstractMessageBuilder implements Cloneable {
    public GeneratedMessageBase2 message;
    public final GeneratedMessageBase2 defaultInstance;

    public AbstractMessageBuilder(GeneratedMessageBase2 defaultInstance) {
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
        GeneratedMessageBase2 msg;
        if (mutated) {
            msg = this.message;
            msg.getClass();
            SchemaRegistry2.INSTANCE.schemaFor(msg.getClass()).makeImmutable(msg);
            msg.markImmutable();
        }

        builder.message = message;
        return builder;
    }


    public final GeneratedMessageBase2 build() {
        if (message.isMutable()) {
            GeneratedMessageBase2 message = this.message;
            message.getClass();
            SchemaRegistry2.INSTANCE.schemaFor(message.getClass()).makeImmutable(message);
            message.markImmutable();
        }
        GeneratedMessageBase2 msg = this.message;
        msg.getClass();
        if (!GeneratedMessageBase2.isInitialized(msg, true)) {
            throw new UninitializedMessageException();
        }
        return msg;
    }

    public final void ensureMutable() {
        if (message.isMutable()) {
            return;
        }
        GeneratedMessageBase2 newMutableInstance = defaultInstance.newMutableInstance();
        GeneratedMessageBase2 message = this.message;
        SchemaRegistry2.INSTANCE.schemaFor(newMutableInstance.getClass()).mergeFrom(newMutableInstance, message);
        this.message = newMutableInstance;
    }
}
