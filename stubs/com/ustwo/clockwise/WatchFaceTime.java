// Stand-in for the Clockwise watch-face library (com.ustwo.clockwise), which no registry serves.
package com.ustwo.clockwise;

import android.text.format.Time;

/**
 * The watch time, with the checks the face makes to see which units changed between two ticks.
 */
public class WatchFaceTime extends Time {
    public int millis;

    public void setToNow(long nowMillis) {
        switchTimezone(java.util.TimeZone.getDefault().getID());
        set(nowMillis);
        millis = (int) (nowMillis % 1000);
    }

    public void copyFrom(WatchFaceTime other) {
        set(other);
        millis = other.millis;
    }

    public boolean hasTimeZoneChanged(WatchFaceTime other) {
        return !timezone.equals(other.timezone);
    }

    public boolean hasDateChanged(WatchFaceTime other) {
        return monthDay != other.monthDay || month != other.month || year != other.year;
    }

    public boolean hasHourChanged(WatchFaceTime other) {
        return hour != other.hour || hasDateChanged(other);
    }

    public boolean hasMinuteChanged(WatchFaceTime other) {
        return minute != other.minute || hasHourChanged(other);
    }

    public boolean hasSecondChanged(WatchFaceTime other) {
        return second != other.second || hasMinuteChanged(other);
    }
}
