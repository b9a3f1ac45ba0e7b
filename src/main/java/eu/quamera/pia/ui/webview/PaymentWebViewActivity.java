/*
 * Base for the payment screens. It builds a themed, JavaScript-enabled web view, acts as the
 * TransactionCallback of the registration its subclass starts, loads the redirect URL on success,
 * and finishes once a page URL carries a responseCode query parameter. Every exit goes through
 * finishWithResult, which dismisses the progress indicator and sets the result code plus the
 * BUNDLE_COMPLETE_RESULT extra.
 */
package eu.quamera.pia.ui.webview;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import eu.quamera.pia.PiaSDK;
import eu.quamera.pia.card.TransactionCallback;
import eu.quamera.pia.ui.themes.PiaSDKTheme;
import eu.quamera.pia.wallets.PiASDK;

public abstract class PaymentWebViewActivity extends Activity implements TransactionCallback {

    protected PiaSDKTheme theme;
    public WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Chooses the dark or light theme from the night bits of the current uiMode.
        theme = PiASDK.themeForUIMode(getResources().getConfiguration().uiMode, this);
        webView = new WebView(this);
        webView.setBackgroundColor(theme.backgroundColor);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Checked on every page start; a page without responseCode just loads. A URL with
                // responseCode=OK finishes with true, and Cancel or any other value finishes with
                // false.
                String responseCode = Uri.parse(url).getQueryParameter("responseCode");
                if (responseCode != null) {
                    finishWithResult("OK".equals(responseCode));
                }
            }
        });
        setContentView(webView);
    }

    // Legacy starts pass their bundle as the intent's extras; the new API's intents carry none.
    protected boolean isLegacy() {
        return getIntent().getExtras() != null;
    }

    @Override
    public void success(String transactionId, String redirectUrl) {
        // Posted to the UI thread because the dialog and web view are touched here, whatever
        // thread the registration reports from.
        runOnUiThread(() -> {
            PiaSDK.dismissProgressIndicator();
            webView.loadUrl(redirectUrl);
        });
    }

    @Override
    public void failure(String error) {
        // The error text is dropped; the caller only sees RESULT_CANCELED and false.
        runOnUiThread(() -> finishWithResult(false));
    }

    @Override
    public void onBackPressed() {
        // Back counts as a cancel and does not navigate back inside the web view.
        finishWithResult(false);
    }

    protected void finishWithResult(boolean complete) {
        PiaSDK.dismissProgressIndicator();
        setResult(complete ? RESULT_OK : RESULT_CANCELED, new Intent().putExtra(PiaSDK.BUNDLE_COMPLETE_RESULT, complete));
        finish();
    }
}
