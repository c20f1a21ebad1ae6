/*
 * Contract for a login started from a named scene that reports its progress to a LoginCallback.
 */
package unnamed;

import android.content.Context;

import com.syvetor.basis.componentprovider.account.other.LoginCallback;

public interface LoginCallbackProvider {

    void login(String fromScene, Context context, LoginCallback callback);
}
