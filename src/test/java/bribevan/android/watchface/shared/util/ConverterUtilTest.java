package bribevan.android.watchface.shared.util;

import org.junit.Test;

import java.util.Locale;

import static org.junit.Assert.assertEquals;

public class ConverterUtilTest {

    @Test
    public void dayOfWeekCountsFromTheLocalesFirstDay() {
        // weeks start on Sunday in the US and on Monday in Germany
        int german = ConverterUtil.getDayOfWeek(Locale.GERMANY);
        assertEquals(german % 7 + 1, ConverterUtil.getDayOfWeek(Locale.US));
    }
}
