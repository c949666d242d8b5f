/*
 * Connects the views of a watch-face configuration screen to the fields and click handler of a
 * WearConfigActivity, and later disconnects them. The constructor looks up each required view by
 * resource id under a root view, casts it to the declared widget type where the activity keeps a
 * field, and stores it there. Every clickable view gets a debouncing listener that sends the click
 * to the activity's single onClick(View). The View fields here keep each clickable view so
 * unbind() can remove its listener. unbind() runs once, after binding, and clears both the
 * activity's fields and those listeners.
 */
package bribevan.android.watchface.base.activity;

import android.view.View;
import android.widget.Button;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import bribevan.android.watchface.base.R;
import bribevan.android.watchface.base.ui.SectionTitleLayout;
import bribevan.android.watchface.base.ui.SingleLineConfigItemLayout;
import bribevan.android.watchface.base.ui.TwoLineConfigItemLayout;

public class WearConfigActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields are filled; unbind() sets it to null, and that null marks the bindings
     * as already cleared.
     */
    private WearConfigActivity target;
    /**
     * Each of the 42 View fields below holds a view that got a click listener in the constructor.
     * Only unbind() reads them, to detach the listener. The three views at the end (ambient,
     * weather, wizard) are kept only here and are never stored on the activity.
     */
    private View remotePremiumButtonView;
    private View settingsPhoneConfigView;
    private View topShortcutConfigView;
    private View qaConfigView;
    private View pixelConfigView;
    private View lostConnConfigView;
    private View localizationConfigView;
    private View indicatorConfigView;
    private View lbConfigView;
    private View nightModeConfigView;
    private View timezoneConfigView;
    private View handsConfigView;
    private View colorConfigView;
    private View freeColorConfigView;
    private View premiumOtherSettingsConfigView;
    private View freeOtherSettingsConfigView;
    private View autolockConfigView;
    private View openChangeLogConfigView;
    private View restoreInappConfigView;
    private View donationConfigView;
    private View rateAppConfigView;
    private View hourlyConfigView;
    private View remoteOpenButtonView;
    private View mapConfigView;
    private View photoConfigView;
    private View christmasConfigView;
    private View calendarConfigView;
    private View unreadNotificationConfigView;
    private View colorWfConfigView;
    private View flowerWfConfigView;
    private View analogWfConfigView;
    private View chronoWfConfigView;
    private View capsuleWfConfigView;
    private View minimalWfConfigView;
    private View digiWfConfigView;
    private View rwWfConfigView;
    private View winterConfigView;
    private View copyrightConfigView;
    private View liveEditConfigView;
    private View ambientConfigView;
    private View weatherConfigView;
    private View wfWizardConfigView;

    /**
     * Binds against the window's decor view, so the activity's layout must already be set on the
     * window. If it is not, the first required lookup cannot find its view and binding fails with
     * an exception.
     */
    public WearConfigActivity_ViewBinding(WearConfigActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Runs every lookup in a fixed sequence against source. Any view that is missing or of the
     * wrong type throws at once, so a partly bound activity is never returned normally. Of the 49
     * lookups, 39 set a field and a listener, 7 set only a field, and 3 set only a listener.
     */
    public WearConfigActivity_ViewBinding(WearConfigActivity target, View source) {
        this.target = target;

        // Reused for each lookup that also needs a listener. The same reference is first cast into
        // the activity field and then kept in this binding's View field.
        View view;
        // The description string is used only in the error message when the id has no view under
        // source; it names the field and method that needed it.
        view = Utils.findRequiredView(source, R.id.remotePremiumButton, "field 'mRemotePremiumButton' and method 'onClick'");
        // castView checks the found view against Button and throws if it is another class. This
        // keeps a layout change from surfacing later as a ClassCastException inside the activity.
        target.mRemotePremiumButton = Utils.castView(view, R.id.remotePremiumButton, "field 'mRemotePremiumButton'", Button.class);
        // Kept separately from the activity's field because unbind() nulls that field before it
        // detaches listeners, and it still needs a reference to the view.
        remotePremiumButtonView = view;
        // ButterKnife's DebouncingOnClickListener drops extra clicks that arrive before it
        // re-enables itself on the main thread. A quick double tap therefore reaches doClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All 42 listeners call this same method, passing the clicked view, so the
                // activity has to tell the items apart by the view, for example by its id.
                target.onClick(v);
            }
        });
        // The same find, cast, store and listen steps as above, here with
        // SingleLineConfigItemLayout as the type the cast must match.
        view = Utils.findRequiredView(source, R.id.settingsPhoneConfig, "field 'mPhoneSettingsConfig' and method 'onClick'");
        target.mPhoneSettingsConfig = Utils.castView(view, R.id.settingsPhoneConfig, "field 'mPhoneSettingsConfig'", SingleLineConfigItemLayout.class);
        settingsPhoneConfigView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Assigned only as a field: findRequiredViewAsType does the lookup and the type check in
        // one step, and with no listener there is no View field to keep.
        target.mConfigOnPhoneTitleTv = Utils.findRequiredViewAsType(source, R.id.configTitleTv, "field 'mConfigOnPhoneTitleTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.topShortcutConfig, "field 'mTopShortcutConfig' and method 'onClick'");
        target.mTopShortcutConfig = Utils.castView(view, R.id.topShortcutConfig, "field 'mTopShortcutConfig'", SingleLineConfigItemLayout.class);
        topShortcutConfigView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.qaConfig, "field 'mQaConfig' and method 'onClick'");
        target.mQaConfig = Utils.castView(view, R.id.qaConfig, "field 'mQaConfig'", SingleLineConfigItemLayout.class);
        qaConfigView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.pixelConfig, "field 'mPixelConfig' and method 'onClick'");
        target.mPixelConfig = Utils.castView(view, R.id.pixelConfig, "field 'mPixelConfig'", SingleLineConfigItemLayout.class);
        pixelConfigView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.lostConnConfig, "field 'mLostConnConfig' and method 'onClick'");
        target.mLostConnConfig = Utils.castView(view, R.id.lostConnConfig, "field 'mLostConnConfig'", SingleLineConfigItemLayout.class);
        lostConnConfigView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.localizationConfig, "field 'mLocalizationConfig' and method 'onClick'");
        target.mLocalizationConfig = Utils.castView(view, R.id.localizationConfig, "field 'mLocalizationConfig'", SingleLineConfigItemLayout.class);
        localizationConfigView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The id, field name and layout type used for each item must match the layout resource.
        // Renaming one side without the other makes this lookup throw during binding.
        view = Utils.findRequiredView(source, R.id.indicatorConfig, "field 'mIndicatorConfig' and method 'onClick'");
        target.mIndicatorConfig = Utils.castView(view, R.id.indicatorConfig, "field 'mIndicatorConfig'", SingleLineConfigItemLayout.class);
        indicatorConfigView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.lbConfig, "field 'mLbConfig' and method 'onClick'");
        target.mLbConfig = Utils.castView(view, R.id.lbConfig, "field 'mLbConfig'", SingleLineConfigItemLayout.class);
        lbConfigView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.nightModeConfig, "field 'mNightModeConfig' and method 'onClick'");
        target.mNightModeConfig = Utils.castView(view, R.id.nightModeConfig, "field 'mNightModeConfig'", SingleLineConfigItemLayout.class);
        nightModeConfigView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.timezoneConfig, "field 'mTimezoneConfig' and method 'onClick'");
        target.mTimezoneConfig = Utils.castView(view, R.id.timezoneConfig, "field 'mTimezoneConfig'", SingleLineConfigItemLayout.class);
        timezoneConfigView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.handsConfig, "field 'mHandsConfig' and method 'onClick'");
        target.mHandsConfig = Utils.castView(view, R.id.handsConfig, "field 'mHandsConfig'", SingleLineConfigItemLayout.class);
        handsConfigView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.colorConfig, "field 'mColorConfig' and method 'onClick'");
        target.mColorConfig = Utils.castView(view, R.id.colorConfig, "field 'mColorConfig'", SingleLineConfigItemLayout.class);
        colorConfigView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.freeColorConfig, "field 'mFreeColorConfig' and method 'onClick'");
        target.mFreeColorConfig = Utils.castView(view, R.id.freeColorConfig, "field 'mFreeColorConfig'", SingleLineConfigItemLayout.class);
        freeColorConfigView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The premium and free items are bound the same way. Any choice of which of them to show
        // is left to the activity, which reaches them through these fields.
        view = Utils.findRequiredView(source, R.id.premiumOtherSettingsConfig, "field 'mPremiumOtherSettingsConfig' and method 'onClick'");
        target.mPremiumOtherSettingsConfig = Utils.castView(view, R.id.premiumOtherSettingsConfig, "field 'mPremiumOtherSettingsConfig'", SingleLineConfigItemLayout.class);
        premiumOtherSettingsConfigView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.freeOtherSettingsConfig, "field 'mFreeOtherSettingsConfig' and method 'onClick'");
        target.mFreeOtherSettingsConfig = Utils.castView(view, R.id.freeOtherSettingsConfig, "field 'mFreeOtherSettingsConfig'", SingleLineConfigItemLayout.class);
        freeOtherSettingsConfigView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.autolockConfig, "field 'mAutolockConfig' and method 'onClick'");
        target.mAutolockConfig = Utils.castView(view, R.id.autolockConfig, "field 'mAutolockConfig'", SingleLineConfigItemLayout.class);
        autolockConfigView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Bound for display only. A tap on this item does not reach onClick through this binding.
        target.mAboutConfig = Utils.findRequiredViewAsType(source, R.id.aboutConfig, "field 'mAboutConfig'", SingleLineConfigItemLayout.class);
        view = Utils.findRequiredView(source, R.id.openChangeLogConfig, "field 'mOpenChangeLogConfig' and method 'onClick'");
        target.mOpenChangeLogConfig = Utils.castView(view, R.id.openChangeLogConfig, "field 'mOpenChangeLogConfig'", SingleLineConfigItemLayout.class);
        openChangeLogConfigView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The resource id uses "Inapp" while the field uses "InApp". Both spellings are correct
        // here, because the id must match the layout and the name must match the activity's field.
        view = Utils.findRequiredView(source, R.id.restoreInappConfig, "field 'mRestoreInAppConfig' and method 'onClick'");
        // This item and the next two are cast to TwoLineConfigItemLayout, not the single-line
        // type, so the layout must declare that class for these ids.
        target.mRestoreInAppConfig = Utils.castView(view, R.id.restoreInappConfig, "field 'mRestoreInAppConfig'", TwoLineConfigItemLayout.class);
        restoreInappConfigView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.donationConfig, "field 'mDonationConfig' and method 'onClick'");
        target.mDonationConfig = Utils.castView(view, R.id.donationConfig, "field 'mDonationConfig'", TwoLineConfigItemLayout.class);
        donationConfigView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rateAppConfig, "field 'mRateAppConfig' and method 'onClick'");
        target.mRateAppConfig = Utils.castView(view, R.id.rateAppConfig, "field 'mRateAppConfig'", TwoLineConfigItemLayout.class);
        rateAppConfigView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Another field-only binding, with no listener and no kept View.
        target.mTranslationHelpConfig = Utils.findRequiredViewAsType(source, R.id.translationHelpConfig, "field 'mTranslationHelpConfig'", TwoLineConfigItemLayout.class);
        // Bound as a Switch with no click listener here. Any handling of its toggled state belongs
        // to the activity.
        target.mRemoveFromCrossPromoSwitch = Utils.findRequiredViewAsType(source, R.id.removeFromCrossPromoSwitch, "field 'mRemoveFromCrossPromoSwitch'", Switch.class);
        view = Utils.findRequiredView(source, R.id.hourlyConfig, "field 'mHourlyConfig' and method 'onClick'");
        target.mHourlyConfig = Utils.castView(view, R.id.hourlyConfig, "field 'mHourlyConfig'", SingleLineConfigItemLayout.class);
        hourlyConfigView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Field-only TextView with no click handling. The snake_case id must match the layout's
        // spelling exactly.
        target.mInformationTextView = Utils.findRequiredViewAsType(source, R.id.information_text_view, "field 'mInformationTextView'", TextView.class);
        // A second Button, bound like the first with field, kept view and debounced listener.
        view = Utils.findRequiredView(source, R.id.remote_open_button, "field 'mRemoteOpenButton' and method 'onClick'");
        target.mRemoteOpenButton = Utils.castView(view, R.id.remote_open_button, "field 'mRemoteOpenButton'", Button.class);
        remoteOpenButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.mapConfig, "field 'mMapConfig' and method 'onClick'");
        target.mMapConfig = Utils.castView(view, R.id.mapConfig, "field 'mMapConfig'", SingleLineConfigItemLayout.class);
        mapConfigView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.photoConfig, "field 'mPhotoConfig' and method 'onClick'");
        target.mPhotoConfig = Utils.castView(view, R.id.photoConfig, "field 'mPhotoConfig'", SingleLineConfigItemLayout.class);
        photoConfigView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Clickable item cast to SingleLineConfigItemLayout, bound with the same steps as the
        // earlier items.
        view = Utils.findRequiredView(source, R.id.christmasConfig, "field 'mChristmasConfig' and method 'onClick'");
        target.mChristmasConfig = Utils.castView(view, R.id.christmasConfig, "field 'mChristmasConfig'", SingleLineConfigItemLayout.class);
        christmasConfigView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.calendarConfig, "field 'mCalendarConfig' and method 'onClick'");
        target.mCalendarConfig = Utils.castView(view, R.id.calendarConfig, "field 'mCalendarConfig'", SingleLineConfigItemLayout.class);
        calendarConfigView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.unreadNotificationConfig, "field 'mUnreadNotificationConfig' and method 'onClick'");
        target.mUnreadNotificationConfig = Utils.castView(view, R.id.unreadNotificationConfig, "field 'mUnreadNotificationConfig'", SingleLineConfigItemLayout.class);
        unreadNotificationConfigView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The "Wf" items from here through rwWfConfig share one pattern: single-line layout, a
        // field on the activity, and the common onClick.
        view = Utils.findRequiredView(source, R.id.colorWfConfig, "field 'mColorWfConfig' and method 'onClick'");
        target.mColorWfConfig = Utils.castView(view, R.id.colorWfConfig, "field 'mColorWfConfig'", SingleLineConfigItemLayout.class);
        colorWfConfigView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.flowerWfConfig, "field 'mFlowerWfConfig' and method 'onClick'");
        target.mFlowerWfConfig = Utils.castView(view, R.id.flowerWfConfig, "field 'mFlowerWfConfig'", SingleLineConfigItemLayout.class);
        flowerWfConfigView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.analogWfConfig, "field 'mAnalogWfConfig' and method 'onClick'");
        target.mAnalogWfConfig = Utils.castView(view, R.id.analogWfConfig, "field 'mAnalogWfConfig'", SingleLineConfigItemLayout.class);
        analogWfConfigView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.chronoWfConfig, "field 'mChronoWfConfig' and method 'onClick'");
        target.mChronoWfConfig = Utils.castView(view, R.id.chronoWfConfig, "field 'mChronoWfConfig'", SingleLineConfigItemLayout.class);
        chronoWfConfigView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.capsuleWfConfig, "field 'mCapsuleWfConfig' and method 'onClick'");
        target.mCapsuleWfConfig = Utils.castView(view, R.id.capsuleWfConfig, "field 'mCapsuleWfConfig'", SingleLineConfigItemLayout.class);
        capsuleWfConfigView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.minimalWfConfig, "field 'mMinimalWfConfig' and method 'onClick'");
        target.mMinimalWfConfig = Utils.castView(view, R.id.minimalWfConfig, "field 'mMinimalWfConfig'", SingleLineConfigItemLayout.class);
        minimalWfConfigView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.digiWfConfig, "field 'mDigiWfConfig' and method 'onClick'");
        target.mDigiWfConfig = Utils.castView(view, R.id.digiWfConfig, "field 'mDigiWfConfig'", SingleLineConfigItemLayout.class);
        digiWfConfigView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rwWfConfig, "field 'mRwWfConfig' and method 'onClick'");
        target.mRwWfConfig = Utils.castView(view, R.id.rwWfConfig, "field 'mRwWfConfig'", SingleLineConfigItemLayout.class);
        rwWfConfigView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.winterConfig, "field 'mWinterConfig' and method 'onClick'");
        target.mWinterConfig = Utils.castView(view, R.id.winterConfig, "field 'mWinterConfig'", SingleLineConfigItemLayout.class);
        winterConfigView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.copyrightConfig, "field 'mCopyrightConfig' and method 'onClick'");
        target.mCopyrightConfig = Utils.castView(view, R.id.copyrightConfig, "field 'mCopyrightConfig'", SingleLineConfigItemLayout.class);
        copyrightConfigView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The two section titles are cast to SectionTitleLayout and stored without listeners, so
        // unbind() only nulls their fields.
        target.mPremiumFeaturesTitle = Utils.findRequiredViewAsType(source, R.id.premiumFeaturesTitle, "field 'mPremiumFeaturesTitle'", SectionTitleLayout.class);
        target.mFreeFeaturesTitle = Utils.findRequiredViewAsType(source, R.id.freeFeaturesTitle, "field 'mFreeFeaturesTitle'", SectionTitleLayout.class);
        view = Utils.findRequiredView(source, R.id.liveEditConfig, "field 'mLiveEditConfig' and method 'onClick'");
        // Cast to TwoLineConfigItemLayout like the restore, donation and rate items, and clickable
        // like them.
        target.mLiveEditConfig = Utils.castView(view, R.id.liveEditConfig, "field 'mLiveEditConfig'", TwoLineConfigItemLayout.class);
        liveEditConfigView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Method-only binding: the description names no field, there is no castView, and nothing
        // is stored on the activity. Only this binding holds the view, for unbind().
        view = Utils.findRequiredView(source, R.id.ambientConfig, "method 'onClick'");
        ambientConfigView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Same method-only pattern as the ambient item. Any View subclass in the layout is
        // accepted because no cast is made.
        view = Utils.findRequiredView(source, R.id.weatherConfig, "method 'onClick'");
        weatherConfigView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The last lookup. It throws like the others if the id is missing, so any exception here
        // comes after all earlier views are already assigned.
        view = Utils.findRequiredView(source, R.id.wfWizardConfig, "method 'onClick'");
        wfWizardConfigView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    /**
     * Must be called at most once, after construction. The fields are cleared first and the
     * listeners afterwards; the listener loop uses only this binding's own View fields, so that
     * order works.
     */
    @Override
    public void unbind() {
        // Copied into a local so the fields can still be cleared after this.target is set to null.
        WearConfigActivity target = this.target;
        // A second call finds target already null and throws, so double unbinding shows up as an
        // error rather than passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the work below. If a later step throws, the next call still reports the
        // bindings as cleared.
        this.target = null;

        // One assignment for each of the 46 activity fields set in the constructor, the 39 with
        // listeners plus the 7 without. The three method-only views have no field here.
        target.mRemotePremiumButton = null;
        target.mPhoneSettingsConfig = null;
        target.mConfigOnPhoneTitleTv = null;
        target.mTopShortcutConfig = null;
        target.mQaConfig = null;
        target.mPixelConfig = null;
        target.mLostConnConfig = null;
        target.mLocalizationConfig = null;
        target.mIndicatorConfig = null;
        target.mLbConfig = null;
        target.mNightModeConfig = null;
        target.mTimezoneConfig = null;
        target.mHandsConfig = null;
        target.mColorConfig = null;
        target.mFreeColorConfig = null;
        target.mPremiumOtherSettingsConfig = null;
        target.mFreeOtherSettingsConfig = null;
        target.mAutolockConfig = null;
        // mAboutConfig is cleared here like the others, but it has no listener to remove below.
        target.mAboutConfig = null;
        target.mOpenChangeLogConfig = null;
        target.mRestoreInAppConfig = null;
        target.mDonationConfig = null;
        target.mRateAppConfig = null;
        target.mTranslationHelpConfig = null;
        target.mRemoveFromCrossPromoSwitch = null;
        target.mHourlyConfig = null;
        target.mInformationTextView = null;
        target.mRemoteOpenButton = null;
        target.mMapConfig = null;
        target.mPhotoConfig = null;
        target.mChristmasConfig = null;
        target.mCalendarConfig = null;
        target.mUnreadNotificationConfig = null;
        target.mColorWfConfig = null;
        target.mFlowerWfConfig = null;
        target.mAnalogWfConfig = null;
        target.mChronoWfConfig = null;
        target.mCapsuleWfConfig = null;
        target.mMinimalWfConfig = null;
        target.mDigiWfConfig = null;
        target.mRwWfConfig = null;
        target.mWinterConfig = null;
        target.mCopyrightConfig = null;
        // Cleared here only, because the section titles were never given listeners.
        target.mPremiumFeaturesTitle = null;
        target.mFreeFeaturesTitle = null;
        target.mLiveEditConfig = null;

        // Each listener captured the activity, so while it stays attached the view tree keeps a
        // path to the activity. Setting it to null removes that path.
        remotePremiumButtonView.setOnClickListener(null);
        // Dropping the kept view after detaching lets the binding itself stop holding the view
        // tree.
        remotePremiumButtonView = null;
        settingsPhoneConfigView.setOnClickListener(null);
        settingsPhoneConfigView = null;
        topShortcutConfigView.setOnClickListener(null);
        topShortcutConfigView = null;
        qaConfigView.setOnClickListener(null);
        qaConfigView = null;
        pixelConfigView.setOnClickListener(null);
        pixelConfigView = null;
        lostConnConfigView.setOnClickListener(null);
        lostConnConfigView = null;
        localizationConfigView.setOnClickListener(null);
        localizationConfigView = null;
        indicatorConfigView.setOnClickListener(null);
        indicatorConfigView = null;
        lbConfigView.setOnClickListener(null);
        lbConfigView = null;
        nightModeConfigView.setOnClickListener(null);
        nightModeConfigView = null;
        timezoneConfigView.setOnClickListener(null);
        timezoneConfigView = null;
        handsConfigView.setOnClickListener(null);
        handsConfigView = null;
        colorConfigView.setOnClickListener(null);
        colorConfigView = null;
        freeColorConfigView.setOnClickListener(null);
        freeColorConfigView = null;
        premiumOtherSettingsConfigView.setOnClickListener(null);
        premiumOtherSettingsConfigView = null;
        freeOtherSettingsConfigView.setOnClickListener(null);
        freeOtherSettingsConfigView = null;
        autolockConfigView.setOnClickListener(null);
        autolockConfigView = null;
        openChangeLogConfigView.setOnClickListener(null);
        openChangeLogConfigView = null;
        // The same detach-then-null pair repeats for each of the 42 kept views, in the order they
        // were bound.
        restoreInappConfigView.setOnClickListener(null);
        restoreInappConfigView = null;
        donationConfigView.setOnClickListener(null);
        donationConfigView = null;
        rateAppConfigView.setOnClickListener(null);
        rateAppConfigView = null;
        hourlyConfigView.setOnClickListener(null);
        hourlyConfigView = null;
        remoteOpenButtonView.setOnClickListener(null);
        remoteOpenButtonView = null;
        mapConfigView.setOnClickListener(null);
        mapConfigView = null;
        photoConfigView.setOnClickListener(null);
        photoConfigView = null;
        christmasConfigView.setOnClickListener(null);
        christmasConfigView = null;
        calendarConfigView.setOnClickListener(null);
        calendarConfigView = null;
        unreadNotificationConfigView.setOnClickListener(null);
        unreadNotificationConfigView = null;
        colorWfConfigView.setOnClickListener(null);
        colorWfConfigView = null;
        flowerWfConfigView.setOnClickListener(null);
        flowerWfConfigView = null;
        analogWfConfigView.setOnClickListener(null);
        analogWfConfigView = null;
        chronoWfConfigView.setOnClickListener(null);
        chronoWfConfigView = null;
        capsuleWfConfigView.setOnClickListener(null);
        capsuleWfConfigView = null;
        minimalWfConfigView.setOnClickListener(null);
        minimalWfConfigView = null;
        digiWfConfigView.setOnClickListener(null);
        digiWfConfigView = null;
        rwWfConfigView.setOnClickListener(null);
        rwWfConfigView = null;
        winterConfigView.setOnClickListener(null);
        winterConfigView = null;
        copyrightConfigView.setOnClickListener(null);
        copyrightConfigView = null;
        liveEditConfigView.setOnClickListener(null);
        liveEditConfigView = null;
        // The three method-only views are detached last. For them this is the only cleanup, since
        // the activity never held a reference.
        ambientConfigView.setOnClickListener(null);
        ambientConfigView = null;
        weatherConfigView.setOnClickListener(null);
        weatherConfigView = null;
        // After this last pair every kept View field and target are null. Calling unbind() again
        // reaches the check on target and throws.
        wfWizardConfigView.setOnClickListener(null);
        wfWizardConfigView = null;
    }
}
