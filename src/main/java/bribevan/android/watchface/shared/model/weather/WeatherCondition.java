package bribevan.android.watchface.shared.model.weather;

import bribevan.android.watchface.base.R;

/**
 * Condition groups of the phone's weather codes (OpenWeatherMap ids: 2xx thunderstorm, 3xx/5xx
 * rain, 6xx snow, 7xx fog, 800 clear, 801-802 partly cloudy, 803-804 cloudy), with their icon and
 * description. Unknown codes have no group.
 */
enum WeatherCondition {
    STORM("storm", R.drawable.ic_weather_storm, 0, R.string.weather_desc_storm),
    RAIN("rain", R.drawable.ic_weather_rain, 0, R.string.weather_desc_rain),
    SNOW("snow", R.drawable.ic_weather_snow, 0, R.string.weather_desc_snow),
    FOG("fog", R.drawable.ic_weather_fog, 0, R.string.weather_desc_fog),
    CLEAR("clear", R.drawable.ic_weather_clear, R.drawable.ic_weather_clear_night, R.string.weather_desc_clear),
    PARTLY_CLOUDY("partly_cloudy", R.drawable.ic_weather_partly_cloudy, R.drawable.ic_weather_partly_cloudy_night,
            R.string.weather_desc_partly_cloudy),
    CLOUDY("cloudy", R.drawable.ic_weather_cloudy, 0, R.string.weather_desc_cloudy);

    final String iconName;
    private final int mIconResId;
    private final int mNightIconResId;
    final int descResId;

    WeatherCondition(String iconName, int iconResId, int nightIconResId, int descResId) {
        this.iconName = iconName;
        mIconResId = iconResId;
        mNightIconResId = nightIconResId;
        this.descResId = descResId;
    }

    int getIconResId(boolean night) {
        return night && mNightIconResId != 0 ? mNightIconResId : mIconResId;
    }

    static WeatherCondition of(int code) {
        if (code >= 200 && code < 300)
            return STORM;
        if ((code >= 300 && code < 400) || (code >= 500 && code < 600))
            return RAIN;
        if (code >= 600 && code < 700)
            return SNOW;
        if (code >= 700 && code < 800)
            return FOG;
        if (code == 800)
            return CLEAR;
        if (code == 801 || code == 802)
            return PARTLY_CLOUDY;
        if (code == 803 || code == 804)
            return CLOUDY;
        return null;
    }

    /**
     * The icon for a code, 0 for an unknown one. The placeholder art has one image per group for
     * every size type and mode.
     */
    static int iconResId(int code, boolean night) {
        WeatherCondition condition = of(code);
        return condition == null ? 0 : condition.getIconResId(night);
    }
}
