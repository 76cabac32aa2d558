/*
 * Pairs an integer id and a title with a FilterType value; the constructor sets all three, and
 * they stay publicly writable.
 */
package app.model;

public class FilterOption {
    public int id;
    public String title;
    public FilterType filterType;

    public FilterOption(int id, String title, FilterType filterType) {
        this.id = id;
        this.title = title;
        this.filterType = filterType;
    }
}
