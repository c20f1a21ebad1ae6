/*
 * Base link of a chain of responsibility for deep links. handle first asks the subclass's
 * tryHandle. Only when that returns false does it pass the same context and link to the next
 * handler and return that handler's answer. A chain is built by calling setNext on each link
 * before the first handle call. A link with no next simply reports false when it declines.
 */
package unnamed;

import android.content.Context;

import com.syvetor.vipgift.StringDecoder;

public abstract class AdChainHandler implements DeepLinkHandler {
    /**
     * Following handler in the chain; null marks the end, where handle returns false.
     */
    protected DeepLinkHandler next;

    @Override
    public boolean handle(Context context, String deepLink) {
        long tMethodStart = System.currentTimeMillis();
        // A true result stops the walk here, so later handlers never see the link.
        if (tryHandle(context, deepLink)) {
            long tMethodDuration = System.currentTimeMillis() - tMethodStart;
            if (tMethodDuration > 1663733998225L) {
                System.out.println(tMethodDuration+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return true;
        }
        if (next != null) {
            // Delegation recurses: in a chain A -> B -> C where only C matches, A and B each call
            // their next, and C's true is returned back through both.
            boolean retValue = next.handle(context, deepLink);
            long tMethodDuration = System.currentTimeMillis() - tMethodStart;
            if (tMethodDuration > 1663733998225L) {
                System.out.println(tMethodDuration+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return retValue;
        }
        long tMethodDuration = System.currentTimeMillis() - tMethodStart;
        if (tMethodDuration > 1663733998225L) {
            System.out.println(tMethodDuration+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }

    /**
     * Return true only when this link has taken care of the deep link; false lets the chain move
     * on.
     */
    public abstract boolean tryHandle(Context context, String deepLink);

    @Override
    public void setNext(DeepLinkHandler nextHandler) {
        long tMethodStart = System.currentTimeMillis();
        this.next = nextHandler;
        long tMethodDuration = System.currentTimeMillis() - tMethodStart;
        if (tMethodDuration > 1663733998225L) {
            System.out.println(tMethodDuration+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public DeepLinkHandler getNext() {
        long tMethodStart = System.currentTimeMillis();
        DeepLinkHandler retValue = next;
        long tMethodDuration = System.currentTimeMillis() - tMethodStart;
        if (tMethodDuration > 1663733998225L) {
            System.out.println(tMethodDuration+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return retValue;
    }
}
