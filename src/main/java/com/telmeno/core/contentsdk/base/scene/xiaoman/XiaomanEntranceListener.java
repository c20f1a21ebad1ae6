package com.telmeno.core.contentsdk.base.scene.xiaoman;

import com.android.volley.VolleyError;

/**
 * 小满入口加载结果
 */
public interface XiaomanEntranceListener {

    void onSuccess(XiaomanEntrance entrance);

    void onError(VolleyError error);
}
