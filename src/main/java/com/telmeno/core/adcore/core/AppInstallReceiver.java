/*
 * Handles a package-related broadcast: the broadcast is first passed to the analytics auto-track
 * helper, then ignored unless context, intent and its data URI are all present. When the action
 * matches the expected constant, the package name is read from the data URI and the bookkeeping
 * runs on a background thread. That work removes the package from InstallManager, opens the
 * package's launch activity if ItemRegistry lists it, and queries AdDownloadManager for an ad
 * plan. It then cancels the package's downloads in MustangDownloadManager.
 */
package com.telmeno.core.adcore.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import com.telmeno.core.adcore.ad.adsources.mustang.MustangDownloadManager;

import unnamed.AdDownloadManager;
import unnamed.ItemRegistry;
import unnamed.InstallManager;
import unnamed.AppUtils2;
import unnamed.ThreadUtils2;

public class AppInstallReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
long startTs_ = System.currentTimeMillis();
        PushAutoTrackHelper.onBroadcastReceiver(this,context, intent);

        // The data check here matters: the background task calls intent.getData() without checking
        // it again, so it relies on this guard having passed on the broadcast thread.
        if (context == null || intent == null || intent.getData() == null){long diff_ = System.currentTimeMillis() - startTs_;if(diff_ > 1663733998206L) System.out.println(diff_ + StringDecoder.decode(new byte[]{}, new byte[]{}));return;}
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(intent.getAction())) {
            // Package bookkeeping runs off the broadcast thread
            ThreadUtils2.runInBackground(new Runnable() {
                @Override
                public void run() {
long startTs_ = System.currentTimeMillis();
                    // For a data URI such as package:com.example.app, the scheme-specific part is
                    // com.example.app, so packageName holds only the package id without the
                    // scheme.
                    String packageName = intent.getData().getSchemeSpecificPart();
                    InstallManager.getInstance().removeApp(packageName);
                    // The launch activity is opened only for packages ItemRegistry already holds,
                    // and this happens after InstallManager has dropped its record.
                    if(ItemRegistry.getInstance().contains(packageName)){
                        AppUtils2.startLaunchActivity(context, packageName);
                    }
                    AdDownloadManager.getInstance(context).hasAdPlan(packageName);
                    MustangDownloadManager.getInstance(context).cancelByPackage(packageName);long diff_ = System.currentTimeMillis() - startTs_;if(diff_ > 1663733998205L)System.out.println(diff_ + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            });
        }long diff_ = System.currentTimeMillis() - startTs_;if(diff_ > 1663733998206L) System.out.println(diff_ + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
