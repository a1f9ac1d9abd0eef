package unnamed;

public final class TextFieldBuilder
extends MessageBuilderBase {
    public TextFieldBuilder(GeneratedMessageBase generatedMessageBase) {
        super(generatedMessageBase);
    }

    public final String getText() {
        return ((TextField)this.instance).getText();
    }

    public final void setText(String string) {
        this.ensureMutable();
        ((TextField)this.instance).setText(string);
    }
}
