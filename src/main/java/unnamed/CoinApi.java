/*
 * Declares the coin operations that callers reach. Every method returns void and reports back
 * through a success listener typed to its result, or through an error listener. Most calls are
 * keyed by a code string. Configs, coin info and operation results arrive as typed beans. Task
 * info comes back as a raw JSONObject, and the records, detail and reward lists come back as raw
 * JSONArray values.
 */
package unnamed;

import com.telmeno.core.support.functions.coin.bean.CoinConfig;
import com.telmeno.core.support.functions.coin.bean.OperateCoinInfo;
import com.telmeno.core.support.functions.coin.bean.UserCoinInfo;
import com.telmeno.core.support.functions.common.CallBackErrorListener;
import com.telmeno.core.support.functions.common.CallBackListener;
import com.telmeno.core.support.functions.common.CommonResp;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

interface CoinApi {
    void sendTaskReport(int type, String userId, String action, CallBackListener<CommonResp> successListener, CallBackErrorListener errorListener);

    void getCoinConfigs(CallBackListener<List<CoinConfig>> successListener, CallBackErrorListener errorListener);

    void fetchTaskInfo(String code, int type, CallBackListener<JSONObject> successListener, CallBackErrorListener errorListener);

    /**
     * coinOp picks the kind of operation applied to the coin amount. operateCoinWithRemark is the
     * same call with an extra action string attached.
     */
    void operateCoin(String code, int coinOp, Double coin, CallBackListener<OperateCoinInfo> successListener, CallBackErrorListener errorListener);

    void operateCoinWithRemark(String code, int coinOp, Double coin, String action, CallBackListener<OperateCoinInfo> successListener, CallBackErrorListener errorListener);

    /**
     * Returns one config for a code, while getCoinConfigs returns the whole list without a code.
     */
    void getCoinConfig(String code, CallBackListener<CoinConfig> successListener, CallBackErrorListener errorListener);

    void postAction(String code, String action, CallBackListener<CommonResp> successListener, CallBackErrorListener errorListener);

    void getUserCoinInfo(String code,  CallBackListener<UserCoinInfo> successListener, CallBackErrorListener errorListener);


    void getCoinRecords(String code,  CallBackListener<JSONArray> successListener, CallBackErrorListener errorListener);

    void getCoinDetailList(String code,  CallBackListener<JSONArray> successListener, CallBackErrorListener errorListener);

    void getCoinRewardList(String code,  CallBackListener<JSONArray> successListener, CallBackErrorListener errorListener);
}
