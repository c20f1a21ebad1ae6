/*
 * Implements IThridGGSdkService by handing work to PangleManager, ContentSdk, DPUpdate and
 * RecyclerStyler. initialize sets up PangleManager and ContentSdk, but only when CacheManager
 * allows SDK init. Both load methods first overwrite the tags on the caller's SessionInfo. They
 * then build a ContentConfig from it with buildContentConfig and report a
 * "Hummer_info_position_request" event carrying that config. Last, they ask PangleManager for a
 * Fragment, which comes back through the caller's callback.
 */
package com.hh.pangle.provider

import android.content.Context
import androidx.fragment.app.Fragment
import com.bytedance.sdk.dp.DPUpdate
import com.syvetor.basis.componentprovider.ComponentProvider
import com.syvetor.basis.componentprovider.IBasicIProvider
import com.syvetor.basis.componentprovider.thridggsdk.IThridGGSdkService
import com.syvetor.basis.utils.AppContext
import com.syvetor.basis.utils.CacheManager
import com.syvetor.basis.utils.DebugUtils
import com.lanrovex.center.PangleManager
import com.hh.pangle.custom.RecyclerStyler
import com.telmeno.core.contentsdk.base.ContentSettings
import com.telmeno.core.contentsdk.base.model.ContentConfig
import com.telmeno.core.contentsdk.content.ContentSdk
import unnamed.AppConfig
import unnamed.EventReporter3
import unnamed.SessionInfo

class ThridGGSdkService : IThridGGSdkService {
    companion object {
        private const val COMPONENT_ID = 1000006
    }

    /**
     * Copies session fields one-to-one: token to contentPosId, openId to contentPosName, tags to
     * channelIds, avatarUrl to sessionId and signature to sourceId. A null session leaves all of
     * these null, while prdId always comes from AppConfig.
     */
    private fun buildContentConfig(sessionInfo: SessionInfo?): ContentConfig {
        var contentConfig = ContentConfig()
        contentConfig.contentPosId = sessionInfo?.token
        contentConfig.contentPosName = sessionInfo?.openId
        contentConfig.prdId = AppConfig.PRD_ID
        contentConfig.channelIds = sessionInfo?.tags
        contentConfig.sessionId = sessionInfo?.avatarUrl
        contentConfig.sourceId = sessionInfo?.signature
        return contentConfig
    }

    /**
     * Left empty on purpose; the real setup is in initialize.
     */
    override fun init(context: Context?) {
    }

    override fun getComponentName(): String {
        return "thrid_ad_sdk 组件"
    }

    override fun unregisterProvider() {
        // The cast throws ClassCastException if the registered provider is not an IBasicIProvider.
        ComponentProvider.SettingComponentProvider.getInstance().unregister(ComponentProvider.SettingComponentProvider.getInstance().getProvider() as IBasicIProvider, COMPONENT_ID)
    }

    override fun initialize(context: Context?) {
        // If the flag is off or context is null, nothing is initialized.
        if (CacheManager.getInstance().isSdkInitEnabled() && context != null) {
            PangleManager.instance.init(context)

            val settings: ContentSettings = ContentSettings.newBuilder()
                .setEnabled(DebugUtils.isDebug()).build()
            // Uses the application from AppContext, not the context that was passed in.
            ContentSdk.init(AppContext.getApplication(), settings)
        }
    }

    override fun setupNewsFragment(
        dpFragment: Fragment,
        isLeft: Boolean,
        type: Int
    ) {
        RecyclerStyler.create(
            dpFragment,
            isLeft,
            type
        ).observeLifecycle()
    }

    override fun loadAdWithoutKey(
        context: Context?,
        sessionInfo: SessionInfo?,
        fragmentCallback: ((Fragment) -> Unit)?
    ) {
        // Does nothing when context or callback is null; a null sessionInfo still produces a
        // config with only prdId set.
        if (context != null && fragmentCallback != null) {
            // This changes the caller's SessionInfo, so channelIds is an empty list, not the tags
            // the caller had.
            sessionInfo?.tags = ArrayList()
            var contentConfig = buildContentConfig(sessionInfo)
            EventReporter3.newEvent("Hummer_info_position_request")
                .withContentConfig(contentConfig)
                .send()
            PangleManager.instance.loadFeed(context, contentConfig, fragmentCallback)
        }
    }

    override fun loadNewsFragment(
        context: Context?,
        key: String?,
        sessionInfo: SessionInfo?,
        fragmentCallback: ((Fragment) -> Unit)?
    ) {
        if (context != null && key != null && fragmentCallback != null) {
            // The key replaces any existing tags on the caller's object; for example key "news"
            // gives tags ["news"], and so channelIds ["news"].
            sessionInfo?.tags =
                key.let {
                    ArrayList<String>().apply {
                        add(it)
                    }
                }

            var contentConfig = buildContentConfig(sessionInfo)

            EventReporter3.newEvent("Hummer_info_position_request")
                .withContentConfig(contentConfig)
                .send()
            // The key is passed here as well as being stored in the config's channelIds.
            PangleManager.instance.loadChannel(context, key, contentConfig, fragmentCallback)
        }
    }

    override fun setDebugMode(debug: Boolean) {
        // The debug flag is stored as DPUpdate's personal-recommendation setting, and isDebugMode
        // reads the same setting back.
        DPUpdate.setPersonalRec(debug)
    }

    override fun isDebugMode(): Boolean {
        return DPUpdate.getPersonRec()
    }

    override fun getVersionCode(): Int {
        return 1030005
    }

    override fun getSdkType(): String {
        return "unspecified"
    }
}
