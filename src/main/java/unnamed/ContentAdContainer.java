/*
 * Callback for content load events that can also be given the host it runs in.
 */
package unnamed;

import com.telmeno.core.contentsdk.base.ContentLoadListener;

public interface ContentAdContainer extends ContentLoadListener {
    void setHost(ContentHost contentHost);
}
