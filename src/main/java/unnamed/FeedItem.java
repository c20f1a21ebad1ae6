/*
 * Mutable feed item holding a priority, title, subtitle, score and a lazily created list of
 * entries. Priority and title can be set here but not read.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class FeedItem {

    private int priority;

    // Title
    private String title;

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    private String subtitle;

    private float score;
    public void setPriority(int priority) {
        this.priority = priority;
    }

    public float getScore() {
        return score;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setScore(float score) {
        this.score = score;
    }
    /**
     * Stays null until the first non-null addEntry, so getEntries can return null; after that it
     * returns the live list, not a copy.
     */
    private List<FeedEntry> entries;
    public List<FeedEntry> getEntries() {
        return entries;
    }
    public void addEntry(FeedEntry entry) {
        if (entry == null) {
            return;
        }
        if (entries == null) {
            entries = new ArrayList<>();
        }
        entries.add(entry);
    }

}
