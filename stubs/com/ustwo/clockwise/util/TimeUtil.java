// Stand-in for the Clockwise watch-face library (com.ustwo.clockwise), which no registry serves.
package com.ustwo.clockwise.util;

import com.ustwo.clockwise.WatchFaceTime;

/**
 * Hand angles in degrees clockwise from 12 o'clock.
 */
public class TimeUtil {

    public static float getSecondVal(WatchFaceTime time) {
        return time.second + time.millis / 1000f;
    }

    public static float getSecondDegrees(WatchFaceTime time) {
        return getSecondDegrees(getSecondVal(time));
    }

    public static float getSecondDegrees(float seconds) {
        return seconds * 6f;
    }

    public static float getMinuteDegrees(WatchFaceTime time) {
        return (time.minute + getSecondVal(time) / 60f) * 6f;
    }

    public static float getHourDegrees(WatchFaceTime time) {
        return ((time.hour % 12) + (time.minute + time.second / 60f) / 60f) * 30f;
    }
}
