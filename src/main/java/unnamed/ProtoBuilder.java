package unnamed;

public final class ProtoBuilder extends AbstractMessageBuilder {
	public ProtoBuilder(GeneratedMessageBase2 defaultInstanceParam) {
		super(defaultInstanceParam);
	}
}
