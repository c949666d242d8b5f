/*
 * Sizes are given on the 320-unit frame and scaled by BaseSpec.render: for a 480-pixel screen the
 * ratio is 1.5, so ICON_BATTERY_SIZE reads 60 and the phone point (18, 30) reads (27, 45).
 */
package bribevan.android.watchface.base.spec;

import android.graphics.PointF;

import bribevan.android.watchface.base.model.BaseSpec;

/**
 * Battery detail page: the phone, no-phone and watch device icons and the level icon size.
 */
public class BatterySpec extends BaseSpec {
    public static final String ICON_BATTERY_SIZE = "ICON_BATTERY_SIZE";
    public static final String ICON_PHONE_BATTERY_SIZE = "ICON_PHONE_BATTERY_SIZE";
    public static final String ICON_NO_PHONE_BATTERY_SIZE = "ICON_NO_PHONE_BATTERY_SIZE";
    public static final String ICON_WATCH_BATTERY_SIZE = "ICON_WATCH_BATTERY_SIZE";

    public BatterySpec() {
        super(320f);

        addF(ICON_BATTERY_SIZE, 40);
        addP(ICON_PHONE_BATTERY_SIZE, new PointF(18, 30));
        addP(ICON_NO_PHONE_BATTERY_SIZE, new PointF(24, 30));
        addP(ICON_WATCH_BATTERY_SIZE, new PointF(22, 30));
    }
}
