package bribevan.android.watchface.shared.model;

import org.joda.time.DateTimeZone;

/**
 * A time zone chosen by its Olson id (e.g. "Europe/Prague"). getOffsetInMillis is its standard
 * offset, without DST; the DST offset comes from Joda's rules for getKeyCodeForJoda().
 */
public class CustomTimeZone {
    private final String mId;
    private final DateTimeZone mZone;

    /**
     * @throws IllegalArgumentException when Joda does not know the id
     */
    public CustomTimeZone(String id) {
        mZone = DateTimeZone.forID(id);
        mId = id;
    }

    public int getOffsetInMillis() {
        return mZone.getStandardOffset(System.currentTimeMillis());
    }

    public String getKeyCodeForJoda() {
        return mId;
    }
}
