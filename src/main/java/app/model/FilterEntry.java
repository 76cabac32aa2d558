package app.model;

public class FilterEntry {
    public int id;
    public String title;
    public e.n.a.b_2 lutInfo;

    /**
     * Stores all three arguments as given, with no validation.
     */
    public FilterEntry(int id, String title, e.n.a.b_2 lutInfo) {
        this.id = id;
        this.title = title;
        this.lutInfo = lutInfo;
    }
}
