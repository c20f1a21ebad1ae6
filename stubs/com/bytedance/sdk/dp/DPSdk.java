// Stand-in for the Pangle content SDK (DP) public API: DPSdk, init and the widget factory.
// init reads the settings file from the app's assets (a JSON object with the developer keys
// "partner", "secure_key") and reports through the config's InitListener whether it could.
// The widgets are the stand-in news fragment, which has no content server.
package com.bytedance.sdk.dp;

import android.content.Context;

import com.bytedance.sdk.dp.core.DevInfo;
import com.bytedance.sdk.dp.proguard.news.NewsFragment;
import com.bytedance.sdk.dp.utils.InnerManager;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public final class DPSdk {
    private static final IDPWidgetFactory FACTORY = new IDPWidgetFactory() {
        @Override
        public IDPWidget createNewsTabs(DPWidgetNewsParams params) {
            return widget(NewsFragment.newInstance(params));
        }

        @Override
        public IDPWidget createNewsOneTab(DPWidgetNewsParams params) {
            return widget(NewsFragment.newInstance(params));
        }
    };

    private DPSdk() {
    }

    public static void init(Context context, String settingFile, DPSdkConfig config) {
        boolean success;
        try {
            JSONObject settings = new JSONObject(readAsset(context, settingFile));
            DevInfo.sPartner = settings.optString("partner");
            DevInfo.sSecureKey = settings.optString("secure_key");
            InnerManager.setContext(context);
            success = true;
        } catch (Exception e) {
            success = false;
        }
        if (config != null && config.getInitListener() != null) {
            config.getInitListener().onInitComplete(success);
        }
    }

    public static IDPWidgetFactory factory() {
        return FACTORY;
    }

    private static IDPWidget widget(final NewsFragment fragment) {
        return new IDPWidget() {
            @Override
            public androidx.fragment.app.Fragment getFragment() {
                return fragment;
            }
        };
    }

    private static String readAsset(Context context, String name) throws Exception {
        try (InputStream in = context.getAssets().open(name)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        }
    }
}
