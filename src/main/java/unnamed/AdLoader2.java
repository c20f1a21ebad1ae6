/*
 * Loads one ad source, chosen by id, from the ad core after a chain of guard checks, and reports
 * whether it is ready. A caller creates it, optionally chains setMinPriority and setTag, then
 * calls load. The loading flag is the shared state: load sets it, abortIfEmpty clears it, and
 * isReady reads it. Every method wraps its work in the same clock-difference check that prints
 * only above a fixed threshold.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.contentsdk.base.LogUtils2;

public final class AdLoader2 {

    private final String adSourceId;
    /**
     * Integer.MIN_VALUE disables the priority filter, since no stored priority can be below it.
     */
    private int minPriority = Integer.MIN_VALUE;
    private String tag;
    /**
     * isReady requires this flag, so a source that was never loaded through this object reads as
     * not ready even if the core has it ready.
     */
    private boolean loading;
    private AdSource adSource;

    public AdLoader2(final String adSourceId) {
        this.adSourceId = adSourceId;
        this.loading = false;
    }

    /**
     * 设置最小优先级
     */
    public AdLoader2 setMinPriority(int minPriority) {
        long startInvokeInMills = System.currentTimeMillis();
        // Returns this so calls chain, e.g.
        // AdLoaderFactory2.create(id).setMinPriority(5).setTag(tag).load(ctx).
        this.minPriority = minPriority;
         	  long endInvokeInMills = System.currentTimeMillis();
  			 long cost = endInvokeInMills - startInvokeInMills;
  			  if (cost > 1663733999740L) {
  			  System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
  			  }
        return this;
    }

    public AdLoader2 setTag(String tag) {
        long startInvokeInMills = System.currentTimeMillis();
        // The tag is used only in the error reported when the priority check rejects the source.
        this.tag = tag;
        	  long endInvokeInMills = System.currentTimeMillis();
  			 long cost = endInvokeInMills - startInvokeInMills;
  			  if (cost > 1663733999740L) {
  			  System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
  			  }
        return this;
    }

    public void load(final Context context) {
        long startInvokeInMills = System.currentTimeMillis();
        // A null context returns silently without any report, before the params are checked.
        final com.telmeno.core.adcore.core.AdCoreParams mAdConfig = AdCoreConfig.getParams();
        //check
        if (context == null) {
        	 long endInvokeInMills = System.currentTimeMillis();
 			 long cost = endInvokeInMills - startInvokeInMills;
 			  if (cost > 1663733999740L) {
 			  System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
 			  }
            return;
        }
        if (mAdConfig == null) {
           LogUtils2.reportError(StringDecoder.decode(new byte[]{}, new byte[]{}) + this.adSourceId + StringDecoder.decode(new byte[]{}, new byte[]{}));
  			  long endInvokeInMills = System.currentTimeMillis();
  			 long cost = endInvokeInMills - startInvokeInMills;
  			  if (cost > 1663733999740L) {
  			  System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
  			  }
            return;
        }
        //load source
        AdSourceConfigManager.init(context);
        // An unknown id yields null here and is reported below. Each rejection path before the
        // ready check leaves loading false.
        this.adSource = com.telmeno.core.adcore.core.AdSourceManager.getInstance(mAdConfig).getAdSource(this.adSourceId);
        if (this.adSource == null) {
           LogUtils2.reportError(StringDecoder.decode(new byte[]{}, new byte[]{}) + this.adSourceId + StringDecoder.decode(new byte[]{}, new byte[]{}));
        	  long endInvokeInMills = System.currentTimeMillis();
  			 long cost = endInvokeInMills - startInvokeInMills;
  			  if (cost > 1663733999740L) {
  			  System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
  			  }
            return;
        }
        //these source types are not loaded through this loader
        if (this.adSource instanceof com.telmeno.core.adcore.ad.source.InnerAdSource || this.adSource instanceof com.telmeno.core.adcore.ad.source.LocalAdSource) {
        // Inner and local sources are rejected after reporting the id. adSource keeps the rejected
        // reference, but because loading stays false, isReady still returns false.
        LogUtils2.reportError(StringDecoder.decode(new byte[]{}, new byte[]{}) + this.adSourceId + StringDecoder.decode(new byte[]{}, new byte[]{}));
        	  long endInvokeInMills = System.currentTimeMillis();
  			 long cost = endInvokeInMills - startInvokeInMills;
  			  if (cost > 1663733999740L) {
  			  System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
  			  }
            return;
        }
        //check priority
        com.telmeno.core.adcore.ad.loader.AdSourceInfoStore.Info info = com.telmeno.core.adcore.ad.loader.AdSourceInfoStore.get(this.adSourceId);
        // A source is skipped only when stored info exists and its priority is strictly below
        // minPriority. With minPriority 5, priority 3 is rejected and 5 passes, and a source with
        // no stored info always passes.
        if (info != null && info.getPriority() < minPriority) {
            LogUtils2.reportError(StringDecoder.decode(new byte[]{}, new byte[]{}) + this.adSourceId + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.tag);
        	  long endInvokeInMills = System.currentTimeMillis();
  			 long cost = endInvokeInMills - startInvokeInMills;
  			  if (cost > 1663733999740L) {
  			  System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
  			  }
            return;
        }
        // Set before the ready check so an already-ready source counts as loaded without calling
        // init a second time.
        loading = true;
        if (adSource.isReady()) {
        	  long endInvokeInMills = System.currentTimeMillis();
 			 long cost = endInvokeInMills - startInvokeInMills;
 			  if (cost > 1663733999740L) {
 			  System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
 			  }
            return;
        }
        // init receives the same params read at the start. Readiness afterwards is decided by the
        // source, and isReady polls it.
        adSource.init(context, mAdConfig);
        	  long endInvokeInMills = System.currentTimeMillis();
  			 long cost = endInvokeInMills - startInvokeInMills;
  			  if (cost > 1663733999740L) {
  			  System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
  			  }
    }
    public void abortIfEmpty(String str, String msg) {
        long startInvokeInMills = System.currentTimeMillis();
        // TextUtils.isEmpty treats null and zero-length strings alike, so both report msg and
        // clear loading. A non-empty string changes nothing.
        if (TextUtils.isEmpty(str)) {
            LogUtils2.reportError(msg);
            loading = false;
        }
        	  long endInvokeInMills = System.currentTimeMillis();
  			 long cost = endInvokeInMills - startInvokeInMills;
  			  if (cost > 1663733999740L) {
  			  System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
  			  }
    }

    public boolean isReady() {
        long startInvokeInMills = System.currentTimeMillis();
		boolean ready=false;
        // The null check covers a call to isReady before load has found a source.
        if (loading && adSource != null && adSource.isReady()) {
            ready = true;
        }
        	  long endInvokeInMills = System.currentTimeMillis();
 			 long cost = endInvokeInMills - startInvokeInMills;
 			  if (cost > 1663733999740L) {
 			  System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
 			  }
        return ready;
    }



}
