/*
 * Builds intents for config activities, launches them through Robolectric, then reads and drives
 * their lists for the tests in this package tree. start puts the optional id and context id into
 * the extras a caller would send, and rows flattens the adapter into strings that tests can
 * compare. The tap helpers click and then run the main looper, and resultInt reads the int the
 * screen handed back.
 */
package bribevan.android.watchface.base.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import bribevan.android.watchface.base.list.adapter.BaseConfigAdapter;
import bribevan.android.watchface.base.list.configItem.OneLineConfigItem;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Test helpers: start a settings screen as another screen would, read and tap its rows. */
public class ConfigScreens {

    /**
     * Either extra is left out when its argument is null, so a test can check how the screen
     * behaves without it; setup() runs the activity through create, start and resume before it is
     * returned.
     */
    public static <T extends Activity> T start(Class<T> cls, Integer id, Integer contextId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), cls);
        if (id != null) {
            intent.putExtra(BaseWearConfigActivity.INTENT_EXTRA_INT, id.intValue());
        }
        if (contextId != null) {
            intent.putExtra(BaseWearConfigActivity.INTENT_EXTRA_CONTEXT_ID, contextId.intValue());
        }
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** The rows after the header, as "label|id|locked". */
    public static List<String> rows(RecyclerView list) {
        BaseConfigAdapter adapter = (BaseConfigAdapter) list.getAdapter();
        List<String> rows = new ArrayList<>();
        // Starts at adapter position 1, so row i of the result is adapter position i + 1; every
        // later item must be a OneLineConfigItem or the cast throws.
        for (int i = 1; i < adapter.getItemCount(); i++) {
            OneLineConfigItem item = (OneLineConfigItem) adapter.getItem(i);
            rows.add(item.getLabel() + "|" + item.getId() + "|" + item.isLocked());
        }
        return rows;
    }

    /**
     * The position counts the header, so position 1 is the first row; the holder must already be
     * laid out, or the lookup returns null.
     */
    public static void tapRow(RecyclerView list, int position) {
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
    }

    /** Taps a bound row and lets the binding's tap debouncing re-arm before the next tap. */
    public static void click(View view) {
        view.performClick();
        idle();
    }

    public static void idle() {
        // Runs everything posted to the main looper over one second of simulated time, delayed
        // callbacks included.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    public static int resultInt(Activity activity) {
        // Gives -1 when the result intent lacks the extra; it throws if the activity set no result
        // intent at all.
        return shadowOf(activity).getResultIntent().getIntExtra(BaseWearConfigActivity.INTENT_EXTRA_INT, -1);
    }
}
