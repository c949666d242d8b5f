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

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/**
 * The face has no fit pages (mode 4 draws nothing); the fit data from the phone reaches its graphs.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w390dp-h390dp-round")
public class FitDataTest {

    @Test
    public void fitDaysFromThePhoneBecomeTheFacesGraphs() {
        FaceDriver driver = FaceDriver.start(1781519400000L);
        DataMap map = new DataMap();
        map.putString(FitManager.KEY_FIT_JSON, "{\"stepItem\":{\"values\":[4000,8000,0,2000,6000,1000,3000]},"
                + "\"caloricItem\":{\"values\":[300,150,600]}}");
        driver.phoneSends(Const.PATH_FIT, map);

        assertEquals(List.of(0.5f, 1f, 0f, 0.25f, 0.75f, 0.125f, 0.375f), ((GraphItem) PageProbe.field(driver.face, "mFitStepsGraphItem")).data);
        assertEquals(List.of(0.5f, 0.25f, 1f), ((GraphItem) PageProbe.field(driver.face, "mFitCaloriesGraphItem")).data);
        assertNull(PageProbe.field(driver.face, "mFitDistanceGraphItem"));
    }
}
