package unnamed;

import java.util.ArrayList;

/**
 * Header for a section containing a title and a list of items.
 */
public class SectionHeader {
    private String title;
    private ArrayList<SectionItem> items;

    public String getTitle() {
        return title;
    }

    public ArrayList<SectionItem> getItems() {
        return items;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setItems(ArrayList<SectionItem> items) {
        this.items = items;
    }
}
