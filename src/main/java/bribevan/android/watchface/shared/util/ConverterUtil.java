package bribevan.android.watchface.shared.util;

import android.content.Context;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

/**
 * Calendar numbers for the day/week stats page and the unit conversion of the weather page.
 */
public class ConverterUtil {

    public static boolean isLeapYear() {
        GregorianCalendar calendar = new GregorianCalendar();
        return calendar.isLeapYear(calendar.get(Calendar.YEAR));
    }

    /**
     * The date in long form in the locale of the context, e.g. "December 17, 2026".
     */
    public static String getDateForCurrentLocale(Context context, Date date) {
        Locale locale = context.getResources().getConfiguration().getLocales().get(0);
        return DateFormat.getDateInstance(DateFormat.LONG, locale).format(date);
    }

    /**
     * Today's number in the week, counted from the locale's first day (Monday is 1 in Germany,
     * 2 in the US).
     */
    public static int getDayOfWeek(Locale locale) {
        Calendar calendar = Calendar.getInstance(locale);
        return (calendar.get(Calendar.DAY_OF_WEEK) - calendar.getFirstDayOfWeek() + 7) % 7 + 1;
    }

    public static int getDayOfMonth(Locale locale) {
        return Calendar.getInstance(locale).get(Calendar.DAY_OF_MONTH);
    }

    public static int getDayOfYear(Locale locale) {
        return Calendar.getInstance(locale).get(Calendar.DAY_OF_YEAR);
    }

    /**
     * Week numbers follow the locale's rules (first day of week, minimal days in the first week).
     */
    public static int getWeekOfMonth(Locale locale) {
        return Calendar.getInstance(locale).get(Calendar.WEEK_OF_MONTH);
    }

    public static int getWeekOfYear(Locale locale) {
        return Calendar.getInstance(locale).get(Calendar.WEEK_OF_YEAR);
    }

    /**
     * A speed given in km/h as a whole number in km/h (metric) or mph.
     */
    public static String speedToKmhMph(double kmh, boolean metric) {
        return String.valueOf(Math.round(metric ? kmh : kmh / 1.609344));
    }
}
