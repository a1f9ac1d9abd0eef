package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/** Details of one product as the billing service describes it in JSON, with its one-time offer. */
public final class ProductInfo {
    public final String originalJson;
    public final JSONObject json;
    public final String productId;
    public final String productType;
    public final Offer offer;

    public ProductInfo(String originalJson) throws JSONException {
        this.originalJson = originalJson;
        this.json = new JSONObject(originalJson);
        this.productId = json.optString("productId");
        this.productType = json.optString("type");
        JSONObject offerJson = json.optJSONObject("oneTimePurchaseOfferDetails");
        this.offer = offerJson != null ? new Offer(offerJson) : null;
    }

    public Offer getOffer() {
        return offer;
    }

    /** The one-time purchase offer: its price and the token a purchase flow names it by. */
    public static final class Offer {
        public final String formattedPrice;
        public final long priceAmountMicros;
        public final String priceCurrencyCode;
        public final String offerToken;

        public Offer(JSONObject json) {
            this.formattedPrice = json.optString("formattedPrice");
            this.priceAmountMicros = json.optLong("priceAmountMicros");
            this.priceCurrencyCode = json.optString("priceCurrencyCode");
            this.offerToken = json.optString("offerIdToken", null);
        }
    }
}
