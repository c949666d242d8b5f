/*
 * Binds the views of HandConfigActivity's layout into its fields and routes clicks from twelve
 * config rows to the activity's single onClick method. The constructor looks up each required id
 * under a source view, casts it, assigns it to the matching field, and for each clickable row
 * keeps a private reference and attaches a debouncing listener. unbind reverses this: it clears
 * every target field, detaches every listener and drops its own references. It can run only once;
 * a second call throws.
 */
package bribevan.android.watchface.base.activity.config.hand;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Switch;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import bribevan.android.watchface.base.R;
import bribevan.android.watchface.base.ui.ActivityTitleLayout;
import bribevan.android.watchface.base.ui.TwoLineConfigItemLayout;

public class HandConfigActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null value marks the bindings as cleared and makes any further
     * unbind call throw.
     */
    private HandConfigActivity target;

    /**
     * Raw views kept only so unbind can detach their click listeners; the target's typed fields
     * are cleared separately.
     */
    private View timeTextSizeConfigView;
    private View numbersShownConfigView;
    private View numbersTextColorConfigView;
    private View indicatorColorConfigView;
    private View markersColorConfigView;
    private View markersStyleConfigView;
    private View timeDatePositionConfigView;
    private View transparencyLevelConfigView;
    private View handStyleConfigView;
    /**
     * Note that the inner and outer colour rows are separate views, each with its own listener,
     * although both forward to the same handler.
     */
    private View innerColorConfigView;
    private View outerColorConfigView;
    private View secondsColorConfigView;

    /**
     * Resolves every id against the activity window's decor view, so it must be called after the
     * activity's layout has been set; otherwise findRequiredView throws.
     */
    public HandConfigActivity_ViewBinding(HandConfigActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * ButterKnife's findRequiredView throws IllegalStateException when an id is absent, and
     * castView throws when the view has the wrong type. The quoted descriptions only feed those
     * error messages. If a lookup fails partway, fields assigned before it stay set.
     */
    public HandConfigActivity_ViewBinding(final HandConfigActivity target, View source) {
        this.target = target;

        View view;
        // Each clickable row follows the same four steps: find the view, cast it to
        // TwoLineConfigItemLayout into the field, keep the raw view, and attach a listener.
        view = Utils.findRequiredView(source, R.id.timeTextSizeConfig, "field 'mTimeTextSizeConfig' and method 'onClick'");
        target.mTimeTextSizeConfig = Utils.castView(view, R.id.timeTextSizeConfig, "field 'mTimeTextSizeConfig'", TwoLineConfigItemLayout.class);
        timeTextSizeConfigView = view;
        // The debouncing listener drops rapid repeat clicks. Every row forwards to the same
        // target.onClick, so the activity must tell rows apart by the clicked view's id. The
        // anonymous listener captures target, which is why the parameter is final.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.numbersShownConfig, "field 'mNumbersShownConfig' and method 'onClick'");
        target.mNumbersShownConfig = Utils.castView(view, R.id.numbersShownConfig, "field 'mNumbersShownConfig'", TwoLineConfigItemLayout.class);
        numbersShownConfigView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.numbersTextColorConfig, "field 'mNumbersTextColorConfig' and method 'onClick'");
        target.mNumbersTextColorConfig = Utils.castView(view, R.id.numbersTextColorConfig, "field 'mNumbersTextColorConfig'", TwoLineConfigItemLayout.class);
        numbersTextColorConfigView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.indicatorColorConfig, "field 'mIndicatorColorConfig' and method 'onClick'");
        target.mIndicatorColorConfig = Utils.castView(view, R.id.indicatorColorConfig, "field 'mIndicatorColorConfig'", TwoLineConfigItemLayout.class);
        indicatorColorConfigView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.markersColorConfig, "field 'mMarkersColorConfig' and method 'onClick'");
        target.mMarkersColorConfig = Utils.castView(view, R.id.markersColorConfig, "field 'mMarkersColorConfig'", TwoLineConfigItemLayout.class);
        markersColorConfigView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.markersStyleConfig, "field 'mMarkersStyleConfig' and method 'onClick'");
        target.mMarkersStyleConfig = Utils.castView(view, R.id.markersStyleConfig, "field 'mMarkersStyleConfig'", TwoLineConfigItemLayout.class);
        markersStyleConfigView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.timeDatePositionConfig, "field 'mTimeDatePositionConfig' and method 'onClick'");
        target.mTimeDatePositionConfig = Utils.castView(view, R.id.timeDatePositionConfig, "field 'mTimeDatePositionConfig'", TwoLineConfigItemLayout.class);
        timeDatePositionConfigView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The two switches are bound as fields only; any change handling for them is outside this
        // binding.
        target.mBoltDateSwitch = Utils.findRequiredViewAsType(source, R.id.boltDateSwitch, "field 'mBoltDateSwitch'", Switch.class);
        target.mShowHandsSwitch = Utils.findRequiredViewAsType(source, R.id.showHandsSwitch, "field 'mShowHandsSwitch'", Switch.class);
        view = Utils.findRequiredView(source, R.id.transparencyLevelConfig, "field 'mTransparencyLevelConfig' and method 'onClick'");
        target.mTransparencyLevelConfig = Utils.castView(view, R.id.transparencyLevelConfig, "field 'mTransparencyLevelConfig'", TwoLineConfigItemLayout.class);
        transparencyLevelConfigView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The hand and markers/numbers panels are plain containers with no listener attached here.
        target.mHandPanel = Utils.findRequiredViewAsType(source, R.id.handPanel, "field 'mHandPanel'", LinearLayout.class);
        target.mMarkersNumbersPanel = Utils.findRequiredViewAsType(source, R.id.markersNumbersPanel, "field 'mMarkersNumbersPanel'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.handStyleConfig, "field 'mHandStyleConfig' and method 'onClick'");
        target.mHandStyleConfig = Utils.castView(view, R.id.handStyleConfig, "field 'mHandStyleConfig'", TwoLineConfigItemLayout.class);
        handStyleConfigView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.innerColorConfig, "field 'mInnerColorConfig' and method 'onClick'");
        target.mInnerColorConfig = Utils.castView(view, R.id.innerColorConfig, "field 'mInnerColorConfig'", TwoLineConfigItemLayout.class);
        innerColorConfigView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.outerColorConfig, "field 'mOuterColorConfig' and method 'onClick'");
        target.mOuterColorConfig = Utils.castView(view, R.id.outerColorConfig, "field 'mOuterColorConfig'", TwoLineConfigItemLayout.class);
        outerColorConfigView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The seconds switch and panel are bound like the other switches and panels: field only,
        // no listener.
        target.mShowSecondsSwitch = Utils.findRequiredViewAsType(source, R.id.showSecondsSwitch, "field 'mShowSecondsSwitch'", Switch.class);
        target.mSecondPanel = Utils.findRequiredViewAsType(source, R.id.secondPanel, "field 'mSecondPanel'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.secondsColorConfig, "field 'mSecondsColorConfig' and method 'onClick'");
        target.mSecondsColorConfig = Utils.castView(view, R.id.secondsColorConfig, "field 'mSecondsColorConfig'", TwoLineConfigItemLayout.class);
        secondsColorConfigView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The title layout is looked up last; its position in the sequence has no effect on the
        // other bindings.
        target.mTitleLayout = Utils.findRequiredViewAsType(source, R.id.titleLayout, "field 'mTitleLayout'", ActivityTitleLayout.class);
    }

    @Override
    public void unbind() {
        // The target is copied to a local before the field is nulled, so the code below can still
        // clear the activity's fields.
        HandConfigActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing all nineteen view fields means the activity no longer points at views from this
        // layout after unbinding.
        target.mTimeTextSizeConfig = null;
        target.mNumbersShownConfig = null;
        target.mNumbersTextColorConfig = null;
        target.mIndicatorColorConfig = null;
        target.mMarkersColorConfig = null;
        target.mMarkersStyleConfig = null;
        target.mTimeDatePositionConfig = null;
        target.mBoltDateSwitch = null;
        target.mShowHandsSwitch = null;
        target.mTransparencyLevelConfig = null;
        target.mHandPanel = null;
        target.mMarkersNumbersPanel = null;
        target.mHandStyleConfig = null;
        target.mInnerColorConfig = null;
        target.mOuterColorConfig = null;
        target.mShowSecondsSwitch = null;
        target.mSecondPanel = null;
        target.mSecondsColorConfig = null;
        target.mTitleLayout = null;

        // Removing each listener drops the anonymous listener objects, and with them their
        // captured reference to the activity. The saved view is then set to null so the binding
        // holds no views.
        timeTextSizeConfigView.setOnClickListener(null);
        timeTextSizeConfigView = null;
        numbersShownConfigView.setOnClickListener(null);
        numbersShownConfigView = null;
        numbersTextColorConfigView.setOnClickListener(null);
        numbersTextColorConfigView = null;
        indicatorColorConfigView.setOnClickListener(null);
        indicatorColorConfigView = null;
        markersColorConfigView.setOnClickListener(null);
        markersColorConfigView = null;
        markersStyleConfigView.setOnClickListener(null);
        markersStyleConfigView = null;
        timeDatePositionConfigView.setOnClickListener(null);
        timeDatePositionConfigView = null;
        transparencyLevelConfigView.setOnClickListener(null);
        transparencyLevelConfigView = null;
        handStyleConfigView.setOnClickListener(null);
        handStyleConfigView = null;
        innerColorConfigView.setOnClickListener(null);
        innerColorConfigView = null;
        outerColorConfigView.setOnClickListener(null);
        outerColorConfigView = null;
        secondsColorConfigView.setOnClickListener(null);
        secondsColorConfigView = null;
    }
}
