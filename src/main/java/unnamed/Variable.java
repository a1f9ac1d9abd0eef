/*
 * Represents a named variable in a factor expression: it clones by name, compares by exact class
 * and name, has a zero derivative and NaN numeric value, and renders as its name.
 */
package unnamed;

import java.util.Map;

public final class Variable extends Factor {
	
	public String name;
	
	public Variable(final String name) {this.name = name;} public Variable() {}
	
	@Override
	public final Factor BaseClone() {
		
		return new Variable(name);
		
	}
	
	@Override
	public final Factor BaseDerivative(final String variable) {
		
		return new NumberFactor(0d);
		
	}
	
	@Override
	public final boolean BaseEquals(final Object object) {
		
		// The exact class check means subclass instances never compare equal to a Variable.
		if ((object != null) && (Variable.class == object.getClass())) {
			
			final Variable other = (Variable) object;
			
			return name.equals(other.name);
			
		} else {
			
			return false;
			
		}
		
	}
	
	@Override
	public final double BaseToDouble() {return Double.NaN;}
	
	@Override
	public final double BaseToDouble(final Map values) {return Double.NaN;}
	
	@Override
	public final String BaseValueLatex() {return name;}
	
	@Override
	public final String BaseValueString() {return name;}
	
}
