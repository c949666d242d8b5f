// Stand-in for android.support.wearable.complications.ComplicationText of the Wear support library
// (com.google.android.support:wearable), which no registry serves. Plain texts only.
package android.support.wearable.complications;

import android.content.Context;

public class ComplicationText {

    private final CharSequence mText;

    private ComplicationText(CharSequence text) {
        mText = text;
    }

    public static ComplicationText plainText(CharSequence text) {
        return new ComplicationText(text);
    }

    /**
     * @return the text to show at the given time; a plain text is the same at every time
     */
    public CharSequence getText(Context context, long dateTimeMillis) {
        return mText;
    }
}
