/*
 * Builder for a TextField message: getText reads straight from the message, while setText calls
 * ensureMutable before writing.
 */
package unnamed;

public final class TextFieldBuilder
extends AbstractMessageBuilder {
    public TextFieldBuilder(GeneratedMessageBase generatedMessageBase) {
        super(generatedMessageBase);
    }

    public final String getText() {
        return ((TextField)this.message).getText();
    }

    public final void setText(String string) {
        this.ensureMutable();
        ((TextField)this.message).setText(string);
    }
}
