/*
 * Pages are numbered first..max, and getPageIndex and getPageCount count from 1: first 3 and max 5
 * give base 2, count 3 and index 1 on page 3, and setNext from 5 wraps to 3. setCurrent and setMax
 * do no range check.
 */
package bribevan.android.watchface.base.model;

/**
 * Pages through the absolute page ids first..max, wrapping around at both ends.
 */
public class PageItem {
    private final int first;
    protected int current;
    protected int max;

    public PageItem(int first, int max) {
        this.first = first;
        this.max = max;
        this.current = first;
    }

    public int getCurrent() {
        return current;
    }

    public void setCurrent(int current) {
        this.current = current;
    }

    public int getMax() {
        return max;
    }

    public void setMax(int max) {
        this.max = max;
    }

    public int getPageBase() {
        return first - 1;
    }

    public int getPageIndex() {
        return current - getPageBase();
    }

    public int getPageCount() {
        return max - getPageBase();
    }

    public void setToStart() {
        current = first;
    }

    public void setNext() {
        setCurrent(current >= max ? first : current + 1);
    }

    public void setPrev() {
        setCurrent(current <= first ? max : current - 1);
    }
}
