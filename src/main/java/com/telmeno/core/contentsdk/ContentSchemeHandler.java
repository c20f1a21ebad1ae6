/*
 * Handles a scheme payload passed as a JSON string. When one field equals an expected value, a
 * nested field is parsed into ContentParams and ContentActivity is opened with four of its values
 * as extras. Returns false when that field does not match or the JSON cannot be parsed. Returns
 * true once the payload is accepted, even if the params come out null or the activity fails to
 * start.
 */
package com.telmeno.core.contentsdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.contentsdk.base.LogUtils2;
import com.telmeno.core.contentsdk.base.model.ContentParams;
import com.telmeno.core.contentsdk.content.ContentActivity;

import org.json.JSONObject;

import unnamed.AdChainHandler;

public final class ContentSchemeHandler extends AdChainHandler {
    @Override
    public boolean tryHandle(Context param, String param2) {
        long currentTimeMillis = System.currentTimeMillis();
        boolean z = true;
        try {
            // A malformed string makes JSONObject throw, which lands in the outer catch and yields
            // false.
            JSONObject jSONObject = new JSONObject(param2);
            if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(jSONObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{})))) {
                ContentParams parseObject = JSON.parseObject(jSONObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{})), ContentParams.class);
                // Null params still count as handled and return true, with nothing started.
                if (parseObject == null) {
                    long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                    if (currentTimeMillis2 > 1663733997292L) {
                        System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return true;
                }
                // Failures while building the intent or starting the activity are only logged here
                // and leave the result true, unlike parse failures above.
                try {
                    Intent intent = new Intent(param, ContentActivity.class);
                    intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), parseObject.c);
                    intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), parseObject.a);
                    intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), parseObject.b);
                    intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), parseObject.d);
                    if (!(param instanceof Activity)) {
                        // 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK, which Android needs when an
                        // activity is started from a non-Activity context such as the application.
                        intent.addFlags(268435456);
                    }
                    param.startActivity(intent);
                } catch (Exception e) {
                    LogUtils2.error(e);
                }
            } else {
                long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis;
                if (currentTimeMillis3 > 1663733997292L) {
                    System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                // A payload whose field does not match is left for other handlers by returning
                // false.
                return false;
            }
        } catch (Exception e2) {
            // Reached for malformed outer JSON or a failed parse of the nested params, so the
            // payload is reported as not handled.
            z = false;
            LogUtils2.error(e2);
        }
        long currentTimeMillis4 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis4 > 1663733997292L) {
            System.out.println(currentTimeMillis4 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return z;
    }
}
