package unnamed;
public final class SvgStyle {
    public SvgStyle() {}
    public SvgStyle(int k) {}
}
