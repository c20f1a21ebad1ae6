/*
 * One link in a deep link handler chain, with a settable next link.
 */
package unnamed;

import android.content.Context;

/**
 * DeepLink外链由责任链处理，如果能处理返回true，否则返回false
 */
public interface DeepLinkHandler {
    DeepLinkHandler getNext();
    void setNext(DeepLinkHandler next);
    boolean handle(Context context, String deepLink);
}
