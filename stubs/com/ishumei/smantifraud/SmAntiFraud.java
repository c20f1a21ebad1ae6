// Stand-in for the Shumei anti-fraud SDK (com.ishumei.smantifraud), not served by any registry. Its device id is
// issued by the vendor's server, which is not rebuilt: no id is known and the server-id callback gets an error.
package com.ishumei.smantifraud;

import android.content.Context;

import java.util.Set;

public class SmAntiFraud {
    public static final int ERROR_NO_SERVER = -1;

    private static SmOption option;

    /**
     * Only keeps the option in this stub; the SDK's create starts the SDK, which begins collecting
     * device data.
     */
    public static void create(Context context, SmOption smOption) {
        option = smOption;
    }

    public static void registerServerIdCallback(IServerSmidCallback callback) {
        if (callback != null) {
            callback.onError(ERROR_NO_SERVER);
        }
    }

    public static String getDeviceId() {
        return "";
    }

    public interface IServerSmidCallback {
        void onSuccess(String serverId);

        void onError(int code);
    }

    public static class SmOption {
        private String organization;
        private String appId;
        private String publicKey;
        private Set<String> notCollect;

        public void setOrganization(String organization) {
            this.organization = organization;
        }

        public void setAppId(String appId) {
            this.appId = appId;
        }

        public void setPublicKey(String publicKey) {
            this.publicKey = publicKey;
        }

        public void setNotCollect(Set<String> notCollect) {
            this.notCollect = notCollect;
        }
    }
}
