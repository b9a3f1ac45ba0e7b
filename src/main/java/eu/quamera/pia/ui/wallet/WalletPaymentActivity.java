/*
 * Hands a wallet payment to the registration handler PiaSDK keeps, with no card to store, then
 * opens the returned redirect URL. A failure, or no app able to view the link, finishes at once
 * with false; a later onRestart finishes with true. The result intent repeats the outcome under
 * BUNDLE_COMPLETE_RESULT.
 */
package eu.quamera.pia.ui.wallet;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import eu.quamera.pia.PiaSDK;
import eu.quamera.pia.card.TransactionCallback;

public class WalletPaymentActivity extends Activity implements TransactionCallback {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PiaSDK.getInstance().registerPaymentHandler.registerPayment(false, this);
    }

    @Override
    public void success(String transactionId, String redirectUrl) {
        try {
            // startActivity throws ActivityNotFoundException when nothing can view the URL, which
            // is caught and ends the flow as incomplete.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(redirectUrl)));
        } catch (ActivityNotFoundException e) {
            finishWithResult(false);
        }
    }

    @Override
    public void failure(String error) {
        finishWithResult(false);
    }

    // The user comes back from the wallet app.
    @Override
    protected void onRestart() {
        super.onRestart();
        finishWithResult(true);
    }

    private void finishWithResult(boolean complete) {
        // The extra mirrors the result code: RESULT_OK with true, RESULT_CANCELED with false.
        setResult(complete ? RESULT_OK : RESULT_CANCELED, new Intent().putExtra(PiaSDK.BUNDLE_COMPLETE_RESULT, complete));
        finish();
    }
}
