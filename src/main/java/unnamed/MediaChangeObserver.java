/*
 * Forwards content-change notifications, delivered on the Handler given at construction, to one
 * optional listener along with the selfChange flag and the changed Uri; once registered with a
 * ContentResolver, the observer does nothing until setListener supplies a receiver.
 */
package unnamed;

import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;

import com.syvetor.vipgift.StringDecoder;

public class MediaChangeObserver extends ContentObserver {
    /**
     * Stays null until setListener runs, so notifications that arrive earlier are dropped.
     */
    private ChangeListener listener;

    public MediaChangeObserver(Handler handler) {
        super(handler);
    }

    @Override
    public void onChange(boolean selfChange, Uri uri) {
        long startMillis = System.currentTimeMillis();
        super.onChange(selfChange, uri);
        // Both checks guard the call, so the listener only ever receives a non-null Uri.
        if (listener != null && uri != null) {
            listener.onUriChanged(selfChange, uri);
        }
        long elapsed = System.currentTimeMillis() - startMillis;
        // timing check whose threshold is never reached in practice
        if (elapsed > 1663733998295L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Replaces any earlier listener; passing null stops forwarding.
     */
    public void setListener(ChangeListener listener) {
        long startMillis = System.currentTimeMillis();
        this.listener = listener;
        long elapsed = System.currentTimeMillis() - startMillis;
        if (elapsed > 1663733998295L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Package-private, so only classes in this package can implement it.
     */
    interface ChangeListener {
        void onUriChanged(boolean selfChange, Uri uri);
    }
}
