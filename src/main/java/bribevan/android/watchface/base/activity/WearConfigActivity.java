/*
 * Builds the watch's main settings screen and sends each row tap to one of four places: another
 * settings screen of this app, a store page, the billing flow, or a message asking the phone app
 * to open a setting. Views are bound inside setContentView in onCreate, and after that onInitViews
 * and onInitListeners run. Only then does onCreate check whether the launch asked for the premium
 * purchase. The purchase state shown in three rows comes from ConfigManager and is refreshed after
 * every billing action taken here. The accent-colour picker hands its choice back through
 * onActivityResult, which stores it in ConfigManager.
 */
package bribevan.android.watchface.base.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import bribevan.android.watchface.base.ConfigManager;
import bribevan.android.watchface.base.R;
import bribevan.android.watchface.base.activity.config.ColorConfigListActivity;
import bribevan.android.watchface.base.activity.config.ambient.AmbientConfigActivity;
import bribevan.android.watchface.base.activity.config.hand.HandConfigActivity;
import bribevan.android.watchface.base.ui.SectionTitleLayout;
import bribevan.android.watchface.base.ui.SingleLineConfigItemLayout;
import bribevan.android.watchface.base.ui.TwoLineConfigItemLayout;

/**
 * The main settings screen, opened by Wear OS from the watch-face picker and by the purchase
 * notification (INTENT_EXTRA_INT = 47511, which starts the premium purchase). Rows open the
 * screens of this app, the store pages, the billing flow, or the setting on the phone. Views are
 * bound by WearConfigActivity_ViewBinding.
 */
public class WearConfigActivity extends BaseWearConfigActivity {

    /**
     * Compared with mId from the launching intent. Any other value, including the default 0 when
     * the extra is missing, opens the screen without starting a purchase.
     */
    public static final int ID_PURCHASE_PREMIUM = 47511;
    // The colour picker's id for the face palette; under context 14 it lists Spin's colours.
    static final int ID_ACCENT_COLOR = 5;
    /**
     * Passed to the same purchase call as premium. The base listener only recreates the screen on
     * success, and this class stores nothing for it.
     */
    static final String SKU_DONATION = "donation";
    static final String STORE_URI = "market://details?id=";
    /**
     * Joined with a short suffix in onClick to form the package name of another watch face.
     */
    static final String WATCH_FACE_PACKAGE_PREFIX = "bribevan.android.watchface.";
    /**
     * Boolean key in ConfigManager, read into the switch in onInitViews and written by its
     * listener.
     */
    static final String KEY_CONFIG_REMOVE_FROM_CROSS_PROMO = "KEY_CONFIG_REMOVE_FROM_CROSS_PROMO";

    /**
     * Null until setContentView in onCreate binds them, so they may be touched only from
     * onInitViews onward.
     */
    Button mRemotePremiumButton;
    SingleLineConfigItemLayout mPhoneSettingsConfig;
    TextView mConfigOnPhoneTitleTv;
    SingleLineConfigItemLayout mTopShortcutConfig;
    SingleLineConfigItemLayout mQaConfig;
    SingleLineConfigItemLayout mPixelConfig;
    SingleLineConfigItemLayout mLostConnConfig;
    SingleLineConfigItemLayout mLocalizationConfig;
    SingleLineConfigItemLayout mIndicatorConfig;
    SingleLineConfigItemLayout mLbConfig;
    SingleLineConfigItemLayout mNightModeConfig;
    SingleLineConfigItemLayout mTimezoneConfig;
    SingleLineConfigItemLayout mHandsConfig;
    SingleLineConfigItemLayout mColorConfig;
    SingleLineConfigItemLayout mFreeColorConfig;
    SingleLineConfigItemLayout mPremiumOtherSettingsConfig;
    SingleLineConfigItemLayout mFreeOtherSettingsConfig;
    SingleLineConfigItemLayout mAutolockConfig;
    SingleLineConfigItemLayout mAboutConfig;
    SingleLineConfigItemLayout mOpenChangeLogConfig;
    TwoLineConfigItemLayout mRestoreInAppConfig;
    TwoLineConfigItemLayout mDonationConfig;
    TwoLineConfigItemLayout mRateAppConfig;
    TwoLineConfigItemLayout mTranslationHelpConfig;
    Switch mRemoveFromCrossPromoSwitch;
    SingleLineConfigItemLayout mHourlyConfig;
    TextView mInformationTextView;
    Button mRemoteOpenButton;
    SingleLineConfigItemLayout mMapConfig;
    SingleLineConfigItemLayout mPhotoConfig;
    SingleLineConfigItemLayout mChristmasConfig;
    SingleLineConfigItemLayout mCalendarConfig;
    SingleLineConfigItemLayout mUnreadNotificationConfig;
    SingleLineConfigItemLayout mColorWfConfig;
    SingleLineConfigItemLayout mFlowerWfConfig;
    SingleLineConfigItemLayout mAnalogWfConfig;
    SingleLineConfigItemLayout mChronoWfConfig;
    SingleLineConfigItemLayout mCapsuleWfConfig;
    SingleLineConfigItemLayout mMinimalWfConfig;
    SingleLineConfigItemLayout mDigiWfConfig;
    SingleLineConfigItemLayout mRwWfConfig;
    SingleLineConfigItemLayout mWinterConfig;
    SingleLineConfigItemLayout mCopyrightConfig;
    SectionTitleLayout mPremiumFeaturesTitle;
    SectionTitleLayout mFreeFeaturesTitle;
    TwoLineConfigItemLayout mLiveEditConfig;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate has read mId from the intent. Binding, onInitViews and
        // onInitListeners all finish inside this call, before the purchase check below.
        setContentView(R.layout.activity_wear_config);
        // savedInstanceState is null only on a fresh launch. When recreate() rebuilds the screen
        // after a purchase, or a configuration change does, the intent still carries 47511, but
        // the billing flow is not launched a second time.
        if (mId == ID_PURCHASE_PREMIUM && savedInstanceState == null) {
            purchasePremium();
        }
    }

    @Override
    protected void onInitViews() {
        super.onInitViews();
        // The switch is set here, before onInitListeners attaches its listener. Loading the stored
        // value therefore does not fire a write back to ConfigManager.
        mRemoveFromCrossPromoSwitch.setChecked(
                ConfigManager.getInstance().getBoolean(KEY_CONFIG_REMOVE_FROM_CROSS_PROMO));
        // Fills the purchase-state rows before the user sees the screen.
        refreshPurchaseState();
    }

    @Override
    protected void onInitListeners() {
        super.onInitListeners();
        mRemoveFromCrossPromoSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Every toggle is written at once. The screen has no save step, so leaving it
                // keeps the last state.
                ConfigManager.getInstance().setBoolean(KEY_CONFIG_REMOVE_FROM_CROSS_PROMO, isChecked);
            }
        });
    }

    /**
     * Dispatches on the tapped view's id. Ids not listed reach the default branch and do nothing.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            // Screens of this app
            case R.id.handsConfig:
                startActivity(new Intent(this, HandConfigActivity.class));
                break;
            case R.id.ambientConfig:
                startActivity(new Intent(this, AmbientConfigActivity.class));
                break;
            // Both the premium and the free colour rows open the same picker with the same request
            // code.
            case R.id.colorConfig:
            case R.id.freeColorConfig:
                // ID_ACCENT_COLOR (5) is both the picker's setting id and the request code that
                // onActivityResult matches.
                startPickerForResult(ColorConfigListActivity.class, ID_ACCENT_COLOR);
                break;

            // Store pages
            case R.id.rateAppConfig:
                openStorePage(getPackageName());
                break;
            case R.id.mapConfig:
                openStorePage(WATCH_FACE_PACKAGE_PREFIX + "map");
                break;
            case R.id.photoConfig:
                openStorePage(WATCH_FACE_PACKAGE_PREFIX + "photo");
                break;
            case R.id.christmasConfig:
                openStorePage(WATCH_FACE_PACKAGE_PREFIX + "christmas");
                break;
            case R.id.calendarConfig:
                openStorePage(WATCH_FACE_PACKAGE_PREFIX + "calendar");
                break;
            case R.id.unreadNotificationConfig:
                openStorePage(WATCH_FACE_PACKAGE_PREFIX + "unread");
                break;
            case R.id.colorWfConfig:
                openStorePage(WATCH_FACE_PACKAGE_PREFIX + "color");
                break;
            case R.id.flowerWfConfig:
                openStorePage(WATCH_FACE_PACKAGE_PREFIX + "flower");
                break;
            case R.id.analogWfConfig:
                openStorePage(WATCH_FACE_PACKAGE_PREFIX + "analog");
                break;
            case R.id.chronoWfConfig:
                openStorePage(WATCH_FACE_PACKAGE_PREFIX + "chrono");
                break;
            case R.id.capsuleWfConfig:
                openStorePage(WATCH_FACE_PACKAGE_PREFIX + "capsule");
                break;
            case R.id.minimalWfConfig:
                openStorePage(WATCH_FACE_PACKAGE_PREFIX + "minimal");
                break;
            case R.id.digiWfConfig:
                openStorePage(WATCH_FACE_PACKAGE_PREFIX + "digi");
                break;
            case R.id.rwWfConfig:
                openStorePage(WATCH_FACE_PACKAGE_PREFIX + "rw");
                break;
            case R.id.winterConfig:
                openStorePage(WATCH_FACE_PACKAGE_PREFIX + "winter");
                break;

            // Billing
            case R.id.liveEditConfig:
                // Premium users get the editor on the phone. Everyone else is sent into the
                // premium purchase instead.
                if (isPremiumUnlockedOrPaidApp()) {
                    openSettingOnPhone("LIVE_EDIT");
                } else {
                    purchasePremium();
                }
                break;
            case R.id.restoreInappConfig:
                // restorePurchases checks PlayBilling's last reported state and recreates the
                // screen if it shows premium. The refresh that follows reads ConfigManager, which
                // is a separate source.
                restorePurchases();
                refreshPurchaseState();
                break;
            case R.id.donationConfig:
                // The refresh shows whatever ConfigManager reports at launch of the flow. A
                // finished purchase comes back later through the base listener.
                purchase(SKU_DONATION);
                refreshPurchaseState();
                break;

            // The phone app
            case R.id.settingsPhoneConfig:
                // Each phone row sends only a key string, here "PHONE_SETTINGS", as the UTF-8
                // payload on /open_setting.
                openSettingOnPhone("PHONE_SETTINGS");
                break;
            case R.id.remote_open_button:
                openSettingOnPhone("PHONE_APP");
                break;
            case R.id.remotePremiumButton:
                openSettingOnPhone("PHONE_PREMIUM");
                break;

            // Settings only the phone app offers
            case R.id.topShortcutConfig:
                // These rows have no screen on the watch. Each one just names its setting for the
                // phone app.
                openSettingOnPhone("TOP_SHORTCUT");
                break;
            case R.id.qaConfig:
                openSettingOnPhone("QUICK_ACTIONS");
                break;
            case R.id.pixelConfig:
                openSettingOnPhone("PIXEL");
                break;
            case R.id.lostConnConfig:
                openSettingOnPhone("LOST_CONNECTION");
                break;
            case R.id.localizationConfig:
                openSettingOnPhone("LOCALIZATION");
                break;
            case R.id.indicatorConfig:
                openSettingOnPhone("INDICATORS");
                break;
            case R.id.lbConfig:
                openSettingOnPhone("LAUNCHER_BAR");
                break;
            case R.id.nightModeConfig:
                openSettingOnPhone("NIGHT_MODE");
                break;
            case R.id.timezoneConfig:
                openSettingOnPhone("TIMEZONE");
                break;
            case R.id.autolockConfig:
                openSettingOnPhone("AUTO_LOCK");
                break;
            case R.id.hourlyConfig:
                openSettingOnPhone("HOURLY");
                break;
            case R.id.premiumOtherSettingsConfig:
            case R.id.freeOtherSettingsConfig:
                openSettingOnPhone("OTHER_SETTINGS");
                break;
            case R.id.weatherConfig:
                openSettingOnPhone("WEATHER");
                break;
            case R.id.wfWizardConfig:
                openSettingOnPhone("WIZARD");
                break;
            case R.id.openChangeLogConfig:
                openSettingOnPhone("CHANGELOG");
                break;
            case R.id.copyrightConfig:
                openSettingOnPhone("COPYRIGHT");
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A picker left with back returns RESULT_CANCELED, and the stored colour stays unchanged.
        // The hasExtra check means the default 0 is never stored. For example, if the picker calls
        // setResultInt(3), CONFIG_ACCENT_COLOR becomes 3.
        if (requestCode == ID_ACCENT_COLOR && resultCode == RESULT_OK && data != null
                && data.hasExtra(INTENT_EXTRA_INT)) {
            ConfigManager.getInstance().setInt(ConfigManager.CONFIG_ACCENT_COLOR,
                    data.getIntExtra(INTENT_EXTRA_INT, 0));
        }
    }

    /**
     * Shared by the launch from the notification and the locked live-edit row.
     */
    private void purchasePremium() {
        purchase(BaseWearInAppBillingActivity.SKU_PREMIUM);
        refreshPurchaseState();
    }

    private void openStorePage(String packageName) {
        // Opens an ACTION_VIEW intent on the market URI, so whichever app handles market links
        // shows the page.
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(STORE_URI + packageName)));
    }

    /**
     * Reads ConfigManager's premium-or-paid flag, not PlayBilling directly.
     */
    private void refreshPurchaseState() {
        boolean purchased = isPremiumUnlockedOrPaidApp();
        String state = getString(purchased ? R.string.config_premium_purchased : R.string.config_premium_not_purchased);
        // The information text and the restore row always show the same purchased or not-purchased
        // string.
        mInformationTextView.setText(state);
        mRestoreInAppConfig.setValue(state);
        // Passes null when premium is owned, and the locked label otherwise.
        mLiveEditConfig.setValue(purchased ? null : getString(R.string.config_live_edit_locked));
    }
}
