/*
 * Login result callback: success with the account event, or cancellation.
 */
package unnamed;

import com.syvetor.basis.componentprovider.syh.bean.AppEvent;

public interface LoginCallback2 {
    void onSuccess(AppEvent accountLoginEvent);
    void onCancel();
}
