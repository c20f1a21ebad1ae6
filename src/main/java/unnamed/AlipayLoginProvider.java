/*
 * Contract for starting and ending an Alipay login, each reporting through an AlipayLoginCallback;
 * LoginManager implements it.
 */
package unnamed;

import android.content.Context;

import com.syvetor.basis.componentprovider.account.alipay.AlipayLoginCallback;

public interface AlipayLoginProvider {

    void login(Context context, AlipayLoginCallback callback);

    void logout(Context context, AlipayLoginCallback callback);
}
