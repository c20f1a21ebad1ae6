/*
 * Sends navigation requests through ARouter, all built the same way. Each request decodes a route
 * path and two extra keys through StringDecoder. The second extra gets a value only when withExtra
 * is true; otherwise it is passed as null. The no-argument overloads call their Boolean versions
 * with false, and openWeb and openSettings only forward to other methods of this class. One shared
 * instance is created lazily.
 */
package com.syvetor.weather.router

import android.text.TextUtils
import com.alibaba.android.arouter.launcher.ARouter
import com.syvetor.vipgift.StringDecoder
import kotlin.LazyThreadSafetyMode

class RouterNavigator {
    companion object {
        @JvmStatic
        val instance: RouterNavigator by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            RouterNavigator()
        }
    }

    fun openPrimaryPage() {
        openPrimaryPage(false)
    }

    fun openPrimaryPage(withExtra: Boolean) {
        ARouter.getInstance().build(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            .withString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            .withString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), if (withExtra) StringDecoder.decode(byteArrayOf(), byteArrayOf()) else null)
            .navigation()
    }

    fun openSecondaryPage() {
        openSecondaryPage(false)
    }
    fun openSecondaryPage(withExtra: Boolean) {
        ARouter.getInstance().build(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            .withString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            .withString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), if (withExtra) StringDecoder.decode(byteArrayOf(), byteArrayOf()) else null)
            .navigation()


    }

    fun openPageWithPath(path: String?) {
        openPageWithPath(path, false)
    }

    /** Opens the day detail of the 15-day forecast for the given date (the push landing's path form). */
    fun openWeb(path: String?) {
        // Forwards with withExtra false, so the path goes through the same prefixing as
        // openPageWithPath.
        openPageWithPath(path)
    }

    /** The timed voice broadcast: opens the push landing that starts the voice playback. */
    fun openSettings() {
        // Calls openPrimaryPage with withExtra false, so no path is involved.
        openPrimaryPage()
    }

    fun openPageWithPath(path: String?, withExtra: Boolean) {
        // A null or empty path falls back to a fixed decoded value. Any other path is appended to
        // a decoded prefix, so callers pass only the part that follows that prefix.
        val fullPath = if (TextUtils.isEmpty(path)) StringDecoder.decode(byteArrayOf(), byteArrayOf()) else (StringDecoder.decode(byteArrayOf(), byteArrayOf()) + path)
        // Unlike the other open methods, the first extra carries the computed fullPath rather than
        // a fixed decoded value.
        ARouter.getInstance().build(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            .withString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), fullPath)
            .withString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), if (withExtra) StringDecoder.decode(byteArrayOf(), byteArrayOf()) else null)
            .navigation()
    }
}
