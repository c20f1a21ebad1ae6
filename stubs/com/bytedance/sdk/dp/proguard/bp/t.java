// Stand-in for a Pangle content SDK (DP) internal: proguard.bp.t, the page-stay timer: a(key) marks a
// page shown, b(key) marks it hidden and logs how long it was shown.
package com.bytedance.sdk.dp.proguard.bp;

import android.content.Context;
import android.os.SystemClock;

import com.bytedance.sdk.dp.utils.LG;

import java.util.HashMap;
import java.util.Map;

public final class t {
    private static volatile t instance;
    private final Map<Object, Long> shownAt = new HashMap<>();

    private t() {
    }

    public static t a(Context context) {
        if (instance == null) {
            synchronized (t.class) {
                if (instance == null) {
                    instance = new t();
                }
            }
        }
        return instance;
    }

    public synchronized void a(Object key) {
        shownAt.put(key, SystemClock.elapsedRealtime());
    }

    public synchronized void b(String key) {
        Long start = shownAt.remove(key);
        if (start != null) {
            LG.d("DPPageStay", key + " shown " + (SystemClock.elapsedRealtime() - start) + "ms");
        }
    }
}
