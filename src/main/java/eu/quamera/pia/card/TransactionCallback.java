/*
 * Reports a registration's outcome: success gives the redirect URL the payment screen opens next,
 * and failure gives an error text that the screens here ignore.
 */
package eu.quamera.pia.card;

public interface TransactionCallback {
    void success(String transactionId, String redirectUrl);

    void failure(String error);
}
