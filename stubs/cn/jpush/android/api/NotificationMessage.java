// Stand-in for JPush (cn.jpush.android), not served by any registry: the notification a receiver is handed.
package cn.jpush.android.api;

import java.io.Serializable;

public class NotificationMessage implements Serializable {
    public String msgId;
    public String notificationTitle;
    public String notificationContent;
    public String notificationExtras;

    @Override
    public String toString() {
        return "NotificationMessage{msgId=" + msgId + ", notificationTitle=" + notificationTitle
                + ", notificationContent=" + notificationContent
                + ", notificationExtras=" + notificationExtras + "}";
    }
}
