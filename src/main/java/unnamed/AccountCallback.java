/*
 * Receives requestLogin's outcome in AccountManager2: parsed user or error message.
 */
package unnamed;

import com.telmeno.core.base.common.account.UserInfoBean;

public interface AccountCallback {

    public void onSuccess(UserInfoBean userInfo);
    public void onFailure(String errMsg);
}
