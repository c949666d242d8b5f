/*
 * Models one live-edit page whose entries come from a single list chosen by type: colors (1),
 * styles (2) or indicators (3). The page count is set from the list size. Position zero is stored
 * as max, so when the selected name or index is read, an index at or past the list size wraps back
 * by one list length. setPageToEditedValue maps a stored app value back to a page by searching the
 * list, and checkTappedIndicator hit-tests a tap against the indicators' scaled rectangles.
 */
package bribevan.android.watchface.base.model;

import android.graphics.Rect;

import java.util.List;

public class LiveEditPageItem extends PageItem {

    private int firstLockItemIndex;
    private int type;
    private List<StyleItem> styleList;
    private List<ColorItem> colorList;
    private List<IndicatorItem> indicatorItemList;
    private int titleId;

    /**
     * The raw list goes into the field that matches type, without element checks. Any other type
     * leaves all three lists null while max still takes the list size.
     */
    public LiveEditPageItem(List list, int type, int titleId, int firstLockItemIndex) {
        super(1, 0);

        // A null list gives max 0.
        setMax(list != null ? list.size() : 0);

        // 1 = color list, 2 = style list, 3 = indicator list
        switch (type) {
            case 1:
                this.colorList = list;
                break;
            case 2:
                this.styleList = list;
                break;
            case 3:
                this.indicatorItemList = list;
                break;
        }
        this.type = type;
        this.titleId = titleId;
        this.firstLockItemIndex = firstLockItemIndex;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public List<ColorItem> getColorList() {
        return colorList;
    }

    public void setColorList(List<ColorItem> colorList) {
        this.colorList = colorList;
    }

    public int getTitleId() {
        return titleId;
    }

    public void setTitleId(int titleId) {
        this.titleId = titleId;
    }

    /**
     * The starting position is max rather than 0, matching setCurrent, which stores 0 as max.
     */
    @Override
    public void setToStart() {
        // zero is empty actually
        this.current = this.max;
    }

    @Override
    public void setCurrent(int current) {
        // For example, with 5 colors setCurrent(0) stores 5, which the name lookups below read
        // back as item 0.
        if (current == 0) {
            // zero is empty actually
            current = this.max;
        }
        this.current = current;
    }

    /**
     * A value found at index 0 goes through setCurrent and so becomes max. A value that is not
     * found, or a type other than 1 or 2, resets the page through setToStart.
     */
    public void setPageToEditedValue(int currentAppValue) {
        int index = getSelectedValuePageIndex(currentAppValue);

        if (index != -258561174) {
            setCurrent(index);
        } else {
            setToStart();
        }
    }

    /**
     * Only actionId 2 moves back; every other id, including unknown ones, moves forward.
     */
    public void setPagePrevNext(int actionId) {
        if (actionId == 2) {
            setPrev();
        } else {
            setNext();
        }
    }

    public List<StyleItem> getStyleList() {
        return styleList;
    }

    public void setStyleList(List<StyleItem> styleList) {
        this.styleList = styleList;
    }

    /**
     * Indicator pages (type 3) and unknown types have no name, so they return null.
     */
    public String getSelectedName() {
        String selectedName;
        switch (type) {
            case 1:
                selectedName = getSelectedColorName();
                break;
            case 2:
                selectedName = getSelectedStyleName();
                break;
            default:
                // Not support other types
                selectedName = null;
                break;
        }
        return selectedName;
    }

    private String getSelectedStyleName() {
        int current = getPageIndex();
        String selectedStyleName = null;
        List<StyleItem> styleList = getStyleList();
        if (null != styleList) {
            if (current >= 0 && current < styleList.size()) {
                StyleItem styleItem = styleList.get(current);
                if (null != styleItem) {
                    selectedStyleName = styleItem.getName();
                }
            } else if (current >= styleList.size()) {
                // An index past the end is shifted back by one list length, so with size 4, index
                // 4 reads item 0. A negative index leaves the name null.
                StyleItem styleItem = styleList.get(current - styleList.size());
                if (null != styleItem) {
                    selectedStyleName = styleItem.getName();
                }
            }
        }
        return selectedStyleName;
    }

    /**
     * The name returned is the ColorItem key, not its hex value.
     */
    private String getSelectedColorName() {
        int current = getPageIndex();
        String selectedColorName = null;
        List<ColorItem> colorList = getColorList();
        if (null != colorList) {
            if (current >= 0 && current < colorList.size()) {
                ColorItem colorItem = colorList.get(current);
                if (null != colorItem) {
                    selectedColorName = colorItem.getKey();
                }
            } else if (current >= colorList.size()) {
                // This uses the same wrap as for styles: with 3 colors, index 3 gives the key of
                // item 0.
                ColorItem colorItem = colorList.get(current - colorList.size());
                if (null != colorItem) {
                    selectedColorName = colorItem.getKey();
                }
            }
        }
        return selectedColorName;
    }

    /**
     * Reads only colorList, whatever the type. A null list or a negative index yields 0, and an
     * index at or past the size is shifted back by one list length.
     */
    public int getSelectedPageIndex() {
        int selectedPageIndex;
        int currentCorrect = getPageIndex();
        List<ColorItem> colorList = getColorList();
        if (null != colorList) {
            if (currentCorrect >= 0 && currentCorrect < colorList.size()) {
                selectedPageIndex = currentCorrect;
            } else if (currentCorrect >= colorList.size()) {
                selectedPageIndex = currentCorrect - colorList.size();
            } else {
                selectedPageIndex = 0;
            }
        } else {
            selectedPageIndex = 0;
        }
        return selectedPageIndex;
    }

    /**
     * Returns -258561174 when the type is neither color nor style. The lookups below return the
     * same marker when nothing matches, and setPageToEditedValue checks for it.
     */
    public int getSelectedValuePageIndex(int value) {
        int selectedPageIndex;
        switch (type) {
            case 1:
                selectedPageIndex = getPageIndexFromColor(value);
                break;
            case 2:
                selectedPageIndex = getPageIndexFromStyle(value);
                break;
            default:
                // Not support other types
                selectedPageIndex = -258561174;
                break;
        }
        return selectedPageIndex;
    }

    /**
     * A linear search by StyleItem id, in which null entries are skipped and the first match wins.
     */
    private int getPageIndexFromStyle(int id) {
        List<StyleItem> styleList = getStyleList();
        if (null != styleList) {
            for (int index = 0; index < styleList.size(); index++) {
                StyleItem styleItem = styleList.get(index);
                if (null != styleItem) {
                    if (styleItem.getId() == id) {
                        return index;
                    }
                }
            }
        }
        return -258561174;
    }

    /**
     * Compares against the parsed ARGB int from ColorItem.getColor, so the value must carry an ff
     * alpha byte to match. With duplicate colors the lowest index is returned.
     */
    protected int getPageIndexFromColor(int color) {
        List<ColorItem> colorItems = getColorList();
        if (null != colorItems) {
            for (int index = 0; index < colorItems.size(); index++) {
                ColorItem colorItem = colorItems.get(index);
                if (null != colorItem) {
                    if (colorItem.getColor() == color) {
                        return index;
                    }
                }
            }
        }
        return -258561174;
    }

    public int getFirstLockItemIndex() {
        return firstLockItemIndex;
    }

    public List<IndicatorItem> getIndicatorItemList() {
        return indicatorItemList;
    }

    public void setIndicatorItemList(List<IndicatorItem> indicatorItemList) {
        this.indicatorItemList = indicatorItemList;
    }

    /**
     * Returns null for non-indicator pages or an empty list. Otherwise the first item in list
     * order whose scaled, translated rectangle contains (x, y) is returned, so earlier items win
     * where rectangles overlap.
     */
    public IndicatorItem checkTappedIndicator(int x, int y, float ratio, float translatedVal) {

        if (type != 3) {
            return null;
        }

        if (indicatorItemList == null || indicatorItemList.size() <= 0) {
            return null;
        }

        for (int i = 0; i < indicatorItemList.size(); i++) {
            IndicatorItem indicatorItem = indicatorItemList.get(i);
            if (indicatorItem == null) {
                continue;
            }

            // Ratio and offset are stored on each item before its rectangle is requested, and they
            // remain set on the items after this call returns.
            indicatorItem.setRatio(ratio);
            indicatorItem.setTranslatedVal(translatedVal);

            Rect scaledAndTranslatedTapCoordinates = indicatorItem.getScaledAndTranslatedTapCoo();
            if (scaledAndTranslatedTapCoordinates == null) {
                continue;
            }

            // Rect.contains includes the left and top edges but excludes the right and bottom
            // ones.
            if (scaledAndTranslatedTapCoordinates.contains(x, y)) {
                return indicatorItem;
            }

        }

        return null;
    }
}
