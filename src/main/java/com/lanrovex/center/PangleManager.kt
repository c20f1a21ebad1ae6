/*
 * Initializes the content SDK (DPSdk) through one lazily created shared instance and hands out
 * content fragments from contentLoader once the SDK reports success. init waits for the setting
 * provider to be ready and then calls initSdk. initSdk picks a config file, starts DPSdk.init and
 * later receives the result in onSdkInitResult, which records success and clears the initializing
 * flag. loadChannel and loadFeed fill in the ContentConfig and go through initIfNeeded. On any
 * failure they re-post themselves on the main thread after 200 ms, so they keep retrying until
 * init succeeds.
 */
package com.lanrovex.center

import android.content.Context

import androidx.fragment.app.Fragment

import com.bytedance.sdk.dp.DPSdk
import com.bytedance.sdk.dp.DPSdkConfig
import com.syvetor.basis.componentprovider.ComponentProvider
import com.syvetor.basis.utils.AppContext
import com.syvetor.basis.utils.CacheManager
import com.syvetor.basis.utils.DebugUtils
import com.syvetor.basis.utils.LogUtils
import com.hh.pangle.loader.NewsFragmentFactory
import com.telmeno.core.contentsdk.base.model.ContentConfig
import com.telmeno.core.contentsdk.base.model.ContentConfigPlatform

import kotlin.LazyThreadSafetyMode

import unnamed.ActivityLifecycleCallbacksImpl
import unnamed.ThreadHelper

class PangleManager private constructor() {

    private val contentLoader = NewsFragmentFactory()
    /**
     * Only the first initSdk call that gets past DPSdk.init without throwing registers the
     * activity lifecycle callbacks, so repeated init attempts do not register them twice.
     */
    private var firstInit:Boolean = true

    companion object {
        val instance: PangleManager by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            PangleManager()
        }
    }

    private var initType: Int? = null

    /**
     * Set only from the SDK init listener; once true, initIfNeeded skips all further
     * initialization.
     */
    private var sdkInitialized: Boolean = false

    /**
     * True from the start of DPSdk.init until its listener fires or init throws, so overlapping
     * attempts are turned away.
     */
    private var initializing: Boolean = false

    fun init(context: Context, initType: Int = 1) {
        this.initType = initType
        // Both callbacks are null here, so this path only updates the flags and never builds a
        // fragment.
        ComponentProvider.getInstance().getSettingProvider().whenReady(context) { initSdk(context, null, null) }
    }

    private fun initSdk(context: Context, callback: (() -> Unit)?, failCallback: (() -> Unit)?) {

        // A second attempt during a running init fails at once; for the load methods this
        // schedules another try 200 ms later.
        if (initializing) {
            failCallback?.invoke()
            return
        }
        try {
            initializing = true
            val builder = DPSdkConfig.Builder().debug(DebugUtils.isDebug()).needInitAppLog(true)
                .initListener { isSuccess -> onSdkInitResult(callback, failCallback, isSuccess) }
            LogUtils.log("", "开始执行穿山甲赋能初始化")
            val configJson: String
            if (CacheManager.getInstance().isMainSetting()) {
                configJson = "dp_sdk_setting.json"
            } else {
                configJson = "dp_sdk_setting_0.json"
            }
            LogUtils.log("", "configJson：${configJson}")
            // The result is reported asynchronously through the initListener, so initializing
            // stays true after this call returns.
            DPSdk.init(context.applicationContext, configJson, builder.build())
            if (firstInit) {
                firstInit = false
                AppContext.getApplication().registerActivityLifecycleCallbacks(ActivityLifecycleCallbacksImpl())
            }
        } catch (e: Exception) {
            LogUtils.log("", "${e.message}")
            // Cleared here as well as in onSdkInitResult; otherwise a thrown init would turn away
            // every later attempt.
            initializing = false
            failCallback?.invoke()
        }
    }

    private fun onSdkInitResult(callback: (() -> Unit)?, failCallback: (() -> Unit)?, isSuccess: Boolean) {

        sdkInitialized = isSuccess
        if (isSuccess) {
            LogUtils.log("","穿山甲赋能初始化成功")
            callback?.invoke()
        } else {
            LogUtils.log("", "")
            failCallback?.invoke()
        }

        // Reset after the callbacks, so a callback that retries synchronously would still see an
        // init in progress.
        initializing = false
    }

    private fun initIfNeeded(context: Context, callback: () -> Unit, failCallback: () -> Unit) {

        if (sdkInitialized) {
            callback.invoke()
            return
        }
        if (ComponentProvider.getInstance().getSettingProvider().isReady()) {
            initSdk(context, callback, failCallback)
        } else {
            // While settings are not ready, each retry calls init again and also reports failure,
            // so the caller reschedules itself.
            init(context)
            failCallback.invoke()
        }
    }

    /**
     * 单个频道
     *
     * @param channelCategory: String  频道标识
     */
    fun loadChannel(context: Context, channelCategory: String, contentConfig: ContentConfig,
                    callBack: (Fragment) -> Unit) {
        // Writes into the caller's ContentConfig object before the fragment is built.
        contentConfig.platform = ContentConfigPlatform.CSJ_INFO.platform
        contentConfig.type = "1"
        contentConfig.style = "1"

        initIfNeeded(context, {
            callBack.invoke(contentLoader.createOneTab(channelCategory, contentConfig))
        }, {
            // 初始化未完成时延迟重试
            ThreadHelper.postOnMainThreadDelayed({
                // The shown code sets no limit, so it retries every 200 ms until initialization
                // succeeds.
                loadChannel(context, channelCategory, contentConfig, callBack)
            }, 200L)
        })
    }

    /**
     * 信息流
     */
    fun loadFeed(context: Context, contentConfig: ContentConfig, callBack: (Fragment) -> Unit) {
        contentConfig.platform = ContentConfigPlatform.CSJ_INFO.platform
        contentConfig.type = "1"
        contentConfig.style = "2"

        initIfNeeded(context, {
            callBack.invoke(contentLoader.createTabs(contentConfig))
        }, {
            // 初始化未完成时延迟重试
            ThreadHelper.postOnMainThreadDelayed({
                loadFeed(context, contentConfig, callBack)
            }, 200L)
        })
    }

}
