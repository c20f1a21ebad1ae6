/*
 * Builds news-feed Fragments from DPSdk's factory, either a multi-tab feed or a single channel,
 * and sends a "Hummer_info_request" event for each one built. Each fragment gets its own
 * NewsListenerWrapper. The wrapper sends impression, first-show and click events for its
 * ContentConfig, then passes the callbacks it overrides to an inner listener. The inner news
 * listeners add nothing to IDPNewsListener, so the wrapper's reporting and share handling carry
 * the behaviour. The two ad listeners differ only in that the single-channel one logs ad request
 * outcomes.
 */
package com.hh.pangle.loader

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.bytedance.sdk.dp.DPSdk
import com.bytedance.sdk.dp.DPWidgetNewsParams
import com.bytedance.sdk.dp.IDPAdListener
import com.bytedance.sdk.dp.IDPNativeData
import com.bytedance.sdk.dp.IDPNewsListener
import com.syvetor.basis.utils.AppContext
import com.syvetor.basis.utils.LogUtils
import com.telmeno.core.contentsdk.base.model.ContentConfig
import unnamed.EventReporter3
import unnamed.ContentClickRecorder

/**
 * Holds no state, so each call builds a fresh wrapper with its own first-show flag.
 */
class NewsFragmentFactory {

    /**
     * Returns the SDK's multi-tab news fragment; ad callbacks go to PassThroughAdListener, which
     * only defers to the base class.
     */
    fun createTabs(contentConfig: ContentConfig): Fragment {
        val fragment: Fragment = DPSdk.factory().createNewsTabs(
            DPWidgetNewsParams.obtain()
                .listener(NewsListenerWrapper(contentConfig, TabsNewsListener()))
                .adListener(PassThroughAdListener())
        ).fragment
        // Sent once per fragment, after the SDK has returned it, so if createNewsTabs throws, no
        // request event goes out.
        EventReporter3.newEvent("Hummer_info_request")
            .withContentConfig(contentConfig)
            .send()
        return fragment
    }


    /**
     * Same flow as createTabs but limited to one channelCategory, with the refresh animation on
     * and ad request results logged through LoggingAdListener.
     */
    fun createOneTab(
        channelCategory: String,  contentConfig: ContentConfig): Fragment {
        val fragment: Fragment = DPSdk.factory().createNewsOneTab(
            DPWidgetNewsParams.obtain()
                .channelCategory(channelCategory)
                .showRefreshAnim(true)
                .listener(NewsListenerWrapper(contentConfig, OneTabNewsListener()))
                .adListener(LoggingAdListener())
        ).fragment
        EventReporter3.newEvent("Hummer_info_request")
            .withContentConfig(contentConfig)
            .send()
        return fragment
    }

    /**
     * Logs the four ad request stages (request, success, failure, fill failure); the show, play
     * and click overrides only call the base class.
     */
    private class LoggingAdListener internal constructor() : IDPAdListener() {
        override fun onDPAdRequest(map: Map<String, Any>?) {
            super.onDPAdRequest(map)
            // Logging is skipped whenever the SDK passes a null map.
            if (map != null) {
                LogUtils.log("Acme_第三方SDK", "onDPAdRequest：$map")
            }
        }

        override fun onDPAdRequestSuccess(map: Map<String, Any>?) {
            super.onDPAdRequestSuccess(map)
            if (map != null) {
                LogUtils.log("Acme_第三方SDK", "onDPAdRequestSuccess：$map")
            }
        }

        override fun onDPAdRequestFail(code: Int, msg: String?, map: Map<String, Any>?) {
            super.onDPAdRequestFail(code, msg, map)
            // A failure that arrives with a null map is not logged, even though code and msg are
            // given.
            if (map != null) {
                LogUtils.log(
                    "Acme_第三方SDK",
                    "onDPAdRequestFail：map = $map，code = $code，msg = $msg"
                )
            }
        }

        override fun onDPAdFillFail(map: Map<String, Any>?) {
            super.onDPAdFillFail(map)
            if (map != null) {
                LogUtils.log("Acme_第三方SDK", "onDPAdFillFail：$map")
            }
        }

        override fun onDPAdShow(map: Map<String, Any>?) {
            super.onDPAdShow(map)
        }

        override fun onDPAdPlayStart(map: Map<String, Any>?) {
            super.onDPAdPlayStart(map)
        }

        override fun onDPAdPlayPause(map: Map<String, Any>?) {
            super.onDPAdPlayPause(map)
        }

        override fun onDPAdPlayContinue(map: Map<String, Any>?) {
            super.onDPAdPlayContinue(map)
        }

        override fun onDPAdPlayComplete(map: Map<String, Any>?) {
            super.onDPAdPlayComplete(map)
        }

        override fun onDPAdClicked(map: Map<String, Any>?) {
            super.onDPAdClicked(map)
        }
    }

    /**
     * Overrides every ad callback only to call the base implementation, so it acts like a plain
     * IDPAdListener.
     */
    private class PassThroughAdListener internal constructor() : IDPAdListener() {
        override fun onDPAdRequest(map: Map<String, Any>?) {
            super.onDPAdRequest(map)
        }

        override fun onDPAdRequestSuccess(map: Map<String, Any>?) {
            super.onDPAdRequestSuccess(map)
        }

        override fun onDPAdRequestFail(code: Int, msg: String?, map: Map<String, Any>?) {
            super.onDPAdRequestFail(code, msg, map)
        }

        override fun onDPAdFillFail(map: Map<String, Any>?) {
            super.onDPAdFillFail(map)
        }

        override fun onDPAdShow(map: Map<String, Any>?) {
            super.onDPAdShow(map)
        }

        override fun onDPAdPlayStart(map: Map<String, Any>?) {
            super.onDPAdPlayStart(map)
        }

        override fun onDPAdPlayPause(map: Map<String, Any>?) {
            super.onDPAdPlayPause(map)
        }

        override fun onDPAdPlayContinue(map: Map<String, Any>?) {
            super.onDPAdPlayContinue(map)
        }

        override fun onDPAdPlayComplete(map: Map<String, Any>?) {
            super.onDPAdPlayComplete(map)
        }

        override fun onDPAdClicked(map: Map<String, Any>?) {
            super.onDPAdClicked(map)
        }
    }

    /**
     * Has no overrides, so calls the wrapper forwards here reach IDPNewsListener's own
     * implementations.
     */
    private class TabsNewsListener internal constructor() : IDPNewsListener() {}

    /**
     * Empty as well; the two inner listener types differ only by name.
     */
    private class OneTabNewsListener internal constructor() : IDPNewsListener() {}

    // Reports feed events for the given content config, then delegates to the wrapped listener.
    class NewsListenerWrapper(
        var contentConfig: ContentConfig,
        var listener: IDPNewsListener
    ) :
        IDPNewsListener() {
        /**
         * Starts true and is cleared on the first refresh finish, so "Hummer_info_show" is sent
         * once per wrapper, and thus once per fragment.
         */
        private var shownOnce = true

        /**
         * Every completed refresh sends an impression; three refreshes give three
         * "Hummer_info_impression" events but one "Hummer_info_show".
         */
        override fun onDPRefreshFinish() {
            EventReporter3.newEvent("Hummer_info_impression")
                .withContentConfig(contentConfig)
                .send()
            // The flag is cleared before sending, so a send that throws still counts as the one
            // show.
            if (shownOnce) {
                shownOnce = false

                EventReporter3.newEvent("Hummer_info_show")
                    .withContentConfig(contentConfig)
                    .send()
            }
            listener.onDPRefreshFinish()
        }

        /**
         * Callbacks without reporting are forwarded unchanged to the inner listener.
         */
        override fun onDPVideoPlay(p0: Map<String, Any>?) {
            listener.onDPVideoPlay(p0)
        }

        override fun onDPVideoPause(p0: Map<String, Any>?) {
            listener.onDPVideoPause(p0)
        }

        override fun onDPVideoContinue(p0: Map<String, Any>?) {
            listener.onDPVideoContinue(p0)
        }

        override fun onDPVideoOver(p0: Map<String, Any>?) {
            listener.onDPVideoOver(p0)
        }

        override fun onDPRefreshStart() {
            listener.onDPRefreshStart()
        }

        /**
         * A feed item click sends "Hummer_info_click" and hands the config to ContentClickRecorder
         * before the inner listener sees the click.
         */
        override fun onDPNewsItemClick(p0: Map<String, Any>?) {
            EventReporter3.newEvent("Hummer_info_click")
                .withContentConfig(contentConfig)
                .send()
            ContentClickRecorder.record(contentConfig)
            listener.onDPNewsItemClick(p0)
        }

        override fun onDPRelatedNewsClick(p0: Map<String, Any>?) {
            listener.onDPRelatedNewsClick(p0)
        }

        override fun onDPNewsDetailEnter(p0: Map<String, Any>?) {
            listener.onDPNewsDetailEnter(p0)
        }

        override fun onDPNewsDetailLoad() {
            listener.onDPNewsDetailLoad()
        }

        override fun onDPNewsDetailExit(p0: Map<String, Any>?) {
            listener.onDPNewsDetailExit(p0)
        }

        override fun onDPNewsDetailExitOnce(p0: Map<String, Any>?) {
            listener.onDPNewsDetailExitOnce(p0)
        }

        override fun onDPNewsScrollTop(p0: Map<String, Any>?) {
            listener.onDPNewsScrollTop(p0)
        }

        override fun onDPNewsLike(p0: Map<String, Any>?, p1: IDPNativeData?) {
            listener.onDPNewsLike(p0, p1)
        }

        override fun onDPNewsFavor(p0: Map<String, Any>?, p1: IDPNativeData?) {
            listener.onDPNewsFavor(p0, p1)
        }

        override fun onDPNewsVideoDetailOrientation(p0: Map<String, Any>?) {
            listener.onDPNewsVideoDetailOrientation(p0)
        }

        override fun onDPNewsOtherA(p0: Map<String, Any>?) {
            listener.onDPNewsOtherA(p0)
        }

        override fun onDPNewsOtherB(p0: Map<String, Any>?) {
            listener.onDPNewsOtherB(p0)
        }

        override fun onDPNewsOtherC(p0: Map<String, Any>?) {
            listener.onDPNewsOtherC(p0)
        }

        override fun onDPNewsOtherD(p0: Map<String, Any>?) {
            listener.onDPNewsOtherD(p0)
        }

        override fun onDPNewsOtherE(p0: Map<String, Any>?) {
            listener.onDPNewsOtherE(p0)
        }

        /**
         * Returns whatever the inner listener returns, so filtering is left entirely to it.
         */
        override fun onDPNewsFilter(list: List<Map<String, Any>>?): List<Long>? {
            return listener.onDPNewsFilter(list)
        }

        /**
         * Not forwarded: the wrapper shares the item itself and returns true in every case,
         * including a null map or a caught exception.
         */
        override fun onDPNewsClickShare(map: Map<String, Any>?): Boolean {
            try {
                if (map != null) {
                    // Reads the "title" and "detail_link" keys; a missing key yields null, while a
                    // non-String value makes the cast throw, which, like any exception from
                    // AppContext.share, is swallowed below.
                    val title = map["title"] as String?
                    val deepLink = map["detail_link"] as String?
                    AppContext.share(title, deepLink)
                }
            } catch (ignore: Exception) {
            }
            return true
        }

        /**
         * The inner listener's view, possibly null, is returned unchanged.
         */
        override fun onDPStickView(context: Context, parent: ViewGroup?): View? {
            return listener.onDPStickView(context, parent)
        }
    }


}
