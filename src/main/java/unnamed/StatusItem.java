/*
 * Holds one entry's display fields and an integer status; ItemGroup.hasActiveItem reads the status
 * through isActive.
 */
package unnamed;

/**
 * Represents a status item with type, label, description, URL, and status.
 *
 * @see ItemGroup
 */
public class StatusItem {
    /**
     * setStatus accepts any int, and only STATUS_ACTIVE counts as active.
     */
    public static final int STATUS_IDLE = 0;
    public static final int STATUS_ACTIVE = 1;
    public static final int STATUS_CLOSED = 2;

    private int type;
    private String label;
    private String description;
    private String url;
    private int status;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * STATUS_CLOSED, STATUS_IDLE and any value other than 1 return false.
     */
    public boolean isActive() {
        return this.status == STATUS_ACTIVE;
    }

    /**
     * Changes only the status; type, label, description and url keep their values.
     */
    public void reset() {
        this.status = STATUS_IDLE;
    }
}
