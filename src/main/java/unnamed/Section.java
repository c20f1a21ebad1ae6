package unnamed;

import java.util.ArrayList;

/**
 * Section containing a list of section items and a header.
 */
public class Section {
    private ArrayList<SectionItem> items;
    private SectionHeader header;

    public ArrayList<SectionItem> getItems() {
        return items;
    }

    public void setItems(ArrayList<SectionItem> items) {
        this.items = items;
    }

    public SectionHeader getHeader() {
        return header;
    }

    public void setHeader(SectionHeader header) {
        this.header = header;
    }
}
