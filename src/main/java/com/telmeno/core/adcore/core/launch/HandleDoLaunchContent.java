/*
 * Passes a launch payload to one ContentSchemeHandler, held in a static field and shared by every
 * call, and returns whether that handler handled it.
 */
package com.telmeno.core.adcore.core.launch;

import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.contentsdk.ContentSchemeHandler;

import unnamed.AdChainHandler;

public class HandleDoLaunchContent {
    private static AdChainHandler handler = new ContentSchemeHandler();
    public static boolean launch(Context context, String payload) {
long startTs_ = System.currentTimeMillis();
        boolean handled = handler.handle(context, payload);long diff_ = System.currentTimeMillis() - startTs_;if(diff_ > 1663733997303L)System.out.println(diff_ + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return handled;
    }
}
