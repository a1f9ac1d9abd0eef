package unnamed;
public final class VariableFactor extends Factor {
    public boolean BaseEquals(Object o) { return false; }
    public double BaseToDouble() { return 0; }
    public double BaseToDouble(java.util.Map<String, Double> values) { return 0; }
    public Factor BaseClone() { return null; }
    public Factor BaseDerivative(String varName) { return null; }
    public String BaseValueLatex() { return null; }
    public String BaseValueString() { return null; }
}
