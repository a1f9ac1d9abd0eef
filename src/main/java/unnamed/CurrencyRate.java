package unnamed;

/** A country's currency code and its rate against the unit price (app/currency.txt). */
public final class CurrencyRate {
    public String currencyCode = "";
    public double rate = 1.0;
}
