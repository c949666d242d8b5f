/*
 * Tests how the phone's fit data reaches the fit pages (mode 4). The right indicator is pointed at
 * the fit view, and the page first shows the first line of the no-data text. A JSON DataMap is
 * then sent on PATH_FIT. The face scales each series into its graph items, and pages 401 to 404
 * show today's values and the lists. Pages are advanced with the next-detail area, and the texts
 * are read through PageProbe.
 */
package bribevan.android.watchface.base;

import com.google.android.gms.wearable.DataMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;

import bribevan.android.watchface.base.util.FitManager;
import bribevan.android.watchface.shared.Const;
import bribevan.android.watchface.shared.model.GraphItem;

import static bribevan.android.watchface.base.PageProbe.area;
import static bribevan.android.watchface.base.PageProbe.page;
import static bribevan.android.watchface.base.PageProbe.tap;
import static bribevan.android.watchface.base.PageProbe.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The fit days the phone sends become the face's graphs and fill its fit pages (mode 4).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w390dp-h390dp-round")
public class FitDataTest {

    @Test
    public void fitDaysFromThePhoneFillTheFitPages() {
        FaceDriver driver = FaceDriver.start(1781519400000L);
        // Sent as phone config so the right indicator opens fit instead of its default page.
        PageProbe.sendConfig(driver, ConfigManager.KEY_CONFIG_INDICATOR_SHORTCUT_RIGHT, Const.VIEW_MY_FIT);
        tap(driver, area(driver, "mRightIndicatorArea"));
        assertEquals(4, driver.drawMode());
        // The no-data string spans lines; only its first line is drawn as one text.
        assertTrue(texts(driver).contains(driver.face.getString(R.string.fit_no_data).split("\n")[0]));
        PageProbe.tapClose(driver);

        DataMap map = new DataMap();
        map.putString(FitManager.KEY_FIT_JSON, "{\"stepItem\":{\"values\":[4000,8000,0,2000,6000,1000,3000]},"
                + "\"caloricItem\":{\"values\":[300,150,600]},\"distanceItem\":{\"values\":[1500,2250]}}");
        driver.phoneSends(Const.PATH_FIT, map);
        // Each value is divided by the largest in its series, 8000. For example, 4000 becomes 0.5,
        // 1000 becomes 0.125 and 3000 becomes 0.375.
        assertEquals(List.of(0.5f, 1f, 0f, 0.25f, 0.75f, 0.125f, 0.375f), ((GraphItem) PageProbe.field(driver.face, "mFitStepsGraphItem")).data);
        // The calorie maximum is 600, so 300 becomes 0.5 and 150 becomes 0.25.
        assertEquals(List.of(0.5f, 0.25f, 1f), ((GraphItem) PageProbe.field(driver.face, "mFitCaloriesGraphItem")).data);

        tap(driver, area(driver, "mRightIndicatorArea"));
        assertEquals(401, page(driver, "mFitPageItem"));
        List<String> today = texts(driver);
        PageProbe.frame(driver, "fit-401");
        // The last value of each series is today: 3000 steps, 600 calories and 2250 m, which is
        // shown as 2.3 with one decimal.
        assertTrue(today.toString(), today.containsAll(List.of("3000", "600", "2.3")));

        tap(driver, area(driver, "mNextDetailItemArea"));
        assertEquals(402, page(driver, "mFitPageItem"));
        List<String> steps = texts(driver);
        assertEquals(List.of(driver.face.getString(R.string.fit_steps), "3000"), steps.subList(0, 2));
        // A title, today's value and one text per day: 2 + 7 for the seven step values.
        assertEquals(2 + 7, steps.size());
        PageProbe.frame(driver, "fit-402");
        tap(driver, area(driver, "mNextDetailItemArea"));
        // Two more taps pass 403 to reach the distance page, 404.
        tap(driver, area(driver, "mNextDetailItemArea"));
        assertEquals(404, page(driver, "mFitPageItem"));
        List<String> distance = texts(driver);
        assertEquals(List.of(driver.face.getString(R.string.fit_distance), "2.3"), distance.subList(0, 2));
        // Distance has two days, so 2 + 2 texts.
        assertEquals(2 + 2, distance.size());

        PageProbe.tapClose(driver);
        assertEquals(0, driver.drawMode());
    }
}
