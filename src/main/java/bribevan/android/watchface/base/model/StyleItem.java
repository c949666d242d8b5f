/*
 * Immutable pair of a style's numeric id and its display name.
 */
package bribevan.android.watchface.base.model;

public class StyleItem {
    private final int id;
    private final String name;

    public StyleItem(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
