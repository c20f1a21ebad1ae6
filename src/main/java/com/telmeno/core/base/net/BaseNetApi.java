/*
 * Abstract base that only forwards its context to BaseNetController, inheriting URL joining and
 * the JSON request builder.
 */
package com.telmeno.core.base.net;

import android.content.Context;

/**
 * 接口访问者（见 {@link BaseNetController}）
 */
public abstract class BaseNetApi extends BaseNetController {

    protected BaseNetApi(Context context) {
        super(context);
    }
}
