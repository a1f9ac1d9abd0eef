package unnamed;

/** An item of a control list, such as a control code with the address it applies to. */
public interface ControlItem {
}
