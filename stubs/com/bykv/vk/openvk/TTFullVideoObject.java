// Stand-in for a loaded Pangle "Vf" full-screen video ad (com.bykv.vk.openvk.TTFullVideoObject).
package com.bykv.vk.openvk;

import android.app.Activity;

import java.util.Map;

public interface TTFullVideoObject {
    Map<String, Object> getMediaExtraInfo();

    void showFullVideoVs(Activity activity);
}
