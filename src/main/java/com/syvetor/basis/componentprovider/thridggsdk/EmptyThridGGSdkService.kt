/*
 * Implements IThridGGSdkService as a no-op. Lifecycle and setup calls do nothing, and the status,
 * tag and debug queries return fixed values. Both load methods hand a new blank Fragment straight
 * to the callback, so callers get a fragment without any SDK loading.
 */
package com.syvetor.basis.componentprovider.thridggsdk

import android.content.Context
import androidx.fragment.app.Fragment
import com.syvetor.vipgift.StringDecoder
import unnamed.SessionInfo

class EmptyThridGGSdkService : IThridGGSdkService {
    override fun initialize(context: Context?) {
    }

    override fun loadAdWithoutKey(context: Context?, sessionInfo: SessionInfo?, callback: ((Fragment) -> Unit)?) {
        // The callback runs synchronously on the caller's thread. With a null callback the safe
        // call skips evaluating its argument, so no Fragment is created.
        callback?.invoke(Fragment())
    }

    override fun loadNewsFragment(context: Context?, key: String?, sessionInfo: SessionInfo?, callback: ((Fragment) -> Unit)?) {
        callback?.invoke(Fragment())
    }

    override fun setupNewsFragment(fragment: Fragment?, isPreload: Boolean, type: Int) {
    }

    override fun release() {
    }

    override fun getStatus(): Int = 0
    override fun getTag(): String =""

    override fun setDebugMode(enabled: Boolean) {}
    override fun isDebugMode(): Boolean = false
    override fun getSdkName(): String = StringDecoder.decode(byteArrayOf(), byteArrayOf())

    override fun init(context: Context?) {}
}
