/*
 * Builds one read-only debug model that lists app and device facts: channel values, server host
 * and environment, user id, cache size, app info, advertising ids, build info, network info and
 * debug state. Every entry is made by createDebugItem, which pairs a value with a title. All
 * values are read once, while the model is built.
 */
package com.syvetor.main.debug;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.syvetor.basis.componentprovider.account.UserInfo;
import com.syvetor.basis.componentprovider.core.SettingComponentProvider;
import com.syvetor.basis.componentprovider.syh.bean.MdidInfoBean;
import com.syvetor.basis.net.NetUtils;
import com.syvetor.basis.utils.AppContext;
import com.syvetor.basis.utils.AppLauncher;
import com.syvetor.basis.utils.CacheManager;
import com.syvetor.basis.utils.ChannelHelper;
import com.syvetor.basis.utils.DebugState;
import com.syvetor.basis.utils.FileUtils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.debugtools.model.DebugModel;
import com.telmeno.core.debugtools.model.subitem.DebugModelItem;
import com.telmeno.core.debugtools.model.subitem.DebugModelItemCopyFac;

import unnamed.AppConfig;
import unnamed.ChannelReader2;

class DebugModelBuilder {

    /**
     * Values are snapshots taken at call time; each launcher calls this again on every grant,
     * which refreshes them. Items are appended in a different order from their creation, starting
     * with build info and debug state.
     */
    static DebugModel buildDebugModel(Activity mActivity) {
        DebugModelItem chnModelItem = createDebugItem(ChannelReader2.getChannel(AppContext.getContext()), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // A host that TextUtils.isEmpty reports as null or empty falls back to a decoded
        // placeholder instead of a blank value.
        DebugModelItem channelServerModelItem = createDebugItem(TextUtils.isEmpty(NetUtils.getHost()) ? StringDecoder.decode(new byte[]{}, new byte[]{}) : NetUtils.getHost(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        UserInfo t = SettingComponentProvider.getInstance().getAccountProvider().getUserInfo();
        // A null user info or a null user id falls back to a placeholder, so the item is never
        // built with a null value.
        DebugModelItem userDebugModelItem = createDebugItem(t != null && t.userId != null ? t.userId : StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The title, not the value, records whether the environment read by FileUtils equals the
        // one NetUtils reports. Because equals is called on FileUtils' result, that result must
        // not be null.
        String env = FileUtils.readServerEnv(AppContext.getContext()).equals(NetUtils.getServerEnv(AppContext.getContext()))
                ? StringDecoder.decode(new byte[]{}, new byte[]{})
                : StringDecoder.decode(new byte[]{}, new byte[]{});
        DebugModelItem envDebugModelItem = createDebugItem(NetUtils.getServerEnv(AppContext.getContext()), env);
        // Concatenating with an empty string turns the cache size, whatever its type, into its
        // string form.
        DebugModelItem cacheClearModelItem = createDebugItem(CacheManager.getInstance().getCacheSize()
                + "", StringDecoder.decode(new byte[]{}, new byte[]{}));
        Context global = AppContext.getContext();
        DebugModelItem clearAppExternalCache = createDebugItem(
                AppLauncher.getAppInfo(global, global.getPackageName()) + "", StringDecoder.decode(new byte[]{}, new byte[]{}));
        DebugModelItem realChannelItem = createDebugItem(ChannelHelper.getRealChannel(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        MdidInfoBean mdidInfoBean = SettingComponentProvider.getInstance().getSyhProvider().getMdidInfo();
        // A missing identifier bean or OAID shows as an empty string rather than as a placeholder.
        DebugModelItem oaidItem = createDebugItem(mdidInfoBean != null && mdidInfoBean.getOaid() != null ? mdidInfoBean.getOaid() : "", StringDecoder.decode(new byte[]{}, new byte[]{}));
        DebugModelItem gaidItem = createDebugItem(SettingComponentProvider.getInstance().getAccountProvider().getGaid(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        DebugModelItem resId = createDebugItem(AppConfig.buildInfo, StringDecoder.decode(new byte[]{}, new byte[]{}));
        DebugModelItem debugNetworkInfo = createDebugItem(NetUtils.getNetworkInfo(global).toString(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Two different byte sequences give the value shown for debug on and for debug off; the
        // title is the same either way.
        DebugModelItem isDebugModeItem = createDebugItem(DebugState.isDebug()
                ? StringDecoder.decode(new byte[]{27, 12, -36, -115, -66}, new byte[]{})
                : StringDecoder.decode(new byte[]{30, 10, -36, -115, -66}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));

        return DebugModel.newDebugModel(AppContext.getContext(), StringDecoder.decode(new byte[]{}, new byte[]{}))
                .appendItem(resId)
                .appendItem(isDebugModeItem)
                .appendItem(chnModelItem)
                .appendItem(gaidItem)
                .appendItem(cacheClearModelItem)
                .appendItem(clearAppExternalCache)
                .appendItem(channelServerModelItem)
                .appendItem(userDebugModelItem)
                .appendItem(envDebugModelItem)
                .appendItem(oaidItem)
                .appendItem(realChannelItem)
                .appendItem(debugNetworkInfo);
    }

    /**
     * Captures both strings in an anonymous ISettingCopy whose getters return them unchanged, so
     * later changes to the source data are not reflected.
     */
    private static DebugModelItem createDebugItem(String defaultValue, String showTitle) {
        return new DebugModelItemCopyFac().b(new DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy() {

            @Override
            public String defaultValue() {
                return defaultValue;
            }

            @Override
            public String showTitle() {
                return showTitle;
            }
        });
    }
}
