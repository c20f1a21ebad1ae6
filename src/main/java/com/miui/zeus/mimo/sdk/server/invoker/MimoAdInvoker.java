/*
 * Lazily created singleton that passes ad requests to one AdRequester after a network check. The
 * context is read from SdkContextHolder when the instance is first built, so the holder must be
 * populated before the first getInstance call. With no network, the request's listener gets a
 * failure with message "no network" and the requester is not called. A connection that is neither
 * Wi-Fi nor 4G only logs a warning.
 */
package com.miui.zeus.mimo.sdk.server.invoker;

import android.content.Context;

import com.miui.zeus.mimo.sdk.server.AdRequester;
import com.miui.zeus.mimo.sdk.server.api.AdRequest;
import com.miui.zeus.mimo.sdk.utils.MimoLogger;
import com.miui.zeus.mimo.sdk.utils.SdkContextHolder;
import com.miui.zeus.mimo.sdk.utils.error.AdError2;
import com.miui.zeus.mimo.sdk.utils.network.NetworkType;
import com.miui.zeus.mimo.sdk.utils.network.NetworkUtils2;

/**
 * MimoAdInvoker requests ads through the ad requester
 */
public class MimoAdInvoker implements AdInvoker {
    private static final String LOG_TAG = "MimoAdInvoker";
    private Context context;
    private AdRequester adRequester;
    private static MimoAdInvoker instance = null;

    private MimoAdInvoker() {
        context = SdkContextHolder.getContext();
        adRequester = new AdRequester();
    }

    /**
     * The first call builds the instance inside the class lock; later calls return the same
     * object.
     */
    public static AdInvoker getInstance() {
        if (instance == null) {
            synchronized (MimoAdInvoker.class) {
                if (instance == null) {
                    instance = new MimoAdInvoker();
                }
            }
        }
        return instance;
    }

    /**
     * start a real time ad request if the network is available
     */
    @Override
    public void requestAd(AdRequest request) {
        MimoLogger.debug(LOG_TAG, "startRequest");
        try {
            if (!NetworkUtils2.isNetworkAvailable(context)) {
                MimoLogger.error(LOG_TAG, "network is not accessible");
                // send error message if network is unavailable
                AdError2 error = new AdError2();
                error.setMessage("no network");
                // request.listener must be non-null here; otherwise the exception is caught below
                // and only logged.
                request.listener.onFailure(error);
                return;
            }

            boolean isGoodNetwork = NetworkUtils2.isNetworkType(context, NetworkType.NETWORK_WIFI.getValue()) || NetworkUtils2
                    .isNetworkType(context, NetworkType.NETWORK_4G.getValue());
            if (!isGoodNetwork) {
                MimoLogger.warn(LOG_TAG, "slow network");
            }

            MimoLogger.debug(LOG_TAG, "start real time request");
            adRequester.request(request);
        } catch (Exception e) {
            MimoLogger.error(LOG_TAG, "getAdResponse exception:", e);
        }
    }
}
