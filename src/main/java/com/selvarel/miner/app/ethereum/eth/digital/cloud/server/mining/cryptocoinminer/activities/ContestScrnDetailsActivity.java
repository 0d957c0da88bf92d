/*
 * Shows one contest passed in through the launching Intent and lets the user buy tickets for it
 * with the locally stored coin balance. onCreate reads the extras, binds the views and fills them,
 * and starts a countdown from the remaining time that was passed in. The plus and minus buttons
 * change the quantity and the rounded total, and submitting sends a join request through Retrofit.
 * When that request succeeds, the balance kept in PrefsHelper is lowered. The screen closes
 * through showAdThenFinish, which may show a full-screen ad before setting the result, while
 * onStart loads the native and banner ad slots each time the screen becomes visible.
 */
package com.selvarel.miner.app.ethereum.eth.digital.cloud.server.mining.cryptocoinminer.activities;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.selvarel.miner.app.ethereum.eth.digital.cloud.server.mining.cryptocoinminer.R;
import com.selvarel.miner.app.ethereum.eth.digital.cloud.server.mining.cryptocoinminer.common.ConstantsClass;
import com.selvarel.miner.app.ethereum.eth.digital.cloud.server.mining.cryptocoinminer.model.AdvertiseDataModelClass;
import com.selvarel.miner.app.ethereum.eth.digital.cloud.server.mining.cryptocoinminer.model.splashAd.CommonResponseModel;
import com.selvarel.miner.app.ethereum.eth.digital.cloud.server.mining.cryptocoinminer.model.splashAd.HistoryModel;
import com.selvarel.miner.app.ethereum.eth.digital.cloud.server.mining.cryptocoinminer.retrofitApi.APIInterface;
import com.selvarel.miner.app.ethereum.eth.digital.cloud.server.mining.cryptocoinminer.retrofitApi.RetrofitClientInstance;
import com.facebook.ads.NativeAdLayout;

import ixvolio.AdDataStore;
import ixvolio.AdDisplayManager;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import ixvolio.AppLogger;
import ixvolio.AppUtils;
import ixvolio.BannerAdManager;
import ixvolio.DialogUtils;
import ixvolio.NativeAdManager;
import ixvolio.PrefsHelper;

public class ContestScrnDetailsActivity extends DialogUtils {
private Activity activity;
/**
 * Set from the Intent extra "contestDetailsModel"; null when the extra is absent, in which case
 * onCreate skips populateContestData and only shows the technical-problem message.
 */
private HistoryModel contestDetails = null;
/**
 * Remaining contest time in milliseconds at index 0, taken from the Intent; onTick writes each new
 * remaining value back into this same array.
 */
private long[] myPendingMillisUntilFinished = new long[0];
/**
 * At most one countdown is kept; populateContestData cancels the previous one before starting
 * another, and onDestroy cancels it and clears the field.
 */
private CountDownTimer myContestDateTimer = null;
/**
 * txtQuantity holds the chosen ticket count as an integer string starting from the layout, and
 * tvTotalCartTickets holds quantity times price rounded with %.0f; both the balance checks and the
 * join request read their text back.
 */
private TextView title_TextView, description_TextView, joinsAmount_TextView, date_TextView, totalEntries_TextView, winProbability_TextView, ticket_TextView, txtQuantity, tvTotalCartTickets, winAmount_TextView, termsandConditionsTV;
private ImageView contestImage;

/**
 * The plain containers decide visibility of each ad slot, while the NativeAdLayout and FrameLayout
 * fields inside them are handed to the ad managers to render into.
 */
private View llMainSelection, llMainSelection50;
private NativeAdLayout native_ad_container, native_ad_container_50;
private FrameLayout fl_adplaceholder, fl_adplaceholder_50;
private LinearLayout llBanner50;
/**
 * Requests the banner for the "50" slot using the banner data from AdDataStore, and does nothing
 * when its account type or id is null.
 */
private void loadBanner50Ad(String valueType) {
    AdvertiseDataModelClass bannerAd = AdDataStore.getBannerAdData();
    if (bannerAd.getAccountType() != null && bannerAd.getId() != null) {
        BannerAdManager.getInstance().loadBannerAd(
                activity,
                bannerAd.getAccountType(),
                bannerAd.getAddSize(),
                bannerAd.getId(),
                new BannerAdManager.BannerAdListener() {
                    @Override
                    public void onAdLoaded(View adView, String adType) {
                        AppLogger.log("04/12 adType -=-=-=-=>", adType);
                        // A loaded view is attached only for the valueTwo and valueThree ad types;
                        // any other outcome, including a null view, falls back to
                        // loadSmallBannerAd with valueZeroText.
                        if (adView != null && (adType.equals(ConstantsClass.valueTwo) || adType.equals(ConstantsClass.valueThree))) {
                            llMainSelection50.setVisibility(View.VISIBLE);
                            llBanner50.setVisibility(View.VISIBLE);
                            llBanner50.removeAllViews();
                            llBanner50.addView(adView);
                        } else {
                            loadSmallBannerAd(ConstantsClass.valueZeroText);
                        }
                    }

                    @Override
                    public void onAdFailed(String error, String adType) {
                        AppLogger.log("04/12 adType -=-=-=-=>", adType);
                        // Only a valueTwo failure hides the slot; failures of other types leave
                        // the visibility unchanged.
                        if (adType.equals(ConstantsClass.valueTwo) && llBanner50 != null) {
                            llMainSelection50.setVisibility(View.GONE);
                            llBanner50.setVisibility(View.GONE);
                            llBanner50.removeAllViews();
                        }
                    }

                    @Override
                    public void onAdClosed(String adType) {
                        AppLogger.log("04/12 adType -=-=-=-=>", adType);
                    }
                },
                bannerAd.getAccountNo(),
                valueType,
                native_ad_container_50
        );
    }
}
/**
 * Uses the same banner data as loadBanner50Ad but calls showSmallBannerAd, passing the "50" native
 * container and placeholder instead of a callback view for the valueOneText case.
 */
private void loadSmallBannerAd(String valueType) {
    AdvertiseDataModelClass smallBannerAd = AdDataStore.getBannerAdData();
    if (smallBannerAd.getAccountType() != null && smallBannerAd.getId() != null) {
        BannerAdManager.getInstance().showSmallBannerAd(
                activity,
                smallBannerAd.getAccountType(),
                smallBannerAd.getAddSize(),
                new BannerAdManager.BannerAdListener() {
                    @Override
                    public void onAdLoaded(View adView, String adType) {
                        AppLogger.log("04/12 adType -=-=-=-=>", adType);
                        AppLogger.log("AA_S Small Banner Ad", "Show Success");
                        // For valueOneText only the outer slot is made visible and no view is
                        // added to llBanner50, while valueTwo and valueThree swap their returned
                        // view into llBanner50.
                        if (adType.equals(ConstantsClass.valueOneText)) {
                            llMainSelection50.setVisibility(View.VISIBLE);
                        } else if (adView != null && (adType.equals(ConstantsClass.valueTwo) || adType.equals(ConstantsClass.valueThree))) {
                            llMainSelection50.setVisibility(View.VISIBLE);
                            llBanner50.setVisibility(View.VISIBLE);
                            llBanner50.removeAllViews();
                            llBanner50.addView(adView);
                        }
                    }

                    @Override
                    public void onAdFailed(String error, String adType) {
                        AppLogger.log("04/12 adType -=-=-=-=>", adType);
                        AppLogger.log("AA_S Small Banner Ad", "Show Fail");
                        if (adType.equals(ConstantsClass.valueOneText)) {
                            llMainSelection50.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onAdClosed(String adType) {
                        AppLogger.log("04/12 adType -=-=-=-=>", adType);
                        // Closing a valueTwo ad hides the whole "50" slot.
                        if (adType.equals(ConstantsClass.valueTwo)) {
                            llMainSelection50.setVisibility(View.GONE);
                            AppLogger.log("Resmeg ==>", "Close fb Yes");
                        }
                    }
                },
                native_ad_container_50,
                fl_adplaceholder_50,
                valueType
        );
    }
}

/**
 * The toolbar back icon always closes with RESULT_CANCELED through showAdThenFinish, unlike the
 * system back key, which goes through onBackPressed.
 */
private void onBackClick(View view) {
    showAdThenFinish(false);
}
/**
 * The calls run in order: extras must be read before setupToolbar uses the title, and views must
 * be bound before populateContestData or the click handlers touch them.
 */
@Override
public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_contest_details);
    activity = ContestScrnDetailsActivity.this;
    AppUtils.setGradientStatusBar(activity);
    readIntentExtras();
    setupToolbar();
    bindViews();
    setClickListeners();
    // A contest counts as valid only if it is non-null and its contest id passes
    // AppUtils.isNullOrEmptyStrict; otherwise the message helper is called with true instead of
    // filling the screen.
    if (contestDetails != null && !AppUtils.isNullOrEmptyStrict(contestDetails.getContestId())) {
        populateContestData();
    } else {
        AppUtils.showMessageAndMaybeFinish(
                activity,
                getString(R.string.app_name),
                getString(R.string.technical_problem),
                true
        );
    }
}
/**
 * getSerializableExtra returns null for a missing key, so both fields can end up null here and
 * callers check before using them.
 */
private void readIntentExtras() {
    contestDetails = new HistoryModel();
    contestDetails = (HistoryModel) getIntent().getSerializableExtra("contestDetailsModel");
    myPendingMillisUntilFinished = new long[]{};
    myPendingMillisUntilFinished = (long[]) getIntent().getSerializableExtra("myPendingMillisUntilFinished");
}
/**
 * Sets up the shared toolbar: the back icon is shown, the menu icon is hidden, and the balance is
 * formatted to three decimals, e.g. 12.5 becomes "12.500" in the default locale.
 */
private void setupToolbar() {
    TextView txt_MyCoins = findViewById(R.id.txt_MyCoins);
    TextView tvCommonTitle = findViewById(R.id.tvCommonTitle);
    tvCommonTitle.setVisibility(View.GONE);
    txt_MyCoins.setText(String.format("%.3f", PrefsHelper.getFloat("currentBalance")));
    findViewById(R.id.ll_Coins).setVisibility(View.VISIBLE);
    View img_Back = findViewById(R.id.img_Back);
    img_Back.setVisibility(View.VISIBLE);
    findViewById(R.id.img_Menu).setVisibility(View.GONE);
    img_Back.setOnClickListener(this::onBackClick);
    tvCommonTitle = findViewById(R.id.tvCommonTitle);
    try {
        // The dimension lookup is wrapped so that a missing resource only logs a stack trace
        // instead of stopping onCreate.
        tvCommonTitle.setMaxWidth((int) activity.getResources().getDimension(R.dimen._120sdp));
    } catch (Exception e) {
        e.printStackTrace();
    }
    // onCreate reports a missing contest afterwards
    if (contestDetails != null) {
        tvCommonTitle.setText(contestDetails.getTitle());
    }
}
/**
 * The ad containers are looked up inside their parent layouts, so both parents must exist in
 * activity_contest_details; onStart's ad loads depend on these fields being set first.
 */
private void bindViews() {
    llMainSelection = findViewById(R.id.llMainSelection);
    fl_adplaceholder = llMainSelection.findViewById(R.id.fl_adplaceholder);
    native_ad_container = llMainSelection.findViewById(R.id.native_ad_container);
    llBanner50 = findViewById(R.id.llBanner50);
    llMainSelection50 = findViewById(R.id.llMainSelection50);
    native_ad_container_50 = llMainSelection50.findViewById(R.id.native_ad_container_50);
    fl_adplaceholder_50 = llMainSelection50.findViewById(R.id.fl_adplaceholder_50);
    contestImage = findViewById(R.id.ivImage);
    title_TextView = findViewById(R.id.txt_Title);
    description_TextView = findViewById(R.id.tvDescription);
    termsandConditionsTV = findViewById(R.id.tvTermsandConditions);
    joinsAmount_TextView = findViewById(R.id.txt_JoinsAmount);
    ticket_TextView = findViewById(R.id.tv_Tickets);
    winProbability_TextView = findViewById(R.id.tvWinProbability);
    date_TextView = findViewById(R.id.tvDate);
    txtQuantity = findViewById(R.id.tvQuantity);
    totalEntries_TextView = findViewById(R.id.tv_TotalEntries);
    tvTotalCartTickets = findViewById(R.id.tvTotalCartTickets);
    winAmount_TextView = findViewById(R.id.txtWinAmount);
    // Adds the underline flag to the flags the view already has, leaving the others in place.
    termsandConditionsTV.setPaintFlags(termsandConditionsTV.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
}
/**
 * Each button is bound to a method reference, so the handlers receive the clicked View and can
 * ignore it.
 */
@SuppressLint({"DefaultLocale", "SetTextI18n"})
private void setClickListeners() {
    findViewById(R.id.tvSubmit).setOnClickListener(this::onSubmitClick);
    findViewById(R.id.ivMinus).setOnClickListener(this::decrementQuantity);
    findViewById(R.id.ivPlus).setOnClickListener(this::incrementQuantity);
}
/**
 * Fills the views from contestDetails and starts the countdown; it is only called when
 * contestDetails is non-null with a contest id.
 */
@SuppressLint({"SetTextI18n", "DefaultLocale"})
private void populateContestData() {
    Glide.with(activity)
            .asDrawable()
            .placeholder(R.drawable.ic_launcher)
            .load(contestDetails.getImage())
            .into(contestImage);

    title_TextView.setText(contestDetails.getTitle());
    // The detail text is rendered as HTML, using the compact mode flag on API 24 and above and the
    // older single-argument form below it.
    if (!AppUtils.isNullOrEmptyStrict(contestDetails.getDetailText())) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            description_TextView.setText(Html.fromHtml(contestDetails.getDetailText(), Html.FROM_HTML_MODE_COMPACT));
        } else {
            description_TextView.setText(Html.fromHtml(contestDetails.getDetailText()));
        }
    }

    joinsAmount_TextView.setText(contestDetails.getUser_joins() + getString(R.string._joins));
    totalEntries_TextView.setText(contestDetails.getUser_entry());

    Double winProbability = 0.0;
    AppLogger.log("19/10 getUser_entry -==--=-==->", contestDetails.getUser_entry());
    AppLogger.log("19/10 getTotal_tickets -==--=-==->", contestDetails.getTotal_tickets());
    // The percentage is computed only when both strings pass the empty-or-zero check, e.g. 5
    // entries out of 20 tickets gives 5*100/20 = 25; a parse error is caught and leaves 0.0.
    if (!AppUtils.isEmptyOrZeroString(contestDetails.getUser_entry()) && !AppUtils.isEmptyOrZeroString(contestDetails.getTotal_tickets())) {
        try {
            winProbability = ((Double.parseDouble(AppUtils.normalizeDecimal(contestDetails.getUser_entry())) * 100) / Double.parseDouble(AppUtils.normalizeDecimal(contestDetails.getTotal_tickets())));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    // NaN is shown as 0%, values above 100 are capped at "100%", and anything else is rounded with
    // %.0f, so 33.4 shows as "33%".
    if (Double.isNaN(winProbability)) {
        winProbability_TextView.setText("0" + "%");
    } else if (winProbability > 100) {
        winProbability_TextView.setText(String.format("%.0f", 100.00) + "%");
    } else {
        winProbability_TextView.setText(String.format("%.0f", winProbability) + "%");
    }


    ticket_TextView.setText(contestDetails.getPrice());
    // The starting total is the price for one ticket, rounded with %.0f, so a price of "2.5" shows
    // as "3" because Formatter rounds half up.
    tvTotalCartTickets.setText(String.format("%.0f", Double.parseDouble(AppUtils.normalizeDecimal(contestDetails.getPrice()))));
    winAmount_TextView.setText(contestDetails.getWinAmount());

    if (myContestDateTimer != null) {
        myContestDateTimer.cancel();
    }
    try {
        // A null or empty array throws inside this try and is caught, so no timer starts and the
        // date view keeps its layout text.
        if (myPendingMillisUntilFinished[0] > 0) {
            myContestDateTimer = new CountDownTimer(myPendingMillisUntilFinished[0], 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Storing the value back keeps index 0 equal to the time still remaining; the
                    // view shows AppUtils.formatDuration of that value on a one-second interval.
                    myPendingMillisUntilFinished[0] = millisUntilFinished;
                    date_TextView.setText(AppUtils.formatDuration(activity, "" + millisUntilFinished));
                }

                @Override
                public void onFinish() {
                    // When the countdown reaches zero, the screen closes through
                    // showAdThenFinish(true), so the caller receives RESULT_OK.
                    showAdThenFinish(true);
                }
            }.start();
        }
    } catch (Exception e) {
        e.printStackTrace();
        if (myContestDateTimer != null) {
            myContestDateTimer.cancel();
        }
    }
}

/**
 * Checks the displayed rounded total against the stored balance before joining; when
 * AppUtils.nextSecondaryIndex() returns 4 and a current ad with a non-empty id exists, the ad is
 * shown first and the check runs in its callback.
 */
private void onSubmitClick(View view) {
    if (AppUtils.nextSecondaryIndex() == 4) {
        AdvertiseDataModelClass selectedAd = AdDataStore.getCurrentAd();
        if (selectedAd.getAccountType() != null && selectedAd.getId() != null && !selectedAd.getId().equalsIgnoreCase("")) {
            AdDisplayManager.getInstance().showAd(
                    ContestScrnDetailsActivity.this,
                    selectedAd.getAccountType(),
                    selectedAd.getId(),
                    selectedAd.getAccountNo(),
                    showAdType -> checkBalanceThenSubmit(showAdType),
                    true,
                    true,
                    ConstantsClass.valueZeroText
            );
        } else {
            // Compares the rounded display total, not the exact product, e.g. 3 tickets at 2.5
            // show "8" and need a balance of at least 8.
            if (Float.parseFloat(AppUtils.normalizeDecimal(tvTotalCartTickets.getText().toString().trim())) > PrefsHelper.getFloat("currentBalance")) {
                AppUtils.showAlert(
                        ContestScrnDetailsActivity.this,
                        activity.getString(R.string.app_name),
                        activity.getString(R.string.alert_insufficient_balance)
                );
            } else {
                submitContest();
            }
        }
    } else {
        if (Float.parseFloat(AppUtils.normalizeDecimal(tvTotalCartTickets.getText().toString().trim())) > PrefsHelper.getFloat("currentBalance")) {
            AppUtils.showAlert(
                    ContestScrnDetailsActivity.this,
                    activity.getString(R.string.app_name),
                    activity.getString(R.string.alert_insufficient_balance)
            );
        } else {
            submitContest();
        }
    }
}
/**
 * Called from the ad callback with the ad type, which is not part of the check; the comparison is
 * the same as in onSubmitClick.
 */
private void checkBalanceThenSubmit(String adType) {
    if (Float.parseFloat(AppUtils.normalizeDecimal(tvTotalCartTickets.getText().toString().trim())) > PrefsHelper.getFloat("currentBalance")) {
        AppUtils.showAlert(
                ContestScrnDetailsActivity.this,
                activity.getString(R.string.app_name),
                activity.getString(R.string.alert_insufficient_balance)
        );
    } else {
        submitContest();
    }
}

/**
 * Lowers the quantity by one but never below 1; at 1 or less it resets the count to 1 and
 * recomputes the total for a single ticket.
 */
private void decrementQuantity(View view) {
    if (Integer.parseInt(txtQuantity.getText().toString().trim()) > 1) {
        txtQuantity.setText("" + (Integer.parseInt(txtQuantity.getText().toString().trim()) - 1));
        // The total is recalculated from the new quantity, e.g. going from 3 to 2 at a price of
        // 2.5 gives 5.0, shown as "5".
        Double totalCartTickets = Double.parseDouble(AppUtils.normalizeDecimal(txtQuantity.getText().toString().trim())) * Double.parseDouble(AppUtils.normalizeDecimal(contestDetails.getPrice()));
        if (Double.isNaN(totalCartTickets)) {
            tvTotalCartTickets.setText("0");
        } else {
            tvTotalCartTickets.setText(String.format("%.0f", totalCartTickets));
        }
    } else {
        txtQuantity.setText("" + 1);
        Double stQuantityEntered = Double.parseDouble(AppUtils.normalizeDecimal(txtQuantity.getText().toString().trim()));
        Double stPrice = Double.parseDouble(AppUtils.normalizeDecimal(contestDetails.getPrice()));
        Double totalCartTickets = stQuantityEntered * stPrice;
        if (Double.isNaN(totalCartTickets)) {
            tvTotalCartTickets.setText("0");
        } else {
            tvTotalCartTickets.setText(String.format("%.0f", totalCartTickets));
        }
    }
}
/**
 * Raises the quantity only if the new exact total fits the balance, e.g. with a balance of 7.0 and
 * a price of 2.5, going from 2 to 3 needs 7.5 and shows the insufficient-balance alert instead.
 */
private void incrementQuantity(View view) {
    int stQuantityEntered = Integer.parseInt(txtQuantity.getText().toString().trim()) + 1;
    Double newTotal = Double.parseDouble(AppUtils.normalizeDecimal(String.valueOf(stQuantityEntered))) * Double.parseDouble(AppUtils.normalizeDecimal(contestDetails.getPrice()));
    if (newTotal <= PrefsHelper.getFloat("currentBalance")) {
        txtQuantity.setText("" + stQuantityEntered);
        tvTotalCartTickets.setText(String.format("%.0f", newTotal));
    } else {
        AppUtils.showAlert(
                ContestScrnDetailsActivity.this,
                activity.getString(R.string.app_name),
                activity.getString(R.string.alert_insufficient_balance)
        );
    }
}

/**
 * Runs after an ad from showAdThenFinish: RESULT_OK for a submission or an expired timer,
 * RESULT_CANCELED otherwise, followed by the slide-right transition.
 */
private void finishWithResult(boolean isSubmitted, String adType) {
    if (isSubmitted) {
        setResult(Activity.RESULT_OK);
        finish();
        overridePendingTransition(R.anim.trans_right_in, R.anim.trans_right_out);
    } else {
        setResult(Activity.RESULT_CANCELED);
        finish();
        overridePendingTransition(R.anim.trans_right_in, R.anim.trans_right_out);
    }
}
/**
 * Ad callback for onBackPressed; it finishes without setting a result, so the caller gets the
 * default RESULT_CANCELED.
 */
private void finishAndTransition(String adType) {
    finish();
    overridePendingTransition(R.anim.trans_right_in, R.anim.trans_right_out);
}
/**
 * Does nothing when AppUtils.checkNetworkAndNotify reports no connection; otherwise it shows the
 * progress dialog, which both Retrofit callbacks hide first.
 */
private void submitContest() {
    // check network connection
    if (AppUtils.checkNetworkAndNotify(activity, true, false)) {
        showProgressDialog(activity, activity.getResources().getString(R.string.loading));
        String authToken = PrefsHelper.getString("token_login");
        // A new client is built on every submit using the saved login token, and the request
        // carries the user id, the contest id and the trimmed quantity text.
        APIInterface apiService = RetrofitClientInstance.createClient(activity, authToken).create(APIInterface.class);

        String usersId = PrefsHelper.getString("USERS_ID");
        Call<CommonResponseModel> call = apiService.joinContest(
                usersId,
                contestDetails.getContestId(),
                txtQuantity.getText().toString().trim()
        );
        call.enqueue(new Callback<CommonResponseModel>() {
            @Override
            public void onResponse(Call<CommonResponseModel> call, Response<CommonResponseModel> response) {
                hideProgressDialog();
                // A non-successful HTTP status only hides the dialog, and a successful response
                // with a null body shows the generic something-went-wrong alert.
                if (response.isSuccessful()) {
                    CommonResponseModel commonResponse = response.body();
                    if (commonResponse != null) {
                        if (commonResponse.getResponseCode() == 1) {
                            // Quantity times price is taken from the local balance only after the
                            // server reports code 1, e.g. a balance of 100.0 and 3 tickets at 2.5
                            // leave 92.5; the shown total is rounded, so it is not used here.
                            PrefsHelper.putFloat("currentBalance", PrefsHelper.getFloat("currentBalance")
                                    - Float.parseFloat(AppUtils.normalizeDecimal(txtQuantity.getText().toString().trim())) * Float.parseFloat(AppUtils.normalizeDecimal(contestDetails.getPrice())));

                            // The screen closes only after the success message is dismissed,
                            // through finishAfterSuccess and showAdThenFinish(true).
                            AppUtils.showMessageWithCallback(ContestScrnDetailsActivity.this, commonResponse.getResponseMsg());
                            AppUtils.setDismissCallback(() -> finishAfterSuccess());

                        } else if (response.body().getResponseCode() == 7) {
                            // Code 7 stores the server's Android version as an int in
                            // ConstantsClass.androidVersion and then shows the update dialog. A
                            // non-numeric version throws here.
                            ConstantsClass.androidVersion = Integer.parseInt(response.body().getAppUpdate().getAndroidVersion());
                            showUpdateDialog(ContestScrnDetailsActivity.this, response.body().getResponseMsg());
                        } else if (response.body().getResponseCode() == 8) {
                            // Code 8 passes the server message to AppUtils.logoutUser.
                            AppUtils.logoutUser(ContestScrnDetailsActivity.this, true, response.body().getResponseMsg());
                        } else if (!AppUtils.isNullOrEmptyString(commonResponse.getResponseMsg())) {
                            AppUtils.showAlert(ContestScrnDetailsActivity.this, getString(R.string.app_name), commonResponse.getResponseMsg());
                        }
                    } else {
                        AppUtils.showAlert(ContestScrnDetailsActivity.this, getResources().getString(R.string.app_name), getResources().getString(R.string.something_went_wrong));
                    }
                }
            }
            private void finishAfterSuccess() {
                showAdThenFinish(true);
            }
            @Override
            public void onFailure(Call<CommonResponseModel> call, Throwable t) {
                hideProgressDialog();
                // The network is checked again to choose between the network-error and
                // technical-problem messages.
                if (!AppUtils.checkNetworkAndNotify(activity, true, false)) {
                    AppUtils.showAlert(ContestScrnDetailsActivity.this, getResources().getString(R.string.app_name), getResources().getString(R.string.error_network));
                } else {
                    AppUtils.showAlert(ContestScrnDetailsActivity.this, getResources().getString(R.string.app_name), getResources().getString(R.string.technical_problem));
                }
                t.printStackTrace();
            }
        });
    }
}
/**
 * Shared close path for the back icon, timer expiry and successful submission: with a usable
 * current ad, the result is set in the ad's callback; without one, it is set and the screen
 * finishes at once.
 */
public void showAdThenFinish(boolean isSubmitted) {
    AdvertiseDataModelClass selectedAd = AdDataStore.getCurrentAd();
    if (selectedAd != null && selectedAd.getAccountType() != null && selectedAd.getId() != null && !selectedAd.getId().equalsIgnoreCase("")) {
        AdDisplayManager.getInstance().showAd(
                ContestScrnDetailsActivity.this,
                selectedAd.getAccountType(),
                selectedAd.getId(),
                selectedAd.getAccountNo(),
                showAdType -> finishWithResult(isSubmitted, showAdType),
                true,
                true,
                ConstantsClass.valueZeroText
        );
    } else {
        if (isSubmitted) {
            setResult(Activity.RESULT_OK);
            finish();
            overridePendingTransition(R.anim.trans_right_in, R.anim.trans_right_out);
        } else {
            setResult(Activity.RESULT_CANCELED);
            finish();
            overridePendingTransition(R.anim.trans_right_in, R.anim.trans_right_out);
        }

    }
}
/**
 * When AppUtils.nextRotationIndex() returns 2, the system back key shows the current ad before
 * closing; every other path closes immediately without setting a result or calling super.
 */
@Override
public void onBackPressed() {
    if (AppUtils.nextRotationIndex() == 2) {
        AdvertiseDataModelClass selectedAd = AdDataStore.getCurrentAd();
        if (selectedAd.getAccountType() != null && selectedAd.getId() != null && !selectedAd.getId().equalsIgnoreCase("")) {
            AdDisplayManager.getInstance().showAd(
                    ContestScrnDetailsActivity.this,
                    selectedAd.getAccountType(),
                    selectedAd.getId(),
                    selectedAd.getAccountNo(),
                    showAdType -> finishAndTransition(showAdType),
                    true,
                    true,
                    ConstantsClass.valueZeroText
            );
        } else {
            finish();
            overridePendingTransition(R.anim.trans_right_in, R.anim.trans_right_out);
        }
    } else {
        finish();
        overridePendingTransition(R.anim.trans_right_in, R.anim.trans_right_out);
    }
}
    /**
     * onStart runs each time the screen becomes visible, so the native ads, the ad preload and the
     * banners are requested again on every return to this screen.
     */
    @Override
    public void onStart() {
        super.onStart();

        // The display call comes before the load, and loadNativeAd's success calls it again, so
        // display is tried both right away and after a fresh load.
        loadMainSelectionNativeAd(ConstantsClass.indexOne, ConstantsClass.valueZeroText);
        loadNativeAd(ConstantsClass.indexOne, ConstantsClass.valueZeroText);
        // Preloads the current ad with the same arguments that showAdThenFinish, onSubmitClick and
        // onBackPressed later pass to showAd.
        AdvertiseDataModelClass preloadAd = AdDataStore.getCurrentAd();
        if (preloadAd != null && preloadAd.getAccountType() != null && preloadAd.getId() != null) {
            AdDisplayManager.getInstance().preloadAd(
                    activity,
                    preloadAd.getAccountType(),
                    preloadAd.getId(),
                    preloadAd.getAccountNo(),
                    true,
                    ConstantsClass.valueZeroText
            );
        }
        // Banner "50"
        if (!AppUtils.isEmptyString(PrefsHelper.getString("AdvertiseType")) && PrefsHelper.getString("AdvertiseType").equalsIgnoreCase(ConstantsClass.valueOneText)) {
            // With AdvertiseType equal to valueOneText, the small banner is also requested when
            // the availability key is empty or "1"; in every other case only loadBanner50Ad runs.
            if (AppUtils.isEmptyString(PrefsHelper.getString(ConstantsClass.advertiseAvailableKey)) || (!AppUtils.isEmptyString(PrefsHelper.getString(ConstantsClass.advertiseAvailableKey)) && PrefsHelper.getString(ConstantsClass.advertiseAvailableKey).equalsIgnoreCase("1"))) {
                loadBanner50Ad(ConstantsClass.valueZeroText);
                loadSmallBannerAd(ConstantsClass.valueZeroText);
            } else {
                loadBanner50Ad(ConstantsClass.valueZeroText);
            }
        } else {
            loadBanner50Ad(ConstantsClass.valueZeroText);
        }
    }
    /**
     * Loads the native ad stored at adIndex into the main slot's containers, and on success asks
     * loadMainSelectionNativeAd to display it with valueZeroText.
     */
    private void loadNativeAd(int adIndex, String showStatus) {
        AdvertiseDataModelClass nativeAd = AdDataStore.getAdByIndex(adIndex);
        Log.e("LoadNewNativeAd==>", "FUNCTION_IN------->" + nativeAd);

        if (nativeAd != null && nativeAd.getAccountType() != null && nativeAd.getId() != null) {
            Log.e("LoadNewNativeAd==>", "FUNCTION_IN_CONDITION------->");
        }
        NativeAdManager.getInstance().loadNativeAd(
                this,
                nativeAd.getAccountType(),
                nativeAd.getId(),
                new NativeAdManager.NativeAdListener() {
                    @Override
                    public void onAdLoaded(String showStatus) {
                        Log.e("Ads Exit Dlg==>", "" + showStatus);
                        loadMainSelectionNativeAd(adIndex, ConstantsClass.valueZeroText);
                    }

                    @Override
                    public void onAdFailed(String error) {
                        Log.e("Ads Exit Dlg==>", "" + error);
                    }

                    @Override
                    public void onAdClosed() {
                        Log.e("Ads Exit Dlg ==>", "Close fb Yes");
                    }
                },
                adIndex,
                native_ad_container,
                fl_adplaceholder,
                showStatus
        );
    }


    /**
     * Displays the native ad at adIndex only when its entry has an account type and id, showing
     * llMainSelection on load and hiding it on failure or close.
     */
    private void loadMainSelectionNativeAd(int adIndex, String showStatus) {
        AdvertiseDataModelClass nativeAd = AdDataStore.getAdByIndex(adIndex);
        if (nativeAd != null && nativeAd.getAccountType() != null && nativeAd.getId() != null) {
            NativeAdManager.getInstance().showNativeAd(
                    this,
                    nativeAd.getAccountType(),
                    adIndex,
                    new NativeAdManager.NativeAdListener() {
                        @Override
                        public void onAdLoaded(String resMsg) {
                            Log.e("Display Native Ads==>", "" + resMsg);
                            llMainSelection.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onAdFailed(String error) {
                            llMainSelection.setVisibility(View.GONE);
                            Log.e("Display Native Ads==>", "" + error);
                        }

                        @Override
                        public void onAdClosed() {
                            llMainSelection.setVisibility(View.GONE);
                            Log.e("Res-meg ==>", "Close fb Yes");
                        }
                    },
                    native_ad_container,
                    fl_adplaceholder,
                    showStatus
            );
        }
    }

    /**
     * Cancelling the timer here stops onTick from writing to views and onFinish from trying to
     * close an activity that has already been destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (myContestDateTimer != null) {
            myContestDateTimer.cancel();
            myContestDateTimer = null;
        }
    }
}
