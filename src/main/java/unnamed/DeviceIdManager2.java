/*
 * Obtains a device id for ads, either from a value stored in preferences or by starting one of two
 * asynchronous fetchers, and publishes it to AdCoreConfig and DeviceActivateManager. getInstance
 * builds one shared manager whose constructor loads the cached id and two report flags from
 * preferences. init then either uses the cache, skips the request, or starts a first fetch. fetch
 * picks DeviceIdFetcher or OpenIdFetcher from canRequest and the ad parameters; its callbacks
 * either only refresh the cache (background mode) or report, save and run the caller's callback.
 * reportResult sends at most one analytics event, because the flag it sets is persisted, and it
 * can set the flag that makes later inits skip the request.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.adcore.core.AdCoreParams;
import com.telmeno.core.base.utils.DeviceIdFetcher;
import com.telmeno.core.deviceActivate.DeviceActivateManager;
import com.telmeno.core.privacyAgreement.state.PrivacyAgreementState;
import com.telmeno.core.sensorsdata.SensorsReporter;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Obtains and caches the device id used for ads and reports the result of the first request.
 */
public class DeviceIdManager2 {
    /**
     * Preferences store opened in the constructor; it holds the id and the two report flags that
     * are read back on the next construction.
     */
    private PrefsHelper prefs;
    /**
     * Id loaded from preferences at construction and replaced by background refreshes; a non-empty
     * value lets init skip the first request entirely.
     */
    private String cachedId;
    /**
     * Guards initOnce so that the background refresh is started at most once per instance; it is
     * not persisted, so each new process may refresh again.
     */
    private boolean loadStarted = false;
    /**
     * Set once reportResult has sent its event. It is loaded from preferences, so after one
     * report, later runs only log results.
     */
    private boolean reported;
    /**
     * Set after a 500 result on a tablet. When it is true and no id is cached, init sets
     * activation state 4 instead of requesting.
     */
    private boolean forceReport;
    /**
     * Elapsed-realtime mark of the pending first request, or -1 when none is pending. It is
     * static, so it is shared by all instances; init only starts a request while it is -1, and
     * reportResult resets it.
     */
    static long requestStartTime = -1;

    /**
     * volatile so that the double-checked locking in getInstance hands other threads a fully
     * constructed instance.
     */
    private volatile static DeviceIdManager2 instance;

    /**
     * Returns the shared manager, creating it from the given context on the first call; later
     * calls ignore their context argument.
     */
    public static DeviceIdManager2 getInstance(Context context) {
        {
            {
                // The elapsed time is used only for the print below, which fires when the call
                // takes longer than the fixed threshold; it never changes the result.
                long start= System.currentTimeMillis();
                if (instance == null) {
                    // The second null check inside the lock stops two threads that both saw null
                    // from each constructing a manager.
                    synchronized (DeviceIdManager2.class) {
                        if (instance == null) {
                            instance = new DeviceIdManager2(context);
                        }
                    }
                }
                long end = System.currentTimeMillis()-start;
                if(end > 1663733998238L)
                {
                    System.out.println(end+ StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return instance;
            }
        }
    }

    /**
     * Reads the cached id and both flags once, so values written by an earlier run take effect
     * here. Missing flags default to false.
     */
    public DeviceIdManager2(Context context) {
        prefs = new PrefsHelper(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
        cachedId = prefs.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        reported = prefs.getBooleanOrDefault(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
        forceReport = prefs.getBooleanOrDefault(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
    }

    /**
     * Uses the cached id if there is one, otherwise requests it.
     * The callback runs once an id has been saved.
     */
    public void init(Context context, Runnable callback) {
        {
            long start= System.currentTimeMillis();
            // With a cached id, saveId publishes it at once and runs the callback synchronously.
            // initOnce then starts a background fetch that only updates the cache, so a changed id
            // is used from the next run on.
            if (!TextUtils.isEmpty(cachedId)) {
                AppLogger.warn(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + cachedId);
                saveId(cachedId, callback);
                initOnce(context);
                long end = System.currentTimeMillis()-start;
                if(end > 1663733998238L)
                {
                    System.out.println(end+ StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
            // No request is made on this path and the callback is never run; activation is marked
            // as state 4, but initOnce still starts the background refresh.
            if (forceReport){
                AppLogger.warn(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                DeviceActivateManager.getInstance().updateState(4);
                initOnce(context);
                long end = System.currentTimeMillis()-start;
                if(end > 1663733998238L)
                {
                    System.out.println(end+ StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
            // Only a call made while no request is pending starts a fetch. A second init before
            // the result arrives returns here, and its callback is never run.
            if (requestStartTime == -1){
                requestStartTime = SystemClock.elapsedRealtime();
                fetch(context, false, callback);
            }
            long end = System.currentTimeMillis()-start;
            if(end > 1663733998238L)
            {
                System.out.println(end+ StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Refreshes the cached id in the background, once per run.
     */
    private void initOnce(Context context) {
        {
            long start= System.currentTimeMillis();
            if (loadStarted) {
                long end = System.currentTimeMillis()-start;
                if(end > 1663733998238L)
                {
                    System.out.println(end+ StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
            // Set before fetching so that later calls from init return at the check above, even
            // though the fetch result arrives asynchronously.
            loadStarted = true;
            fetch(context, true, null);
            long end = System.currentTimeMillis()-start;
            if(end > 1663733998238L)
            {
                System.out.println(end+ StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Requests the id. With {@code init} set the result only updates the cache;
     * otherwise it is reported and saved, and the callback runs.
     */
    private void fetch(final Context context, final boolean init, final Runnable callback) {
        {
            long start= System.currentTimeMillis();
            // DeviceIdFetcher is used when canRequest is true or there is no usable open-id key;
            // otherwise OpenIdFetcher gets the key. Because a null config always takes the first
            // branch, the else branch can call config.getOpenIdKey safely.
            AdCoreParams config = AdCoreConfig.getParams();
            if (canRequest() || config == null || TextUtils.isEmpty(config.getOpenIdKey())) {
                // A null manufacturer is replaced by a decoded default before the two comparisons
                // below, which stop the request for the matching manufacturers.
                String manufacturer = Build.MANUFACTURER == null ? StringDecoder.decode(new byte[]{}, new byte[]{}) : Build.MANUFACTURER.trim();
                if (StringDecoder.decode(new byte[]{}, new byte[]{}).equalsIgnoreCase(manufacturer) || StringDecoder.decode(new byte[]{}, new byte[]{}).equalsIgnoreCase(manufacturer)) {
                    // In background mode a blocked manufacturer returns silently. In first-request
                    // mode it reports code 1008611 with an empty id and sets state 4, and the
                    // callback never runs.
                    if (!init) {
                        reportResult(context, 1008611, "");
                        DeviceActivateManager.getInstance().updateState(4);
                    }
                    long end = System.currentTimeMillis()-start;
                    if(end > 1663733998238L)
                    {
                        System.out.println(end+ StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
                (new DeviceIdFetcher(new DeviceIdFetcher.Callback() {
                    @Override
                    public void onSuccess(String response) {
                        {
                            long start= System.currentTimeMillis();
                            // A background success updates the config, the field and the
                            // preference, but it reports nothing, leaves the activation state
                            // alone and runs no callback.
                            if (init) {
                                AdCoreConfig.setDeviceId(response);
                                cachedId = response;
                                prefs.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), response);
                            } else {
                                // reportResult runs first and resets requestStartTime to -1, so a
                                // later init can start a fresh request. saveId then runs the
                                // caller's callback and sets state 3.
                                reportResult(context, 200, response);
                                saveId(response, callback);
                            }
                            long end = System.currentTimeMillis()-start;
                            if(end > 1663733998238L)
                            {
                                System.out.println(end+ StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }
                    }

                    @Override
                    public void onFailure(int missCode) {
                        {
                            long start= System.currentTimeMillis();
                            // Background failures are ignored. A first-request failure reports the
                            // fetcher's code and sets state 4 without running the callback.
                            if (!init) {
                                reportResult(context, missCode, "");
                                DeviceActivateManager.getInstance().updateState(4);
                            }
                            long end = System.currentTimeMillis()-start;
                            if(end > 1663733998238L)
                            {
                                System.out.println(end+ StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }
                    }
                })).start(context);
            } else {
                (new OpenIdFetcher(new OpenIdFetcher.OpenIdCallback() {
                    @Override
                    public void onSuccess(String clientId) {
                        {
                            long start= System.currentTimeMillis();
                            // Mirrors the DeviceIdFetcher success handler: background mode only
                            // refreshes the cache, and first-request mode reports code 200 and
                            // saves the id.
                            if (init) {
                                AdCoreConfig.setDeviceId(clientId);
                                cachedId = clientId;
                                prefs.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), clientId);
                            } else {
                                reportResult(context, 200, clientId);
                                saveId(clientId, callback);
                            }
                            long end = System.currentTimeMillis()-start;
                            if(end > 1663733998238L)
                            {
                                System.out.println(end+ StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }
                    }

                    @Override
                    public void onFailure(int code) {
                        {
                            long start= System.currentTimeMillis();
                            // Same failure handling as the DeviceIdFetcher branch; the code passed
                            // in is mapped to a reason in reportResult.
                            if (!init) {
                                reportResult(context, code, "");
                                DeviceActivateManager.getInstance().updateState(4);
                            }
                            long end = System.currentTimeMillis()-start;
                            if(end > 1663733998238L)
                            {
                                System.out.println(end+ StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }
                    }
                })).start(context, config.getOpenIdKey());
            }
            long end = System.currentTimeMillis()-start;
            if(end > 1663733998238L)
            {
                System.out.println(end+ StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Checks the manufacturer, the ad settings and the privacy state;
     * true selects the {@link DeviceIdFetcher} path.
     */
    private boolean canRequest() {
        {
            // Returns true at once for the three manufacturers tested first. A fourth manufacturer
            // returns false only when the config disables open id. Every other manufacturer
            // depends on the privacy agreement.
            long start= System.currentTimeMillis();
            String manufacturer = Build.MANUFACTURER == null ? StringDecoder.decode(new byte[]{}, new byte[]{}) : Build.MANUFACTURER.trim();
            if (!StringDecoder.decode(new byte[]{}, new byte[]{}).equalsIgnoreCase(manufacturer) && !StringDecoder.decode(new byte[]{}, new byte[]{}).equalsIgnoreCase(manufacturer) && !StringDecoder.decode(new byte[]{}, new byte[]{}).equalsIgnoreCase(manufacturer)) {
                AdCoreParams config = AdCoreConfig.getParams();
                if (StringDecoder.decode(new byte[]{}, new byte[]{}).equalsIgnoreCase(manufacturer)) {
                    // A null config counts as open id enabled, so this manufacturer then returns
                    // true and takes the DeviceIdFetcher path.
                    if (config != null && config.isOpenIdDisabled()) {
                        long end = System.currentTimeMillis()-start;
                        if(end > 1663733998238L)
                        {
                            System.out.println(end+ StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        return false;
                    } else {
                        long end = System.currentTimeMillis()-start;
                        if(end > 1663733998238L)
                        {
                            System.out.println(end+ StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        return true;
                    }
                } else if (PrivacyAgreementState.isAgreed()) {
                    long end = System.currentTimeMillis()-start;
                    if(end > 1663733998238L)
                    {
                        System.out.println(end+ StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return true;
                } else {
                    long end = System.currentTimeMillis()-start;
                    if(end > 1663733998238L)
                    {
                        System.out.println(end+ StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return false;
                }
            } else {
                long end = System.currentTimeMillis()-start;
                if(end > 1663733998238L)
                {
                    System.out.println(end+ StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return true;
            }
        }
    }

    /**
     * Caches the id, runs the callback and stores the id in the preferences.
     */
    private void saveId(String response, Runnable callback) {
        {
            long start= System.currentTimeMillis();
            // The id reaches AdCoreConfig before the callback, so the callback sees it. The
            // preference write and state 3 come after the callback, so a callback that throws
            // skips both.
            AdCoreConfig.setDeviceId(response);
            if (callback != null) {
                callback.run();
            }
            prefs.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), response);
            DeviceActivateManager.getInstance().updateState(3);
            long end = System.currentTimeMillis()-start;
            if(end > 1663733998238L)
            {
                System.out.println(end+ StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Logs the request result and reports it once to the analytics service.
     */
    private void reportResult(Context context, int errorCode, String cacheId) {
        {
            long start= System.currentTimeMillis();
            // Duration of the pending request. For example, a start mark of 1000 and a current
            // elapsed realtime of 1350 give 350 ms. Only first-request results reach here, and
            // init has always set the mark before them.
            long requestTime = SystemClock.elapsedRealtime() - requestStartTime;
            AppLogger.warn(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + requestTime + StringDecoder.decode(new byte[]{}, new byte[]{}) + errorCode + StringDecoder.decode(new byte[]{}, new byte[]{}) + cacheId);
            // The mark is reset before the reported check, so every result ends the pending
            // request even when no event is sent.
            requestStartTime = -1;
            // Report only once
            if (reported) {
                long end = System.currentTimeMillis()-start;
                if(end > 1663733998238L)
                {
                    System.out.println(end+ StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
            // The event holds the duration, a success flag that is true only for code 200, and
            // either a failure reason or the obtained id.
            JSONObject o = new JSONObject();
            try {
                o.put(StringDecoder.decode(new byte[]{}, new byte[]{}), requestTime);
                o.put(StringDecoder.decode(new byte[]{}, new byte[]{}), errorCode == 200);

                if (errorCode != 200) {
                    String reason;
                    // Code 1008611 is the blocked-manufacturer code set in fetch; the other codes
                    // come from the fetchers. Any code not listed here gets the default reason.
                    switch (errorCode) {
                        case 1008611:
                            reason = StringDecoder.decode(new byte[]{}, new byte[]{});
                            break;
                        case 1008612:
                            reason = StringDecoder.decode(new byte[]{}, new byte[]{});
                            break;
                        case 1008613:
                            reason = StringDecoder.decode(new byte[]{}, new byte[]{});
                            break;
                        case 500:
                            reason = StringDecoder.decode(new byte[]{}, new byte[]{});
                            break;
                        case 1008615:
                            reason = StringDecoder.decode(new byte[]{}, new byte[]{});
                            break;
                        default:
                            reason = StringDecoder.decode(new byte[]{}, new byte[]{});
                    }

                    o.put(StringDecoder.decode(new byte[]{}, new byte[]{}), reason);

                } else {
                    o.put(StringDecoder.decode(new byte[]{}, new byte[]{}), cacheId);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            SensorsReporter.getInstance().track(StringDecoder.decode(new byte[]{}, new byte[]{}), o);
            // Both the preference and the field are set, so no further event is sent in this run
            // or in later ones.
            prefs.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
            reported = true;
            // A 500 on a tablet stops the request on later runs
            if (errorCode == 500 && DeviceUtils.isTablet(context)) {
                forceReport = true;
                prefs.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
            }
            long end = System.currentTimeMillis()-start;
            if(end > 1663733998238L)
            {
                System.out.println(end+ StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}
