/*
 * Keeps one process-wide device id, loaded from an MMKV store at construction and later replaced
 * by ids from the SmAntiFraud SDK. init configures the SDK and registers a callback for ids the
 * server pushes. getDeviceId returns the current id and, once init has finished, may start a
 * background fetch through refreshDeviceId and fetchDeviceId. Both update paths accept only ids
 * that pass isValidDeviceId and differ from the current one, and they write each new id back to
 * MMKV. The volatile flags coordinate the calling thread with the callback and background threads.
 */
package unnamed;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;
import com.ishumei.smantifraud.SmAntiFraud;

import java.util.HashSet;
import java.util.Set;

public class DeviceIdManager {
    /**
     * Volatile so that the double-checked lock in getInstance publishes a fully built object.
     */
    private static volatile DeviceIdManager instance;
    /**
     * Read by callers and written by the SDK callback and the background fetch, hence volatile.
     */
    private volatile String deviceId = "";
    /**
     * Set only at the end of an init call with a non-empty appId. While it is false, getDeviceId
     * never starts a refresh.
     */
    private boolean initialized = false;
    /**
     * Stops a second fetch from starting while one is still running.
     */
    private volatile boolean refreshing = false;
    /**
     * Once the SDK has returned any valid id, no further background fetches are started.
     */
    private volatile boolean deviceIdFound = false;
    /**
     * SystemClock.elapsedRealtime at init, used for the 2 s delay. Because that clock is
     * monotonic, changes to the wall clock do not shift the delay.
     */
    private long initTime;
    
    private static final String prefKeyDeviceId = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String organization = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String publicKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    public DeviceIdManager() {

        // Loads the last saved id so that callers get a value before the SDK reports one. If
        // nothing is stored, the id is "".
        deviceId = MmkvStore.getMmkv(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .getString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
    }

    /**
     * Creates the instance lazily with double-checked locking. The finally block prints the
     * elapsed time only when it exceeds a fixed limit, and every method here uses the same
     * pattern.
     */
    public static DeviceIdManager getInstance() {
        long t1 = System.currentTimeMillis();
        try {
            if (instance == null) {
                synchronized (DeviceIdManager.class) {
                    if (instance == null) {
                        instance = new DeviceIdManager();
                    }
                }
            }
            return instance;
        }finally {
            long l = System.currentTimeMillis() - t1;
            if (l > 1663733998229L) {
                System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    public void init(Context context,String appId) {
        long t1 = System.currentTimeMillis();
        try {
            // A null or empty appId returns without setting up the SDK. initialized stays false,
            // so getDeviceId never refreshes.
            if (TextUtils.isEmpty(appId)){
                return;
            }
            SmAntiFraud.SmOption option = new SmAntiFraud.SmOption();
            option.setOrganization(organization);
            option.setAppId(appId);
            option.setPublicKey(publicKey);
            Set< String> mSet = new HashSet<>();
            mSet.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
            mSet.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // The two decoded entries are passed to setNotCollect, which excludes them from what
            // the SDK collects.
            option.setNotCollect(mSet);
            SmAntiFraud.create(context, option);
            // Ids pushed by the server arrive here. onSuccess applies the same validity and change
            // check as fetchDeviceId before it stores and saves the id.
            SmAntiFraud.registerServerIdCallback(new SmAntiFraud.IServerSmidCallback() {
                @Override
                public void onSuccess(String serverId) {

                    long t1 = System.currentTimeMillis();
                    try {
                        if (isValidDeviceId(serverId) && !serverId.equals(deviceId)) {
                            deviceId = serverId;
                            MmkvStore.getMmkv(StringDecoder.decode(new byte[]{}, new byte[]{}))
                                    .putString(StringDecoder.decode(new byte[]{}, new byte[]{}), serverId);
                        }
                    }finally {
                        long l = System.currentTimeMillis() - t1;
                        if (l > 1663733998229L) {
                            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                }

                @Override
                public void onError(int code) {
                    long t1 = System.currentTimeMillis();
                    try {
                    }finally {
                        long l = System.currentTimeMillis() - t1;
                        if (l > 1663733998229L) {
                            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                }
            });
            // Recorded after SDK setup, so the 2 s wait in refreshDeviceId counts from this point.
            initTime = SystemClock.elapsedRealtime();
            initialized = true;

        }finally {
            long l = System.currentTimeMillis() - t1;
            if (l > 1663733998229L) {
                System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

    }

    /**
     * Returns the cached id at once. Any refresh runs in the background, so the caller sees a new
     * value only on a later call.
     */
    public String getDeviceId() {
        long t1 = System.currentTimeMillis();
        try {
            if (initialized) {
                refreshDeviceId();
            }
            return deviceId;
        }finally {
            long l = System.currentTimeMillis() - t1;
            if (l > 1663733998229L) {
                System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

    }

    // Once 2 s have passed since init, asks the SDK for the id in the background until a valid one is found.
    private void refreshDeviceId() {
        long t1 = System.currentTimeMillis();
        try {
            // Example: init at 10000 ms and a call at 11500 ms gives 1500 < 2000, so no fetch
            // starts yet. At 12000 ms or later a fetch may start.
            if (SystemClock.elapsedRealtime() - initTime < 2000) {
                return;
            }
            if (refreshing) {
                return;
            }
            if (deviceIdFound) {
                return;
            }
            // Set before the task is submitted, so later calls skip starting a duplicate fetch
            // until fetchDeviceId clears the flag.
            refreshing = true;
            CachedExecutor.executeInBackground(() -> {
                fetchDeviceId();
            });
        }finally {
            long l = System.currentTimeMillis() - t1;
            if (l > 1663733998229L) {
                System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

    }

    /**
     * Runs on the background thread. An invalid result leaves deviceIdFound false, so a later
     * getDeviceId can try again.
     */
    private void fetchDeviceId() {
        long t1 = System.currentTimeMillis();
        try {
            String serverId = SmAntiFraud.getDeviceId();
            boolean isValid = isValidDeviceId(serverId);
            if (isValid) {
                deviceIdFound = true;
            }
            if (isValid && !serverId.equals(deviceId)) {
                deviceId = serverId;
                MmkvStore.getMmkv(StringDecoder.decode(new byte[]{}, new byte[]{})).putString(prefKeyDeviceId, serverId);
            }
            // Cleared after the result is handled so that a later getDeviceId can start another
            // fetch if no valid id was found.
            refreshing = false;
        }finally {
            long l = System.currentTimeMillis() - t1;
            if (l > 1663733998229L) {
                System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

    }

    // An id counts as valid when it is non-empty and does not start with the excluded prefix.
    private boolean isValidDeviceId(String id) {
        long t1 = System.currentTimeMillis();
        try {
            if (TextUtils.isEmpty(id)) {
                return false;
            }
            // An id that starts with the decoded prefix is rejected, just like an empty one.
            if (id.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                return false;
            }
            return true;
        }finally {
            long l = System.currentTimeMillis() - t1;
            if (l > 1663733998229L) {
                System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

    }

}
