package bribevan.android.watchface.shared.model;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class CustomTimeZoneTest {

    @Test
    public void namedZoneOffsetWithAndWithoutDst() {
        CustomTimeZone zone = new CustomTimeZone("Europe/Prague");
        // standard offset, as the face uses when DST is ignored
        assertEquals(3600000, zone.getOffsetInMillis());

        // the face looks the zone up by this id when DST counts
        DateTimeZone joda = DateTimeZone.forID(zone.getKeyCodeForJoda());
        assertEquals(7200000, joda.getOffset(new DateTime(2026, 7, 1, 12, 0, DateTimeZone.UTC)));
        assertEquals(3600000, joda.getOffset(new DateTime(2026, 1, 15, 12, 0, DateTimeZone.UTC)));

        assertEquals(-5 * 3600000, new CustomTimeZone("America/New_York").getOffsetInMillis());
    }
}
