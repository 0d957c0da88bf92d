/*
 * Shows a winners history screen with one swipeable tab per HistoryModel entry taken from the
 * launching intent, plus a banner ad area. onCreate reads the list, sets up the toolbar, binds the
 * views and then builds the tabs, in that order, because setupTabs needs both historyList and the
 * bound tabLayout and viewPager. The inner HistoryPagerAdapter reads the enclosing historyList at
 * call time to build each page and its title. onStart preloads a full-screen ad and chooses which
 * banner loaders to run from stored preferences. onBackPressed may show that ad before the screen
 * closes.
 */
package com.selvarel.miner.app.ethereum.eth.digital.cloud.server.mining.cryptocoinminer.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.selvarel.miner.app.ethereum.eth.digital.cloud.server.mining.cryptocoinminer.R;
import com.selvarel.miner.app.ethereum.eth.digital.cloud.server.mining.cryptocoinminer.common.ConstantsClass;
import com.selvarel.miner.app.ethereum.eth.digital.cloud.server.mining.cryptocoinminer.model.AdvertiseDataModelClass;
import com.selvarel.miner.app.ethereum.eth.digital.cloud.server.mining.cryptocoinminer.model.splashAd.HistoryModel;
import com.facebook.ads.NativeAdLayout;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;

import ixvolio.AdDataStore;
import ixvolio.AdDisplayManager;
import ixvolio.AppLogger;
import ixvolio.AppUtils;
import ixvolio.BannerAdManager;
import ixvolio.DialogUtils;
import androidx.fragment.app.FragmentPagerAdapter;
import ixvolio.PrefsHelper;
import ixvolio.WinnersHistoryFragment;

/**
 * ContestWinHistoryActivity shows the winners history
 * as one tab per history entry.
 */

public class ContestWinHistoryActivity extends DialogUtils {

    /**
     * Set to this in onCreate before anything reads it; setupToolbar uses it for resources and
     * every ad manager call receives it.
     */
    public Activity activity;

    // Tabs.
    public TabLayout tabLayout;
    public ViewPager viewPager;

    public LinearLayout bannerLayout;
    /**
     * Wraps the native ad layout and its placeholder, which bindViews looks up inside it; the ad
     * callbacks show or hide the whole area through this view.
     */
    public View adSelectionView;
    public NativeAdLayout nativeAdLayout;
    public FrameLayout adPlaceholder;
    /**
     * The empty list is replaced by loadTabList with the intent's list, which is null when the
     * extra is absent; setupTabs and the adapter index into whatever this holds.
     */
    public ArrayList<HistoryModel> historyList = new ArrayList<>();

    /*
     *  Load bind view with layout
     */
    public final void bindViews() {

        // Tabs and pager.
        viewPager = findViewById(R.id.vpDaysHistoryList);
        tabLayout = findViewById(R.id.tabsDays);

        // Banner To Show Ad.
        bannerLayout = findViewById(R.id.llBanner50);
        adSelectionView = findViewById(R.id.llMainSelection50);
        nativeAdLayout = adSelectionView.findViewById(R.id.native_ad_container_50);
        adPlaceholder = adSelectionView.findViewById(R.id.fl_adplaceholder_50);


    }

    /*
     *  Setup tabs
     */
    public final void setupTabs() {

        // Add number of tab .
        if (historyList != null && historyList.size() > 0) {
            // Adds one tab per entry in list order, so tab i carries the name of
            // historyList.get(i); a null or empty list adds no tabs.
            for (int i = 0; i < historyList.size(); i++) {
                tabLayout.addTab(tabLayout.newTab().setText(historyList.get(i).getName()));
            }
        }

        // Create our custom adapter to provide the layout for each tabs
        final HistoryPagerAdapter adapterViewPagerMain = new HistoryPagerAdapter(getSupportFragmentManager(), tabLayout.getTabCount());

        viewPager.setOffscreenPageLimit(0);

        // Set with number of history data
        viewPager.setAdapter(adapterViewPagerMain);

        // The pager starts on page 0. setupWithViewPager then rebuilds the tab strip from the
        // adapter, taking each tab's text from getPageTitle, which returns the same names the loop
        // above used.
        viewPager.setCurrentItem(0);
        // Set viewPager to tabLayout
        tabLayout.setupWithViewPager(viewPager);

    }

    /**
     * Pager adapter that turns each position into a WinnersHistoryFragment for the entry at that
     * index; as an inner class it reads the activity's current historyList rather than keeping its
     * own list.
     */
    public class HistoryPagerAdapter extends FragmentPagerAdapter {

        /**
         * Fixed when the adapter is built from the tab count after the loop; with three history
         * entries it is 3, so getItem and getPageTitle are only asked for positions 0 to 2, each a
         * valid index into historyList.
         */
        public int tabCount;

        public HistoryPagerAdapter(FragmentManager fm, int numberOfTabs) {
            super(fm);
            this.tabCount = numberOfTabs;
        }


        /**
         * Each call builds a new fragment from both the position and the entry at that position.
         */
        @Override
        public Fragment getItem(int position) {

            // Page for the history entry at this position
            return WinnersHistoryFragment.newInstance(position, historyList.get(position));
        }

        @Override
        public int getCount() {
            return tabCount;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Uses the same index as getItem, so a tab's text and its page refer to the same
            // entry.
            return historyList.get(position).getName();
        }

    }

    /**
     * Shows a full screen ad when the rotation index is 3, then closes the screen
     */
    @Override
    public void onBackPressed() {
        // Closing is handed to showAd only when the rotation index comes back as 3 and the current
        // ad has an account type and a non-empty id; showAd then gets finishWithAnimation as its
        // callback. Every other case finishes at once with the right slide transition.
        int adCounter = AppUtils.nextRotationIndex();
        if (adCounter == 3) {
            AdvertiseDataModelClass mAdmc = AdDataStore.getCurrentAd();
            if (mAdmc.getAccountType() != null && mAdmc.getId() != null && !mAdmc.getId().equalsIgnoreCase("")) {
                AdDisplayManager.getInstance().showAd(activity, mAdmc.getAccountType(), mAdmc.getId(), mAdmc.getAccountNo(), this::finishWithAnimation, true, true, ConstantsClass.valueZeroText);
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
     * Callback given to showAd. Its String argument is ignored, and it ends the screen with the
     * same slide used by the direct path.
     */
    private void finishWithAnimation(String value) {
        finish();
        overridePendingTransition(R.anim.trans_right_in, R.anim.trans_right_out);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // The layout must be set before bindViews and setupToolbar call findViewById.
        setContentView(R.layout.activity_contest_winner_history);
        // Initialize the members with view
        this.activity = this;

        // Order matters below: historyList must be loaded and the views bound before setupTabs
        // reads them.
        AppUtils.setPrimaryStatusBar(this);

        // Load intent.
        loadTabList();
        loadTabList();

        // Setup title.
        setupToolbar();

        //Bind xml view with logical name.
        bindViews();

        // Set up tabs.
        setupTabs();
    }

    @Override
    public void onStart() {
        super.onStart();

        // Preloads the current full-screen ad so onBackPressed can show it. This is skipped when
        // there is no ad data or its id is missing or empty.
        AdvertiseDataModelClass mAdmc = AdDataStore.getCurrentAd();
        if (mAdmc != null && mAdmc.getAccountType() != null && mAdmc.getId() != null && !mAdmc.getId().equalsIgnoreCase("")) {
            AdDisplayManager.getInstance().preloadAd(activity, mAdmc.getAccountType(), mAdmc.getId(), mAdmc.getAccountNo(), true, ConstantsClass.valueZeroText);
        }

        // Both banner loaders run only when the AdvertiseType preference equals valueOneText,
        // ignoring case, and the advertiseAvailableKey preference is empty or "1". For example,
        // with AdvertiseType matching and advertiseAvailableKey empty both run; with
        // advertiseAvailableKey set to "0" only the full banner loads.
        if (!AppUtils.isEmptyString(PrefsHelper.getString("AdvertiseType")) && PrefsHelper.getString("AdvertiseType").equalsIgnoreCase(ConstantsClass.valueOneText) && (AppUtils.isEmptyString(PrefsHelper.getString(ConstantsClass.advertiseAvailableKey)) || !AppUtils.isEmptyString(PrefsHelper.getString(ConstantsClass.advertiseAvailableKey)) && PrefsHelper.getString(ConstantsClass.advertiseAvailableKey).equalsIgnoreCase("1"))) {

            loadBannerAd(ConstantsClass.valueZeroText);
            loadSmallBannerAd(ConstantsClass.valueZeroText);
        } else {
            loadBannerAd(ConstantsClass.valueZeroText);
        }
    }

    /**
     * Requests the full banner and does nothing when the banner data lacks an account type or id.
     * A loaded view of type valueTwo or valueThree replaces the banner's contents, any other load
     * result falls back to the small banner, and a valueTwo failure hides and empties the area.
     */
    public final void loadBannerAd(final String appScreenAddType) {
        AdvertiseDataModelClass mAdmc = AdDataStore.getBannerAdData();
        if (mAdmc.getAccountType() != null && mAdmc.getId() != null) {
            BannerAdManager.getInstance().loadBannerAd(activity, mAdmc.getAccountType(), mAdmc.getAddSize(), mAdmc.getId(), new BannerAdManager.BannerAdListener() {
                @Override
                public void onAdClosed(String addType) {
                    AppLogger.log("04/12 adType -=-=-=-=>", addType);
                }

                @Override
                public void onAdFailed(String message, String typeOfAd) {

                    AppLogger.log("04/12 adType -=-=-=-=>", typeOfAd);
                    if (typeOfAd.equals(ConstantsClass.valueTwo)) {
                        if (bannerLayout != null) {
                            adSelectionView.setVisibility(View.GONE);
                            bannerLayout.setVisibility(View.GONE);
                            bannerLayout.removeAllViews();
                        }
                    }
                }

                @Override
                public void onAdLoaded(View view, String typeOfAd) {
                    AppLogger.log("04/12 adType -=-=-=-=>", typeOfAd);
                    if (view != null && (typeOfAd.equals(ConstantsClass.valueTwo) || typeOfAd.equals(ConstantsClass.valueThree))) {
                        adSelectionView.setVisibility(View.VISIBLE);
                        bannerLayout.setVisibility(View.VISIBLE);

                        // Clearing before adding keeps a single ad view in the banner when a later
                        // load result arrives.
                        bannerLayout.removeAllViews();
                        bannerLayout.addView(view);

                    } else {
                        // Also reached when a load reports success with a null view, so that case
                        // still tries the small banner.
                        loadSmallBannerAd(ConstantsClass.valueZeroText);
                    }

                }
            }, mAdmc.getAccountNo(), appScreenAddType, nativeAdLayout);
        }

    }

    /**
     * @param appScreenAddType
     * @desc Load smaller ad
     */
    public final void loadSmallBannerAd(final String appScreenAddType) {
        // Puts the small banner into nativeAdLayout and adPlaceholder. Results of type
        // valueOneText only toggle adSelectionView, while a valueTwo or valueThree view is placed
        // in bannerLayout the same way as the full banner.
        AdvertiseDataModelClass mAdmc = AdDataStore.getBannerAdData();
        if (mAdmc.getAccountType() != null && mAdmc.getId() != null) {

            BannerAdManager.getInstance().showSmallBannerAd(activity, mAdmc.getAccountType(), mAdmc.getAddSize(), new BannerAdManager.BannerAdListener() {
                @Override
                public void onAdClosed(String addType) {

                    AppLogger.log("04/12 adType -=-=-=-=>", addType);
                    // Only a closed valueTwo ad hides the ad area; other close types leave it as
                    // it is.
                    if (addType.equals(ConstantsClass.valueTwo)) {
                        adSelectionView.setVisibility(View.GONE);
                        AppLogger.log("Resmeg ==>", "Close fb Yes");
                    }
                }

                @Override
                public void onAdFailed(String message, String typeOfAd) {

                    AppLogger.log("04/12 adType -=-=-=-=>", typeOfAd);
                    AppLogger.log("AA_S Small Banner Ad", "Show Fail");
                    if (typeOfAd.equals(ConstantsClass.valueOneText)) {
                        adSelectionView.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onAdLoaded(View view, String typeOfAd) {

                    AppLogger.log("04/12 adType -=-=-=-=>", typeOfAd);
                    AppLogger.log("AA_S Small Banner Ad", "Show Success");
                    if (typeOfAd.equals(ConstantsClass.valueOneText)) {
                        adSelectionView.setVisibility(View.VISIBLE);
                    } else if (view != null && (typeOfAd.equals(ConstantsClass.valueTwo) || typeOfAd.equals(ConstantsClass.valueThree))) {
                        adSelectionView.setVisibility(View.VISIBLE);
                        bannerLayout.setVisibility(View.VISIBLE);
                        bannerLayout.removeAllViews();
                        bannerLayout.addView(view);
                    }
                }
            }, nativeAdLayout, adPlaceholder, appScreenAddType);
        }
    }

    /*
     * Load toolbar action and title
     */
    public final void setupToolbar() {

        // Menu visibility.
        findViewById(R.id.img_Menu).setVisibility(View.GONE);
        findViewById(R.id.img_Back).setVisibility(View.VISIBLE);
        // The back arrow goes through onBackPressed, so it gets the same ad check as the system
        // back key.
        findViewById(R.id.img_Back).setOnClickListener(this::onBackClicked);

        // Title.
        TextView title = findViewById(R.id.tvCommonTitle);
        title.setText(activity.getResources().getString(R.string.winners_history));
    }

    /*
     * Back handler
     */
    private void onBackClicked(View view) {
        onBackPressed();
    }

    /* ---------------------------------Get value from intent---------------------------------------*/

    /*
     *  Load history list.
     */
    public final void loadTabList() {

        Intent intent = getIntent();
        // The unchecked cast expects the "tabList" extra to hold HistoryModel entries. A missing
        // extra leaves historyList null, and setupTabs then adds no tabs.
        historyList = (ArrayList<HistoryModel>) intent.getSerializableExtra("tabList");
    }

}
