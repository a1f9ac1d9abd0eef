/*
 * Holds an int of flag bits; a box built with a flag value prints it as a four-character code,
 * while the no-argument constructor marks kind 0, whose toString falls back to Object's.
 */
package unnamed;

public abstract class FourCcBox {
	public final byte kind;
    public int flags;
    
    public FourCcBox(int flags) {
		this.kind = (byte)1;
		this.flags = flags;
	}
	
	// Reads the int as four 8-bit characters, most significant byte first.
	public static String toFourCc(int number) {
        return "" + (char)(number >> 24 & 0xFF) + (char)(number >> 16 & 0xFF) + (char)(number >> 8 & 0xFF) + (char)(number & 0xFF);
    }
	
	public void addFlags(int flags) {
		this.flags = this.flags | flags;
	}
	
	public boolean hasFlags(int flags) {
        // True only when every requested bit is set: with flags 0b0110, hasFlags(0b0010) is true
        // and hasFlags(0b0011) is false.
        return (this.flags & flags) == flags;
	}
	
	@Override
	public String toString() {
		switch(this.kind) {
			case 1: {
				return FourCcBox.toFourCc(this.flags);
			}
			default: {
				return super.toString();
			}
		}
	}

	public FourCcBox() {
		this.kind = (byte)0;
	}
}
