/*
 * Describes one card flow for PiaActivity: each subclass pairs the merchant details with the
 * registration interface that flow needs. PiaActivity tells them apart with instanceof, calling
 * registerPayment(storeCard, callback) for CardPayment and registerPayment(callback) for the other
 * two. The constructor is package-private, so only classes in this package, such as these nested
 * ones, can extend it.
 */
package eu.quamera.pia.card;

public abstract class CardProcess {

    private final MerchantDetails merchantDetails;
    /**
     * Defaults to true; it is public, so it can be read or changed without the setter.
     */
    public boolean allowsCardScanner = true;

    CardProcess(MerchantDetails merchantDetails) {
        this.merchantDetails = merchantDetails;
    }

    public MerchantDetails getMerchantDetails() {
        return merchantDetails;
    }

    public void setAllowsCardScanner(boolean allowsCardScanner) {
        this.allowsCardScanner = allowsCardScanner;
    }

    public static class CardPayment extends CardProcess {
        public final CardPaymentRegistration registration;

        public CardPayment(MerchantDetails merchantDetails, CardPaymentRegistration registration) {
            super(merchantDetails);
            this.registration = registration;
        }
    }

    public static class CardTokenization extends CardProcess {
        public final CardTokenizationRegistration registration;

        public CardTokenization(MerchantDetails merchantDetails, CardTokenizationRegistration registration) {
            super(merchantDetails);
            this.registration = registration;
        }
    }

    public static class TokenizedCardPayment extends CardProcess {
        public final PaymentRegistration registration;

        public TokenizedCardPayment(MerchantDetails merchantDetails, PaymentRegistration registration) {
            super(merchantDetails);
            this.registration = registration;
        }
    }
}
