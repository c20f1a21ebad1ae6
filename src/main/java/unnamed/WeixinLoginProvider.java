/*
 * Contract for Weixin login and logout, both reporting through an ActionListener of
 * WeixinAuthInfo.
 */
package unnamed;

import android.content.Context;

public interface WeixinLoginProvider {

    void loginWeixin(Context context, ActionListener<WeixinAuthInfo> listener);

    void logoutWeixin(Context context, ActionListener<WeixinAuthInfo> listener);
}
