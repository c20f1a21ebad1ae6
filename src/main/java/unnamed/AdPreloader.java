/*
 * Caches one ad loader per ad position, each with a load timestamp so that entries age out after
 * cacheExpireMillis. preload checks the cache first, then the in-flight requests, then the cap of
 * MAX_PENDING_REQUESTS; a request over the cap goes into requestQueue, and any other starts an
 * AdWorker and is marked pending. The worker's loaded or failed callback clears the pending mark
 * for the position, starts one queued request and may call refreshLoaders. initialize fetches the
 * ad config and preloads its cache positions. Callers read or take loaders with getLoader,
 * pollLoader or releaseLoader.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.config.AdConfigHelper;
import com.telmeno.core.adcore.config.data.ConfigBean;
import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.adcore.core.AdWorker;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.base.common.ad.SceneAdRequest;
import com.telmeno.core.base.net.RequestListener;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * Preloads ad loaders per ad position and caches them until they expire
 * (45 minutes by default). At most five requests load at once; further
 * requests wait in a queue.
 */
public class AdPreloader {
    private static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Compared with pendingRequests.size(): with five positions in flight, a sixth request is
     * queued instead of started.
     */
    private static final int MAX_PENDING_REQUESTS = 5;
    /**
     * volatile so the double-checked locking in getInstance publishes a fully built instance.
     */
    private volatile static AdPreloader instance;
    private ConcurrentMap<String, AdLoader> loaders = new ConcurrentHashMap<>();
    /**
     * Load time in epoch milliseconds per position, written together with loaders on success and
     * read by isExpired.
     */
    private ConcurrentMap<String, Long> loadTimes = new ConcurrentHashMap<>();
    /**
     * Adding, removing and iterating happen under lock; size() is read without it in preload and
     * refreshLoaders.
     */
    private volatile Set<SceneAdRequest> pendingRequests = new HashSet<>();
    private ReadWriteLock lock = new ReentrantReadWriteLock();
    private Queue<SceneAdRequest> requestQueue = new LinkedBlockingQueue<>();
    /**
     * Static, so setExpireMinutes changes expiry for every instance; it is also the interval
     * between refreshLoaders passes.
     */
    private static long cacheExpireMillis = TimeUnit.MINUTES.toMillis(45);
    /**
     * Set by initialize and by each refreshLoaders pass, and controls how often refreshLoaders
     * reloads.
     */
    private volatile long lastCheckTime;

    private AdPreloader() {

    }

    public static AdPreloader getInstance() {
        if (instance == null) {
            synchronized (AdPreloader.class) {
                if (instance == null) {
                    instance = new AdPreloader();
                }
            }
        }
        return instance;
    }

    /**
     * Sets how long a cached loader stays valid.
     * @param minutes expiry time in minutes
     */
    public void setExpireMinutes(int minutes) {
        // For example, 30 gives 1,800,000 ms; loaders already cached are affected too, since
        // isExpired reads this value at check time.
        cacheExpireMillis = TimeUnit.MINUTES.toMillis(minutes);
    }

    /**
     * Whether the cached loader for the position is missing a load time or is too old.
     */
    private boolean isExpired(String adPosition) {
        Long loadTime = loadTimes.get(adPosition);
        // The boundary counts as expired: with 45 minutes (2,700,000 ms), a loader stored at time
        // T is expired at exactly T+2,700,000.
        return loadTime == null || System.currentTimeMillis() - loadTime >= cacheExpireMillis;
    }

    /**
     * Whether a request for the same ad position is already loading.
     */
    private boolean containsRequest(SceneAdRequest request) {
        lock.readLock().lock();
        try {
            for (SceneAdRequest r : pendingRequests) {
                // Matches on ad position only, so two distinct request objects for the same
                // position count as a duplicate.
                if (r.getAdPosition().equals(request.getAdPosition())) {
                    return true;
                }
            }
            return false;
        } finally {
            lock.readLock().unlock();
        }
    }

    /**
     * Marks a request as loading.
     */
    private void addRequest(SceneAdRequest request) {
        lock.writeLock().lock();
        try {
            pendingRequests.add(request);
        } finally {
            lock.writeLock().unlock();
        }
    }

    /**
     * Removes all loading requests for the ad position.
     */
    private void removeRequests(String adPosition) {
        lock.writeLock().lock();
        try {
            // Matches are collected first and removed after the loop, so the set is not modified
            // while it is being iterated.
            List<SceneAdRequest> toRemove = new ArrayList<>();
            for (SceneAdRequest request : pendingRequests) {
                if (request.getAdPosition().equals(adPosition)) {
                    toRemove.add(request);
                }
            }
            pendingRequests.removeAll(toRemove);
        } finally {
            lock.writeLock().unlock();
        }
    }

    /**
     * Preloads the ad for the request without forcing the cache.
     */
    public void preload(Activity activity, SceneAdRequest request) {
        preload(activity, request, false);
    }

    /**
     * forceCache goes into AdWorkerParams. The method returns without loading when the activity is
     * missing, a valid loader is cached, the position is already loading, or the request was
     * queued.
     */
    public void preload(Activity activity, SceneAdRequest request, boolean forceCache) {
        if (activity == null || activity.getApplicationContext() == null) {
            AppLogger.warn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }

        String adPosition = request.getAdPosition();

        // A valid cached loader already exists
        if (loaders.get(adPosition) != null && !isExpired(adPosition)) {
            AppLogger.verbose(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + adPosition);
            return;
        }

        // Already loading
        if (containsRequest(request)) {
            AppLogger.verbose(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + adPosition);
            return;
        }

        // Too many requests loading; queue this one
        if (pendingRequests.size() >= MAX_PENDING_REQUESTS) {
            // Queued requests are started later by processQueue, one for each load that finishes.
            enqueueRequest(request);
            AppLogger.verbose(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + adPosition);
            return;
        }

        AppLogger.verbose(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + adPosition);
        
        // The cache is always enabled for a preload; only forceCache varies by caller.
        AdWorkerParams params = new AdWorkerParams();
        params.setUseCache(true);
        params.setForceCache(forceCache);
        AdWorker worker = new AdWorker(activity, request, params);
        worker.setAdListener(new AdListenerAdapter() {
			
			@Override
			public void onAdLoaded() {
				// Only a non-null loader is cached; the copy from toCache() is stored, stamped
				// with the current time.
				AdLoader loader = worker.getAdLoader();
				if (loader != null) {
					loaders.put(adPosition, loader.toCache());
					loadTimes.put(adPosition, System.currentTimeMillis());
					AppLogger.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + adPosition);
					// The pending mark is cleared before processQueue so that the freed slot
					// counts when the next request goes through preload.
					removeRequests(adPosition);
					processQueue();
					refreshLoaders();
				}
			}
			
			@Override
			public void onAdFailed(String errorMsg) {
				removeRequests(adPosition);
				processQueue();
				AppLogger.error(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + adPosition);
				refreshLoaders();
			}
		});
        
        // Marked pending before load() so that a repeated preload for the same position during
        // loading is caught by containsRequest.
        addRequest(request);
        worker.load();
    }

    /**
     * Queues a request to load later.
     */
    private void enqueueRequest(SceneAdRequest request) {
        requestQueue.add(request);
    }

    /**
     * Starts the next queued request, if there is a current activity.
     */
    private void processQueue() {
        // Without a current activity the queue is left untouched, and queued requests wait until a
        // later load finishes.
        Activity activity = AdCoreConfig.getCurrentActivity();
        if (activity != null) {
            SceneAdRequest nextRequest = requestQueue.poll();
            // A queued request with an empty position is dropped after being polled.
            if (nextRequest != null && !TextUtils.isEmpty(nextRequest.getAdPosition())) {
                // The queued request goes back through preload, so it is checked again against the
                // cache, the pending set and the cap, and may be queued again.
                preload(activity, nextRequest);
            }
        }
    }

    /**
     * Preloads the ads for all given ad positions.
     */
    public void preloadScenes(Activity activity, List<String> hotScenes) {
        if (hotScenes == null || hotScenes.isEmpty()) {
            return;
        }
        
        // Each scene name becomes a new SceneAdRequest, preloaded with forceCache off.
        for (String scene : hotScenes) {
            SceneAdRequest request = new SceneAdRequest(scene);
            preload(activity, request);
        }
    }

    /**
     * Requests the config and preloads its cache positions.
     */
    public void initialize(Context context) {
        // Starts the refresh interval, so refreshLoaders does nothing until a full expiry period
        // has passed since initialize.
        lastCheckTime = System.currentTimeMillis();

        AdConfigHelper.getInstance(context).requestConfig(new RequestListener() {
            @Override
            public void onSuccess(Object adConfigBean) {
                // The result is cast to ConfigBean before handling.
                handleConfig((ConfigBean) adConfigBean);
            }

            public void handleConfig(ConfigBean adConfigBean) {
                if (adConfigBean != null) {
                    List<String> hotScenes = adConfigBean.getCachePositionList();
                    if (hotScenes != null && !hotScenes.isEmpty()) {
                        // The preload is handed to ThreadUtils2.runInBackground instead of running
                        // inside the callback.
                        ThreadUtils2.runInBackground(() -> preloadCachePositions(hotScenes));
                    }
                }
            }

            private void preloadCachePositions(List<String> hotScenes) {
                // The current activity is read when the task runs; if there is none, no position
                // is preloaded.
                Activity activity = AdCoreConfig.getCurrentActivity();
                if (activity != null) {
                    preloadScenes(activity, hotScenes);
                }
            }

            // A config failure is ignored: nothing is preloaded and nothing is retried.
            @Override
            public void onFail(String msg) {
            }
        });
    }

    /**
     * Returns the cached loader for the position, or null if missing or expired.
     */
    public AdLoader getLoader(String adPosition) {
        AdLoader loader = loaders.get(adPosition);
        // Expired loaders are not removed here; they stay in loaders until polled, released or
        // refreshed.
        if (loader == null || isExpired(adPosition)) {
            return null;
        }
        return loader;
    }

    /**
     * Removes and returns the valid cached loader for the position.
     */
    public AdLoader pollLoader(String adPosition) {
        if (adPosition == null) {
            return null;
        }
        
        AdLoader loader = getLoader(adPosition);
        if (loader != null) {
            // remove both takes the loader out of the cache and returns it; the loadTimes entry
            // stays until the next successful load overwrites it.
            return loaders.remove(adPosition);
        }
        
        return null;
    }

    /**
     * Removes the cached loader only if it is the given one.
     */
    public void releaseLoader(String adPosition, AdLoader loader) {
        // Identity comparison: a newer loader cached for the same position after this one was
        // handed out is not removed.
        if (loaders.get(adPosition) == loader) {
            loaders.remove(adPosition);
        }
    }


    /**
     * Reloads expired loaders once per expiry period when nothing is loading or queued.
     */
    private void refreshLoaders() {
        long now = System.currentTimeMillis();

        // For example, with 45 minutes and lastCheckTime at T, a load finishing at T+10 minutes
        // returns here.
        if (now - lastCheckTime < cacheExpireMillis) {
            return;
        }
        
        // Refreshes only when nothing is loading and nothing is queued.
        if (pendingRequests.size() != 0 || requestQueue.size() != 0) {
            return;
        }
        
        AppLogger.info(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The timestamp is updated before the reload loop, so callbacks from loads started below
        // return at the interval check.
        lastCheckTime = now;

        // Only positions that still hold a loader are revisited, because that loader supplies the
        // request; each reload goes through preload, which starts a worker because the entry is
        // expired.
        for (String adPosition : loaders.keySet()) {
            if (loaders.get(adPosition) == null || isExpired(adPosition)) {
                Activity activity = AdCoreConfig.getCurrentActivity();
                if (activity != null) {
                    AdLoader loader = loaders.get(adPosition);
                    if (loader != null) {
                        preload(activity, loader.getSceneAdRequest());
                    }
                }
            }
        }
    }
}
