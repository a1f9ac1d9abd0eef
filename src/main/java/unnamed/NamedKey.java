/*
 * Key whose equality rests only on its name; the hash mixes the name's hash with a constant's, so
 * equal names always hash alike.
 */
package unnamed;

public final class NamedKey
{
	public final String name;
	
    public NamedKey(final String name) {
        final Constants type = Constants.DEFAULT;
		this.name = name;
    }
	
	@Override
	public final boolean equals(final Object o) {
		if (!(o instanceof NamedKey)) {
            return false;
        }
		else {
            final NamedKey key = (NamedKey)o;
            final Constants type = Constants.DEFAULT;
            // name must be non-null, or this call throws NullPointerException.
            return this.name.equals(key.name);
        }
	}
	
	@Override
	public final int hashCode() {
        return Constants.DEFAULT.hashCode() ^ this.name.hashCode();
	}
}
