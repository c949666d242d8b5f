/*
 * Connects AmbientConfigActivity's view fields to the views under a given root. For each field it
 * looks up the view by id, checks its type, casts it and stores it on the target. Three
 * configuration rows also get debounced click listeners that forward to target.onClick. The
 * one-argument constructor uses the activity window's decor view as the root. unbind() reverses
 * all of this, nulling every field and detaching the three listeners, and it may be called only
 * once per binding.
 */
package bribevan.android.watchface.base.activity.config.ambient;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import bribevan.android.watchface.base.R;
import bribevan.android.watchface.base.ui.SectionTitleLayout;
import bribevan.android.watchface.base.ui.TwoLineConfigItemLayout;

/**
 * As an Unbinder, the holder releases the bound views by calling unbind() once.
 */
public class AmbientConfigActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind(); a null value means the bindings are gone, and
   * unbind() then throws.
   */
  private AmbientConfigActivity target;

  /**
   * Kept only so unbind() can detach the listener on the timeDateTextSizeConfig row.
   */
  private View view7f0a0205;

  /**
   * Kept only so unbind() can detach the listener on the timeDatePositionConfig row.
   */
  private View view7f0a0204;

  /**
   * Kept only so unbind() can detach the listener on the brightnessAmbientConfig row.
   */
  private View view7f0a006b;

  public AmbientConfigActivity_ViewBinding(AmbientConfigActivity target) {
    // The root is the window's decor view, so the activity's layout must already be set; otherwise
    // the required lookups find nothing.
    this(target, target.getWindow().getDecorView());
  }

  public AmbientConfigActivity_ViewBinding(final AmbientConfigActivity target, View source) {
    this.target = target;

    View view;
    // Finds and type-checks in one step; the quoted text names the field in the error raised when
    // the view is absent or of the wrong type.
    target.mIndicatorSectionTitle = Utils.findRequiredViewAsType(source, R.id.indicatorSectionTitle, "field 'mIndicatorSectionTitle'", SectionTitleLayout.class);
    // Clickable rows are found as plain Views and cast separately, because the raw View is also
    // stored and given a listener.
    view = Utils.findRequiredView(source, R.id.timeDateTextSizeConfig, "field 'mTimeDateTextSizeConfig' and method 'onClick'");
    target.mTimeDateTextSizeConfig = Utils.castView(view, R.id.timeDateTextSizeConfig, "field 'mTimeDateTextSizeConfig'", TwoLineConfigItemLayout.class);
    view7f0a0205 = view;
    // The debounced listener drops rapid repeat clicks and passes the clicked view, so
    // target.onClick can tell the three rows apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // Same pattern as above: bind the field, keep the view, and forward its clicks to
    // target.onClick.
    view = Utils.findRequiredView(source, R.id.timeDatePositionConfig, "field 'mTimeDatePositionConfig' and method 'onClick'");
    target.mTimeDatePositionConfig = Utils.castView(view, R.id.timeDatePositionConfig, "field 'mTimeDatePositionConfig'", TwoLineConfigItemLayout.class);
    view7f0a0204 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // Third and last clickable row; these three are the only views this binding attaches listeners
    // to.
    view = Utils.findRequiredView(source, R.id.brightnessAmbientConfig, "field 'mBrightnessAmbientConfig' and method 'onClick'");
    target.mBrightnessAmbientConfig = Utils.castView(view, R.id.brightnessAmbientConfig, "field 'mBrightnessAmbientConfig'", TwoLineConfigItemLayout.class);
    view7f0a006b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // From here on, only fields are bound; the switches, text view and panels get no listeners in
    // this class.
    target.mShowHandsSwitch = Utils.findRequiredViewAsType(source, R.id.showHandsSwitch, "field 'mShowHandsSwitch'", Switch.class);
    target.mContrastingHandsSwitch = Utils.findRequiredViewAsType(source, R.id.contrastingHandsSwitch, "field 'mContrastingHandsSwitch'", Switch.class);
    target.mShowTimeSwitch = Utils.findRequiredViewAsType(source, R.id.showTimeSwitch, "field 'mShowTimeSwitch'", Switch.class);
    target.mHideBottomBarSwitch = Utils.findRequiredViewAsType(source, R.id.hideBottomBarSwitch, "field 'mHideBottomBarSwitch'", Switch.class);
    target.mShowDateSwitch = Utils.findRequiredViewAsType(source, R.id.showDateSwitch, "field 'mShowDateSwitch'", Switch.class);
    target.mFullAmbientSwitch = Utils.findRequiredViewAsType(source, R.id.fullAmbientSwitch, "field 'mFullAmbientSwitch'", Switch.class);
    target.mFullAmbientDesc = Utils.findRequiredViewAsType(source, R.id.fullAmbientDesc, "field 'mFullAmbientDesc'", TextView.class);
    target.mShowMenuSwitch = Utils.findRequiredViewAsType(source, R.id.showMenuSwitch, "field 'mShowMenuSwitch'", Switch.class);
    target.mShowShortcutsSwitch = Utils.findRequiredViewAsType(source, R.id.showShortcutsSwitch, "field 'mShowShortcutsSwitch'", Switch.class);
    target.mShowLeftQaSwitch = Utils.findRequiredViewAsType(source, R.id.showLeftQaSwitch, "field 'mShowLeftQaSwitch'", Switch.class);
    target.mShowRightQaSwitch = Utils.findRequiredViewAsType(source, R.id.showRightQaSwitch, "field 'mShowRightQaSwitch'", Switch.class);
    target.mShowIndicatorLeftSwitch = Utils.findRequiredViewAsType(source, R.id.showIndicatorLeftSwitch, "field 'mShowIndicatorLeftSwitch'", Switch.class);
    target.mShowIndicatorMiddleSwitch = Utils.findRequiredViewAsType(source, R.id.showIndicatorMiddleSwitch, "field 'mShowIndicatorMiddleSwitch'", Switch.class);
    target.mShowIndicatorRightSwitch = Utils.findRequiredViewAsType(source, R.id.showIndicatorRightSwitch, "field 'mShowIndicatorRightSwitch'", Switch.class);
    target.mShowBlackBgSwitch = Utils.findRequiredViewAsType(source, R.id.showBlackBgSwitch, "field 'mShowBlackBgSwitch'", Switch.class);
    target.mShowBlackBgInsteadImageSwitch = Utils.findRequiredViewAsType(source, R.id.showBlackBgInsteadImageSwitch, "field 'mShowBlackBgInsteadImageSwitch'", Switch.class);
    target.mShowBlackBgIndicatorsSwitch = Utils.findRequiredViewAsType(source, R.id.showBlackBgIndicatorsSwitch, "field 'mShowBlackBgIndicatorsSwitch'", Switch.class);
    target.mShowGradientSwitch = Utils.findRequiredViewAsType(source, R.id.showGradientSwitch, "field 'mShowGradientSwitch'", Switch.class);
    target.mShowNumbersSwitch = Utils.findRequiredViewAsType(source, R.id.showNumbersSwitch, "field 'mShowNumbersSwitch'", Switch.class);
    target.mShowMarkersSwitch = Utils.findRequiredViewAsType(source, R.id.showMarkersSwitch, "field 'mShowMarkersSwitch'", Switch.class);
    target.mPanelLayout = Utils.findRequiredViewAsType(source, R.id.panelLayout, "field 'mPanelLayout'", LinearLayout.class);
    // The view with id infoPanel is stored in mMoreIndicatorPanel.
    target.mMoreIndicatorPanel = Utils.findRequiredViewAsType(source, R.id.infoPanel, "field 'mMoreIndicatorPanel'", LinearLayout.class);
    target.mShow1Switch = Utils.findRequiredViewAsType(source, R.id.show1Switch, "field 'mShow1Switch'", Switch.class);
    target.mShow3Switch = Utils.findRequiredViewAsType(source, R.id.show3Switch, "field 'mShow3Switch'", Switch.class);
    target.mShow4Switch = Utils.findRequiredViewAsType(source, R.id.show4Switch, "field 'mShow4Switch'", Switch.class);
    target.mShow5Switch = Utils.findRequiredViewAsType(source, R.id.show5Switch, "field 'mShow5Switch'", Switch.class);
    target.mShow6Switch = Utils.findRequiredViewAsType(source, R.id.show6Switch, "field 'mShow6Switch'", Switch.class);
    target.mShow7Switch = Utils.findRequiredViewAsType(source, R.id.show7Switch, "field 'mShow7Switch'", Switch.class);
    target.mShow8Switch = Utils.findRequiredViewAsType(source, R.id.show8Switch, "field 'mShow8Switch'", Switch.class);
    target.mShow9Switch = Utils.findRequiredViewAsType(source, R.id.show9Switch, "field 'mShow9Switch'", Switch.class);
    // Each lookup is independent of the others, so their order here does not matter.
    target.mShow11Switch = Utils.findRequiredViewAsType(source, R.id.show11Switch, "field 'mShow11Switch'", Switch.class);
    target.mShow10Switch = Utils.findRequiredViewAsType(source, R.id.show10Switch, "field 'mShow10Switch'", Switch.class);
    target.mShow2Switch = Utils.findRequiredViewAsType(source, R.id.show2Switch, "field 'mShow2Switch'", Switch.class);
  }

  @Override
  public void unbind() {
    AmbientConfigActivity target = this.target;
    // A second call finds target already null and throws, so unbind() must run only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the guard above trips on any later call.
    this.target = null;

    // Nulling each field drops the activity's references to its views.
    target.mIndicatorSectionTitle = null;
    target.mTimeDateTextSizeConfig = null;
    target.mTimeDatePositionConfig = null;
    target.mBrightnessAmbientConfig = null;
    target.mShowHandsSwitch = null;
    target.mContrastingHandsSwitch = null;
    target.mShowTimeSwitch = null;
    target.mHideBottomBarSwitch = null;
    target.mShowDateSwitch = null;
    target.mFullAmbientSwitch = null;
    target.mFullAmbientDesc = null;
    target.mShowMenuSwitch = null;
    target.mShowShortcutsSwitch = null;
    target.mShowLeftQaSwitch = null;
    target.mShowRightQaSwitch = null;
    target.mShowIndicatorLeftSwitch = null;
    target.mShowIndicatorMiddleSwitch = null;
    target.mShowIndicatorRightSwitch = null;
    target.mShowBlackBgSwitch = null;
    target.mShowBlackBgInsteadImageSwitch = null;
    target.mShowBlackBgIndicatorsSwitch = null;
    target.mShowGradientSwitch = null;
    target.mShowNumbersSwitch = null;
    target.mShowMarkersSwitch = null;
    target.mPanelLayout = null;
    target.mMoreIndicatorPanel = null;
    target.mShow1Switch = null;
    target.mShow3Switch = null;
    target.mShow4Switch = null;
    target.mShow5Switch = null;
    target.mShow6Switch = null;
    target.mShow7Switch = null;
    target.mShow8Switch = null;
    target.mShow9Switch = null;
    target.mShow11Switch = null;
    target.mShow10Switch = null;
    target.mShow2Switch = null;

    // Removing the listeners stops these views from calling back into the activity after
    // unbinding.
    view7f0a0205.setOnClickListener(null);
    view7f0a0205 = null;
    view7f0a0204.setOnClickListener(null);
    view7f0a0204 = null;
    view7f0a006b.setOnClickListener(null);
    view7f0a006b = null;
  }
}
