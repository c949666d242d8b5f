/*
 * Unit checks for the model types: ColorItem hex parsing, NormalSpec scaling from a 320 base,
 * PageItem wrap-around paging, and LiveEditPageItem stepping through styles, matching edited
 * values and hit-testing indicator areas. Each test builds its objects directly; only Color, Rect
 * and the Robolectric runner come from Android.
 */
package bribevan.android.watchface.base.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.graphics.Color;
import android.graphics.Rect;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import bribevan.android.watchface.base.spec.NormalSpec;

@RunWith(RobolectricTestRunner.class)
public class ModelTest {

    @Test
    public void colorItemParsesHexWithoutAlpha() {
        // Six hex digits with no alpha come out opaque, as Color.rgb gives.
        assertEquals(Color.rgb(0x12, 0x34, 0x56), new ColorItem("Blue", "123456").getColor());

        ColorItem item = new ColorItem("Red", "ff0000");
        // An unparsable hex is stored, but the colour keeps its last good value, RED; an empty
        // string does the same.
        item.setHexColor("zzzzzz");
        assertEquals(Color.RED, item.getColor());
        assertEquals("zzzzzz", item.getHexColor());
        item.setHexColor("");
        assertEquals(Color.RED, item.getColor());
        // A null hex gives colour 0.
        assertEquals(0, new ColorItem("None", null).getColor());
    }

    @Test
    public void normalSpecScalesToTheScreenAndKeepsColours() {
        NormalSpec spec = new NormalSpec();
        int textColor = spec.getColor(NormalSpec.BASE_TEXT_COLOR);
        // Before any render, COLOR_TEXT already equals BASE_TEXT_COLOR.
        assertEquals(textColor, spec.getColor(NormalSpec.COLOR_TEXT));

        spec.render(390f);
        // Sizes scale by 390 / 320 = 1.21875, so font 12 becomes 14.625 and the minute hand's 150
        // becomes 182.8125.
        assertEquals(12f * 390f / 320f, spec.getF(NormalSpec.FONT_12), 0.001f);
        assertEquals(150f * 390f / 320f, spec.getP(NormalSpec.ICON_MINUTE_HAND_SIZE).y, 0.001f);
        // Rect edges are scaled and rounded to the nearest int: 30, 136, 104 and 181 times 1.21875
        // give 36.56, 165.75, 126.75 and 220.59, which round to 37, 166, 127 and 221.
        assertEquals(new Rect(37, 166, 127, 221), spec.getRect(NormalSpec.TIME_RECT));
        assertEquals(textColor, spec.getColor(NormalSpec.COLOR_TEXT));

        // Rendering at 320 gives the base values back, so each render scales from the base, not
        // from the last result.
        spec.render(320f);
        assertEquals(12f, spec.getF(NormalSpec.FONT_12), 0f);
        assertEquals(new Rect(30, 136, 104, 181), spec.getRect(NormalSpec.TIME_RECT));
        // An unknown key reads as 0.
        assertEquals(0f, spec.getF("NO_SUCH_KEY"), 0f);
    }

    @Test
    public void pageItemWrapsBetweenFirstAndLastPage() {
        PageItem pages = new PageItem(501, 503);
        // The base is one below the first page, 500 for 501.
        assertEquals(500, pages.getPageBase());
        // Stepping back from the first page wraps to the last, 503, and stepping on from 503 wraps
        // to 501.
        pages.setPrev();
        assertEquals(503, pages.getCurrent());
        pages.setNext();
        assertEquals(501, pages.getCurrent());
        pages.setNext();
        // After 501 steps to 502 the index is 502 - 500 = 2.
        assertEquals(2, pages.getPageIndex());
        // Raising the maximum to 505 moves the wrap point, so 505 steps on to 501.
        pages.setMax(505);
        pages.setCurrent(505);
        pages.setNext();
        assertEquals(501, pages.getCurrent());
    }

    @Test
    public void liveEditPagesThroughStylesAndFindsTheEditedValue() {
        List<StyleItem> styles = Arrays.asList(new StyleItem(1, "Dots"), new StyleItem(2, "Lines"), new StyleItem(3, "Roman"));
        LiveEditPageItem page = new LiveEditPageItem(styles, 2, 0, 2);

        page.setToStart();
        assertEquals("Dots", page.getSelectedName());
        // 1 steps forward and wraps from Roman to Dots, while 2 steps back, from Dots to Roman.
        page.setPagePrevNext(1);
        assertEquals("Lines", page.getSelectedName());
        page.setPagePrevNext(1);
        assertEquals("Roman", page.getSelectedName());
        page.setPagePrevNext(1);
        assertEquals("Dots", page.getSelectedName());
        page.setPagePrevNext(2);
        assertEquals("Roman", page.getSelectedName());

        // Value 2 selects the style with id 2, Lines.
        page.setPageToEditedValue(2);
        assertEquals("Lines", page.getSelectedName());
        page.setPageToEditedValue(1);
        assertEquals(3, page.getCurrent());
        // A value with no matching style leaves the current page as it was, 3.
        page.setPageToEditedValue(99);
        assertEquals(3, page.getCurrent());
    }

    @Test
    public void liveEditSelectsColoursByValue() {
        List<ColorItem> colors = Arrays.asList(new ColorItem("Red", "ff0000"), new ColorItem("Green", "00ff00"));
        LiveEditPageItem page = new LiveEditPageItem(colors, 1, 0, 1);

        // Matching uses the full ARGB value: Color.GREEN is 0xFF00FF00 and selects Green at index
        // 1, while 0x00ff00 has alpha 0 and the page lands on Red at index 0.
        page.setPageToEditedValue(Color.GREEN);
        assertEquals("Green", page.getSelectedName());
        assertEquals(1, page.getSelectedPageIndex());
        page.setPageToEditedValue(0x00ff00);
        assertEquals("Red", page.getSelectedName());
        assertEquals(0, page.getSelectedPageIndex());
    }

    @Test
    public void liveEditIndicatorTapsUseTheScaledAndMovedAreas() {
        IndicatorItem left = new IndicatorItem("LEFT", new Rect(0, 0, 100, 100));
        IndicatorItem right = new IndicatorItem("RIGHT", new Rect(100, 0, 200, 100));
        // The left and right areas meet at x 100 and both span y 0 to 100.
        LiveEditPageItem page = new LiveEditPageItem(Arrays.asList(null, left, right), 3, 0, 0);

        assertSame(left, page.checkTappedIndicator(50, 50, 1f, 0f));
        assertSame(right, page.checkTappedIndicator(150, 50, 1f, 0f));
        // Neither raw area holds x 250, so the hit on right must come from its area scaled by 2
        // and moved by 10.
        assertSame(right, page.checkTappedIndicator(250, 60, 2f, 10f));
        // y 150 lies outside both areas at scale 1 and offset 0.
        assertNull(page.checkTappedIndicator(150, 150, 1f, 0f));
        // With second argument 2 and a one-element list, a point inside left still finds nothing.
        assertNull(new LiveEditPageItem(Arrays.asList(left), 2, 0, 0).checkTappedIndicator(50, 50, 1f, 0f));
    }
}
