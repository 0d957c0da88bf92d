/*
 * Opens a terms or privacy page in a WebView, using the link passed in the starting intent, and
 * may show an ad when the user leaves. onCreate reads the extras, sets the title, then loads the
 * page; readIntentExtras must run first because initViews and loadPage read isTerms and url.
 * onStart preloads the ad from AdDataStore.getCurrentAd, and onBackPressed shows it only when
 * AppUtils.nextRotationIndex returns 3. WebPageClient keeps tapped links inside the same WebView
 * and closes the progress dialog when a page finishes.
 */
package com.selvarel.miner.app.ethereum.eth.digital.cloud.server.mining.cryptocoinminer.activities;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.selvarel.miner.app.ethereum.eth.digital.cloud.server.mining.cryptocoinminer.R;
import com.selvarel.miner.app.ethereum.eth.digital.cloud.server.mining.cryptocoinminer.common.ConstantsClass;
import com.selvarel.miner.app.ethereum.eth.digital.cloud.server.mining.cryptocoinminer.model.AdvertiseDataModelClass;

import ixvolio.AdDataStore;
import ixvolio.AdDisplayManager;
import ixvolio.AppUtils;
import ixvolio.DialogUtils;

public class WebviewActivity extends DialogUtils {

    public Activity context;

    public ImageView menuImage, backImage;
    public TextView titleView;
    public WebView webView;

    /**
     * isTerms chooses the title text. Both fields keep these starting values when the intent has
     * no "isterm" extra.
     */
    public boolean isTerms;
    public String url = "";

    /**
     * strTag is not used; the signature fits the callback passed to AdDisplayManager.showAd. The
     * activity finishes whether or not the WebView could go back.
     */
    private void goBackOrFinish(String strTag) {
        if (webView.canGoBack()) {
            webView.goBack();
        }
        finish();
    }

    public final void initViews() {
        menuImage = findViewById(R.id.img_Menu);
        backImage = findViewById(R.id.img_Back);

        titleView = findViewById(R.id.tvCommonTitle);

        backImage.setVisibility(View.VISIBLE);
        menuImage.setVisibility(View.INVISIBLE);

        if (isTerms) {
            titleView.setText(context.getString(R.string.terms_and_symbol_conditions));
        } else {
            titleView.setText(context.getString(R.string.privacy_policy));
        }

        backImage.setOnClickListener(this::onBackClicked);
    }

    /**
     * The link is read only when the "isterm" extra is present, so a caller must supply both
     * extras together.
     */
    public final void readIntentExtras() {
        Intent intent = getIntent();
        if (intent.hasExtra("isterm")) {
            isTerms = intent.getBooleanExtra("isterm", false);
            url = intent.getStringExtra("link");
        }
    }

    @Override
    public void onBackPressed() {

        // When the value is 3 and the entry has a non-empty id, closing waits for the ad manager
        // to call goBackOrFinish.
        if (AppUtils.nextRotationIndex() == 3) {
            AdvertiseDataModelClass admc = AdDataStore.getCurrentAd();
            if (admc.getAccountType() != null && admc.getId() != null && !admc.getId().equalsIgnoreCase("")) {
                AdDisplayManager.getInstance().showAd(context, admc.getAccountType(), admc.getId(), admc.getAccountNo(), this::goBackOrFinish, true, true, ConstantsClass.valueZeroText);
            } else {
                if (webView.canGoBack()) {
                    webView.goBack();
                }
                finish();
            }
        } else {
            if (webView.canGoBack()) {
                webView.goBack();
            }
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        context = WebviewActivity.this;
        AppUtils.setGradientStatusBar(context);

        readIntentExtras();
        initViews();
        loadPage();
    }

    @Override
    public void onStart() {
        super.onStart();

        AdvertiseDataModelClass admc = AdDataStore.getCurrentAd();
        if (admc != null) {
            if (admc.getAccountType() != null && admc.getId() != null && !admc.getId().equalsIgnoreCase("")) {
                AdDisplayManager.getInstance().preloadAd(context, admc.getAccountType(), admc.getId(), admc.getAccountNo(), true, ConstantsClass.valueZeroText);
            }
        }
    }

    /**
     * webView is bound here rather than in initViews, so loadPage must run before onBackPressed or
     * goBackOrFinish can use it. The client and settings are applied only when the network check
     * passes.
     */
    public final void loadPage() {
        webView = findViewById(R.id.webView1);
        if (AppUtils.checkNetworkAndNotify(context, true, false)) {
            // The dialog opened here is closed by WebPageClient.onPageFinished.
            showProgressDialog(context, context.getResources().getString(R.string.loading));

            webView.setWebViewClient(new WebPageClient());
            webView.getSettings().setJavaScriptEnabled(true);
            // Overview mode together with a wide viewport makes the page lay out at full width and
            // then zoom out to fit the screen.
            webView.getSettings().setLoadWithOverviewMode(true);
            webView.getSettings().setUseWideViewPort(true);
            webView.loadUrl(url);
        }
    }

    private void onBackClicked(View view) {
        onBackPressed();
    }

    /**
     * A static nested class, so it holds no reference to the activity; hideProgressDialog must
     * therefore be a static method it can reach without an instance.
     */
    public static class WebPageClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            hideProgressDialog();
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Each link is loaded in the same WebView, and returning true tells the WebView the
            // load has been handled, so no other app is opened.
            view.loadUrl(url);
            return true;
        }
    }
}
