package unnamed;

import java.util.List;

/**
 * Group of status items with a type indicator.
 */
public class ItemGroup {

    private int type;
    private List<StatusItem> items;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public List<StatusItem> getItems() {
        return items;
    }

    public void setItems(List<StatusItem> items) {
        this.items = items;
    }

    public boolean isPrimary() {
        return this.type == 1;
    }

    /**
     * Check if any item in the group has active status.
     */
    public boolean hasActiveItem() {
        for (StatusItem item : items) {
            if (item.isActive()) {
                return true;
            }
        }
        return false;
    }
}
