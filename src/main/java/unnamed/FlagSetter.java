/*
 * Consumer that hands its fixed boolean to a FlagTarget, calling setPrimary for mode 0 and
 * setSecondary for any other mode.
 */
package unnamed;

public final class FlagSetter implements Consumer2 {
    public final byte mode;
    public final boolean value;

    public FlagSetter(byte mode, boolean value) {
        this.mode = mode;
        this.value = value;
    }

    @Override
    public final void accept(Object obj) {
        byte mode = this.mode;
        boolean value = this.value;
        FlagTarget it = (FlagTarget) obj;
        switch (mode) {
            case 0:
                it.setPrimary(value);
                return;
            default:
                it.setSecondary(value);
                return;
        }
    }
}
