package unnamed;

/** Keeps the billing connection: queries products once connected, retries when the connection fails or drops. */
public interface BillingController {
    void queryProducts();

    void retryConnection();
}
