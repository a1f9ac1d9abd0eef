package unnamed;

/** One product asked for in a product-details query: its id, of the in-app type. */
public final class BillingProduct {
    public final ProductParams params;
    public final String productType = "inapp";

    public BillingProduct(ProductParams params) {
        this.params = params;
    }
}
