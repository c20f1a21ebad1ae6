/*
 * Router interceptor that refreshes the current weather address before it lets a matching
 * navigation go on. A request with no URI matches when a decoded extras entry equals a decoded
 * marker. A request with a URI matches when the URI string contains a decoded marker. For a match,
 * both callbacks passed to refreshCurrentAddress resume routing, so navigation goes on whichever
 * one fires. Any request that does not match continues at once.
 */
package com.syvetor.weather.router.interceptor;

import android.content.Context;
import android.net.Uri;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.InterceptorCallback;
import com.alibaba.android.arouter.facade.template.IInterceptor;
import com.syvetor.vipgift.StringDecoder;
import com.syvetor.weather.model.WeatherAddressManager;

import unnamed.ResultCallback3;

/**
 * 更新推送地址的拦截器
 */
public class SelectPushAddressInterceptor implements IInterceptor {

    @Override
    public void process(Postcard postcard, InterceptorCallback callback) {
        Uri uri = postcard.getUri();
        if (uri == null) {
            // getString with a null default returns null when the extra is absent; calling equals
            // on the decoded constant rather than on value keeps that case from throwing.
            String value = postcard.getExtras().getString(StringDecoder.decode(new byte[]{}, new byte[]{}), null);
            if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(value)) {
                WeatherAddressManager.getInstance().refreshCurrentAddress(new ResultCallback3<String>() {
                    @Override
                    public void onResult(String s) {
                        callback.onContinue(postcard);
                    }
                }, new ResultCallback3<String>() {
                    @Override
                    public void onResult(String s) {
                        callback.onContinue(postcard);
                    }
                });

                // Returning here stops the onContinue call below from also running, so routing
                // resumes only from a refresh callback.
                return;
            }
        } else if (uri.toString().contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            WeatherAddressManager.getInstance().refreshCurrentAddress(new ResultCallback3<String>() {
                @Override
                public void onResult(String s) {
                    callback.onContinue(postcard);
                }
            }, new ResultCallback3<String>() {
                @Override
                public void onResult(String s) {
                    callback.onContinue(postcard);
                }
            });

            return;
        }
        // Reached for requests that do not match and for URI-less requests whose extra differs.
        callback.onContinue(postcard);
    }

    @Override
    public void init(Context context) {

    }
}
