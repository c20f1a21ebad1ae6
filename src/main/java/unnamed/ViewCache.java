/*
 * Keeps views by string key through weak references, so caching a view does not stop it from being
 * garbage collected. putView stores or replaces an entry, getView returns the view or null once it
 * is missing or collected, and clear empties the map and drops it. No method is synchronized.
 */
package unnamed;

import android.view.View;

import com.syvetor.vipgift.StringDecoder;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

/**
 * View缓存
 *
 */
@SuppressWarnings("unused")
public class ViewCache {
	/**
	 * 缓存的view
	 */
    private Map<String, WeakReference<? extends View>> viewRefs;

    public ViewCache() {
        this.viewRefs = new HashMap<>();
    }

    /**
     * 将指定的view缓存起来
     * @param key 缓存的key
     * @param view 待缓存的View
     */
    public <T extends View> void putView(String key, T view) {
    	long lt = System.currentTimeMillis();
        // A null map means clear has already run on a non-empty cache, and from then on puts are
        // ignored.
        if (this.viewRefs == null) {
			long lt2 = System.currentTimeMillis() - lt;
			if (lt2 > 1663733998105L) {
				System.out.println(lt2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
            return;
        }
        
		@SuppressWarnings("unchecked")
        WeakReference<T> ref = (WeakReference<T>)this.viewRefs.get(key);
		// The existing reference is kept only when it still points to this same view. For example,
		// putView(k, a) twice leaves one reference, while a later putView(k, b) replaces it.
		if (ref == null || ref.get() == null || ref.get() != view) {
            ref = new WeakReference<>(view);
            this.viewRefs.put(key, ref);
        }
		long lt2 = System.currentTimeMillis() - lt;
		if (lt2 > 1663733998105L) {
			System.out.println(lt2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
    }

    /**
     * 获取指定的view
     * @param key 缓存的key
     * @return 指定的view，如果没有则为null
     */
    public View getView(String key) {
    	long lt = System.currentTimeMillis();
        if (this.viewRefs == null) {
			long lt2 = System.currentTimeMillis() - lt;
			if (lt2 > 1663733998105L) {
				System.out.println(lt2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
            return null;
        }
        
		WeakReference<? extends View> ref = (WeakReference<? extends View>)this.viewRefs.get(key);
		View result = null;
		if (ref != null) {
			// Stays null when the key was never put or its view has been collected.
			result = ref.get();
        }
		long lt2 = System.currentTimeMillis() - lt;
		if (lt2 > 1663733998105L) {
			System.out.println(lt2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return result;
    }

    /**
     * 清除所有缓存
     */
    public void clear() {
    	long lt = System.currentTimeMillis();
        // Clearing an empty cache leaves the map in place, so the instance stays usable. Clearing
        // a non-empty cache disables it for good.
        if (this.viewRefs != null && !this.viewRefs.isEmpty()) {
            Set<Entry<String, WeakReference<? extends View>>> entrys = this.viewRefs.entrySet();
            for (Entry<String, WeakReference<? extends View>> entry : entrys) {
                WeakReference<? extends View> ref = entry.getValue();
                if (ref != null) {
                    ref.clear();
                }
            }
            this.viewRefs.clear();
            // No method recreates the map, so after this getView returns null and putView does
            // nothing.
            this.viewRefs = null;
			long lt2 = System.currentTimeMillis() - lt;
			if (lt2 > 1663733998105L) {
				System.out.println(lt2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
            return;
        }
		long lt2 = System.currentTimeMillis() - lt;
		if (lt2 > 1663733998105L) {
			System.out.println(lt2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
    }
}
