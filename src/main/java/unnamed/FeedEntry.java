/*
 * Plain bean for one feed article, filled by FeedParser from the group_id, title, source and url
 * keys of a data item; fields start as 0 or null and nothing checks them.
 */
package unnamed;

/**
 * One article of a feed page.
 */
public class FeedEntry {
    private long groupId;
    private String title;
    private String source;
    private String url;

    public long getGroupId() {
        return groupId;
    }

    public void setGroupId(long groupId) {
        this.groupId = groupId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
