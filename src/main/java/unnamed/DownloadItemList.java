/*
 * Carries a DownloadItem as the typed body of a BaseEvent, with DEFAULT_TYPE zero for callers that
 * need no distinct type.
 */
package unnamed;

import com.telmeno.core.base.common.BaseEvent;

public class DownloadItemList extends BaseEvent<DownloadItem> {
    public static final int DEFAULT_TYPE = 0;

    public DownloadItemList() {
        super();
    }

    public DownloadItemList(int type) {
        super(type);
    }

    public DownloadItemList(int type, DownloadItem body) {
        super(type, body);
    }
}
