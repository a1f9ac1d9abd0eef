package unnamed;

/** One function call the tutor model asks for: its id, type ("function"), function name and JSON arguments. */
public final class ToolCall {
    public String id;
    public String type;
    public String name;
    public String arguments;
}
