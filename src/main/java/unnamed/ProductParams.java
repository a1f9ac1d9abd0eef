package unnamed;

import android.text.TextUtils;

/**
 * A product in a billing request: with a builder, the product details and optional offer token of
 * a purchase flow; with no arguments, the product id or purchase token set in value. Built from a
 * string, the scan callback that marks that one glyph sequence as excluded and stops the scan.
 */
public final class ProductParams implements DrainContext {
    public ProductInfo product;
    public String offerToken;
    public String value;

    public ProductParams() {
    }

    public ProductParams(String value) {
        this.value = value;
    }

    public ProductParams(Object productBuilder) {
        BillingExecutor builder = (BillingExecutor) productBuilder;
        this.product = (ProductInfo) builder.primary;
        this.offerToken = (String) builder.secondary;
    }

    @Override
    public boolean handleEmoji(CharSequence text, int start, int end, Object data) {
        if (TextUtils.equals(text.subSequence(start, end), value)) {
            CodepointTable table = (CodepointTable) data;
            table.cachedHash = table.cachedHash | 4;
            return false;
        }
        return true;
    }

    @Override
    public Object getResult() {
        return this;
    }
}
