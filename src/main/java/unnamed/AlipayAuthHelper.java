/*
 * Lazily creates one shared AliLoginService and turns its login result into calls on the caller's
 * AlipayLoginCallback, copying only the Alipay user id into the bean.
 */
package unnamed;

import android.app.Activity;

import com.syvetor.basis.componentprovider.account.alipay.AlipayAuthBean;
import com.syvetor.basis.componentprovider.account.alipay.AlipayLoginCallback;
import com.syvetor.basis.utils.AppContext;
import com.telmeno.core.base.beans.ali.AliUserInfo;
import com.telmeno.core.base.beans.ali.IAliCallback;
import com.telmeno.core.support.commonsdk.aliapi.AliLoginService;

/**
 * 支付宝授权登录：交给 AliLoginService（取签名、拉起支付宝 AuthTask、绑定账号），结果转给登录回调
 */
public class AlipayAuthHelper {

    private static AliLoginService loginService;

    /**
     * Synchronized so that concurrent first calls create and init only one service. It is
     * initialised with the application, not with the calling activity.
     */
    private static synchronized AliLoginService getLoginService() {
        if (loginService == null) {
            loginService = new AliLoginService();
            loginService.init(AppContext.getApplication());
        }
        return loginService;
    }

    public static void authorize(Activity activity, final AlipayLoginCallback callback) {
        getLoginService().callAliLoginAuthorize(activity, new IAliCallback() {
            @Override
            public void onLoginSuccessful(AliUserInfo aliUserInfo) {
                // With no callback the result is dropped.
                if (callback == null) {
                    return;
                }
                AlipayAuthBean authBean = new AlipayAuthBean();
                // Null user info still counts as success, with a bean whose aliUserId is null.
                authBean.aliUserId = aliUserInfo != null ? aliUserInfo.getAliUserId() : null;
                callback.onSuccess(authBean);
            }

            @Override
            public void onLoginFailure(String errorInfo) {
                if (callback != null) {
                    callback.onError(errorInfo);
                }
            }
        });
    }
}
