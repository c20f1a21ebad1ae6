/*
 * Declares a withdraw API in builder style. success, fail and newRequest return the API itself so
 * that listeners can be chained before a withdraw call.
 */
package unnamed;

import com.telmeno.core.support.functions.withdraw.ResultListener;
import com.telmeno.core.support.functions.withdraw.data.WithdrawError;

import org.json.JSONObject;

public interface WithdrawApi {
    void withdraw();

    void withdrawTasks();
    void customizeWithdrawApply(int rewardType, double amount, int isNewParam);
    /**
     * Same as the overload above, with a code string added in front.
     */
    void customizeWithdrawApply(String code,int rewardType, double amount, int isNewParam);
    WithdrawApi success(ResultListener<JSONObject> listener);

    WithdrawApi fail(ResultListener<WithdrawError> listener);

    WithdrawApi newRequest();
}
