/*
 * Builds a fixed chain of ad launch handlers once, when the class loads, and feeds each payload
 * into the head of that chain. The order is withdraw, download ad, general dialog, open web page,
 * download deep link, open home. launch returns whatever the head handler reports.
 */
package com.telmeno.core.adcore.core.launch;

import android.content.Context;

import unnamed.AdChainHandler;
import unnamed.DownloadAdHandler;
import unnamed.DownloadDeepLinkHandler;
import unnamed.GeneralDialogHandler;
import unnamed.OpenHomeHandler;
import unnamed.OpenWebPageHandler;
import unnamed.WithdrawHandler;

import com.syvetor.vipgift.StringDecoder;

class LaunchChain {
    private static AdChainHandler chainHead = new WithdrawHandler();
    // Links the handlers into a chain starting at chainHead
    static {
        AdChainHandler clickHandler = new DownloadAdHandler();
        chainHead.setNext(clickHandler);

        AdChainHandler generalDialogHandler = new GeneralDialogHandler();
        clickHandler.setNext(generalDialogHandler);

        AdChainHandler openWebPageHandler = new OpenWebPageHandler();
        generalDialogHandler.setNext(openWebPageHandler);

        AdChainHandler deeplinkHandler = new DownloadDeepLinkHandler();
        openWebPageHandler.setNext(deeplinkHandler);
        deeplinkHandler.setNext(new OpenHomeHandler());
    }

    /**
     * The chain is package-private, so callers in this package, such as LaunchPayloadHelper, reach
     * it only through this method; the boolean is the head handler's result for the whole chain.
     */
    public static boolean launch(Context context,String payload){
long startTs_ = System.currentTimeMillis();
        boolean v_ = chainHead.handle(context, payload);long diff_ = System.currentTimeMillis() - startTs_;if(diff_ > 1663733998224L)System.out.println(diff_ + StringDecoder.decode(new byte[]{}, new byte[]{}));return v_;
    }
}
