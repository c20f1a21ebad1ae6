/*
 * Sends JSON-parameter network requests through the Volley queue inherited from BaseNetController,
 * using one shared instance that getInstance creates lazily. Every request method takes the same
 * path. It builds a URL from a decoded path plus either getBaseUrl or getServiceUrl, some of them
 * through NetUtils.getHost. It copies baseParams with NetUtils.buildParams, adds its own fields,
 * and encodes them with the debug flag. It then wraps them in a keep-alive NetRequest, enqueues it
 * and returns a RequestHandle. Results arrive only through the listener and error listener passed
 * in. Each method is declared to throw Exception, for example org.json's JSONException from put,
 * and in that case nothing is queued.
 */
package unnamed;

import com.android.volley.Response;
import com.syvetor.basis.componentprovider.account.alipay.AlipayAuthBean;
import com.syvetor.basis.net.BaseNetController;
import com.syvetor.basis.net.NetRequest;
import com.syvetor.basis.net.NetUtils;
import com.syvetor.basis.net.RequestHandle;
import com.syvetor.basis.utils.AppContext;
import com.syvetor.basis.utils.CacheManager;
import com.syvetor.basis.utils.DebugUtils;
import com.syvetor.vipgift.StringDecoder;

import org.json.JSONObject;

/**
 * API 客户端服务类
 * 
 * 功能说明：
 * 1. 提供统一的网络请求接口封装
 * 2. 线程安全的单例模式
 * 3. 基于 Volley 网络库实现
 * 
 * 设计模式：单例模式
 */
public class ApiClient extends BaseNetController {

    /** 单例实例 */
    private static ApiClient instance;

    /**
     * 受保护的构造函数
     * 使用单例模式，通过 getInstance() 获取实例
     */
    protected ApiClient() {
        // Passes the context from AppContext to the base controller, which supplies the
        // requestQueue and baseParams fields used by every method below.
        super(AppContext.getContext());
    }

    /**
     * 获取单例实例（线程安全）
     * 
     * @return ApiClient 实例
     */
    public static synchronized ApiClient getInstance() {
        // 方法加锁，保证只创建一个实例
        if (instance == null) {
            // Created only on the first call; because the method is synchronized, two threads
            // calling at once cannot each build a separate instance.
            instance = new ApiClient();
        }
        return instance;
    }

    /**
     * 获取基础URL
     * 
     * @return String 基础URL
     */
    @Override
    protected String getBaseUrl() {
        // Base URL used by requestWithParams, requestAlipayAuth and requestFallback; it is decoded
        // again on every call rather than stored.
        return StringDecoder.decode(new byte[]{},
                new byte[]{});
    }

    /**
     * 发送请求（默认方式）
     * 使用基础参数发送请求
     * 
     * @param listener 请求成功回调
     * @param errorListener 请求错误回调
     * @return RequestHandle 请求对象
     */
    public RequestHandle requestDefault(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) throws Exception {
        // 获取 API 地址
        String apiUrl = NetUtils.getUrlWithHost(NetUtils.getHost(DebugUtils.isDebug()), StringDecoder.decode(new byte[]{},new byte[]{}), getServiceUrl(), DebugUtils.isDebug());

        // 构建请求参数（使用基础参数）
        JSONObject params = NetUtils.buildParams(baseParams);
        // The cached number from CacheManager is added only when it is positive. For example, 0 or
        // -1 leaves params as the base set, while 3 adds the decoded key with value 3.
        int number = CacheManager.getInstance().getCachedNumber();
        if (number > 0) {
            params.put(StringDecoder.decode(new byte[]{},new byte[]{}), number);
        }

        // 创建请求
        NetRequest request = new NetRequest(apiUrl, NetUtils.encodeParams(params, DebugUtils.isDebug()), listener, errorListener);
        // Keep-alive is set on every request this class builds, always before the request is
        // queued.
        request.setKeepAlive(true);

        // 将请求添加到请求队列
        requestQueue.add(request);

        // Wraps the already queued request; the response itself comes later through the listeners,
        // not through this return value.
        return RequestHandle.of(request);
    }

    /**
     * 发送请求（带 LaunchParam 参数）
     * 使用 LaunchParam 中的参数构建请求
     * 
     * @param launchParam 请求参数封装对象
     * @param listener   请求成功回调
     * @param errorListener 请求错误回调
     * @return RequestHandle 请求对象
     */
    public RequestHandle requestWithParams(LaunchParam launchParam,
                                           Response.Listener<JSONObject> listener,
                                           Response.ErrorListener errorListener) throws Exception {
        // 构建 URL（使用基础URL）
        String apiUrl = NetUtils.getUrl(StringDecoder.decode(new byte[]{} ,new byte[]{}), getBaseUrl(), DebugUtils.isDebug());

        // 构建请求参数
        JSONObject params = NetUtils.buildParams(baseParams);
        // Copies seven LaunchParam fields under decoded keys, all to the base URL. For a field
        // holding null, org.json's put drops that key instead of sending it, and a null
        // launchParam throws NullPointerException before anything is queued.
        params.put(StringDecoder.decode(new byte[]{},new byte[]{}), launchParam.actionType);
        params.put(StringDecoder.decode(new byte[]{},new byte[]{}), launchParam.extra);
        params.put(StringDecoder.decode(new byte[]{},new byte[]{}), launchParam.featureFlag);
        params.put(StringDecoder.decode(new byte[]{},new byte[]{}), launchParam.sceneId);
        params.put(StringDecoder.decode(new byte[]{},new byte[]{}), launchParam.requestType);
        params.put(StringDecoder.decode(new byte[]{},new byte[]{}), launchParam.transactionId);
        params.put(StringDecoder.decode(new byte[]{},new byte[]{}), launchParam.businessType);

        // 创建请求
        NetRequest request = new NetRequest(apiUrl, NetUtils.encodeParams(params, DebugUtils.isDebug()), listener, errorListener);
        request.setKeepAlive(true);

        // 将请求添加到请求队列
        requestQueue.add(request);

        return RequestHandle.of(request);
    }

    /**
     * 发送请求（带认证参数）
     * 使用支付宝认证参数构建请求
     * 
     * @param launchParam 请求参数（包含认证信息）
     * @param listener   请求成功回调
     * @param errorListener 请求错误回调
     * @return RequestHandle 请求对象
     */
    public RequestHandle requestAlipayAuth(AlipayAuthBean launchParam,
                                           Response.Listener<JSONObject> listener,
                                           Response.ErrorListener errorListener) throws Exception {
        // 构建 URL
        String apiUrl = NetUtils.getUrl(StringDecoder.decode(new byte[]{},new byte[]{}), getBaseUrl(), DebugUtils.isDebug());

        // 构建请求参数（使用支付宝认证信息）
        JSONObject params = NetUtils.buildParams(baseParams);
        // Only these two auth fields are added to the base parameters; a null bean throws
        // NullPointerException here, so no request is queued.
        params.put(StringDecoder.decode(new byte[]{},new byte[]{}), launchParam.aliOpenId);    // 支付宝 OpenId
        params.put(StringDecoder.decode(new byte[]{},new byte[]{}), launchParam.aliUserId);    // 支付宝 UserId

        // 创建请求
        NetRequest request = new NetRequest(apiUrl, NetUtils.encodeParams(params, DebugUtils.isDebug()), listener, errorListener);
        request.setKeepAlive(true);

        // 将请求添加到请求队列
        requestQueue.add(request);

        return RequestHandle.of(request);
    }

    /**
     * 发送请求（使用 SceneId）
     * 使用场景ID构建请求
     * 
     * @param launchParam 请求参数（包含场景ID）
     * @param listener   请求成功回调
     * @param errorListener 请求错误回调
     * @return RequestHandle 请求对象
     */
    public RequestHandle requestWithId(LaunchParam launchParam,
                                       Response.Listener<JSONObject> listener,
                                       Response.ErrorListener errorListener)throws Exception {
        // 构建 URL（使用服务地址）
        String apiUrl = NetUtils.getUrl(StringDecoder.decode(new byte[]{},new byte[]{}), getServiceUrl(), DebugUtils.isDebug());

        // 构建请求参数
        JSONObject params = NetUtils.buildParams(baseParams);
        // Sends only the scene id, and to the service URL, unlike requestWithParams, which sends
        // seven LaunchParam fields to the base URL.
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), launchParam.sceneId);    // 场景ID

        // 创建请求
        NetRequest request = new NetRequest(apiUrl, NetUtils.encodeParams(params, DebugUtils.isDebug()), listener, errorListener);
        request.setKeepAlive(true);

        // 将请求添加到请求队列
        requestQueue.add(request);

        return RequestHandle.of(request);
    }

    /**
     * 发送请求（使用默认参数）
     * 使用基础参数发送请求
     * 
     * @param listener 请求成功回调
     * @param errorListener 请求错误回调
     * @return RequestHandle 请求对象
     */
    public RequestHandle requestAlternate(Response.Listener<JSONObject> listener,
                                          Response.ErrorListener errorListener) throws Exception {
        // 获取 API 地址（使用服务地址）
        String apiUrl = NetUtils.getUrlWithHost(NetUtils.getHost(DebugUtils.isDebug()), StringDecoder.decode(new byte[]{},new byte[]{}), getServiceUrl(), DebugUtils.isDebug());

        // 构建请求参数（使用基础参数）
        JSONObject params = NetUtils.buildParams(baseParams);

        // 创建请求
        NetRequest request = new NetRequest(apiUrl, NetUtils.encodeParams(params, DebugUtils.isDebug()), listener, errorListener);
        // Same URL and base parameters as requestDefault, except that the cached-number field is
        // never added.
        request.setKeepAlive(true);

        // 将请求添加到请求队列
        requestQueue.add(request);

        return RequestHandle.of(request);
    }

    /**
     * 发送请求（带请求类型）
     * 使用指定的请求类型构建请求
     * 
     * @param requestType 请求类型
     * @param listener   请求成功回调
     * @param errorListener 请求错误回调
     * @return RequestHandle 请求对象
     */
    public RequestHandle requestWithType(int requestType,
                                         Response.Listener<JSONObject> listener,
                                         Response.ErrorListener errorListener) throws Exception {
        // 构建 URL
        String apiUrl = NetUtils.getUrlWithHost(NetUtils.getHost(DebugUtils.isDebug()), StringDecoder.decode(new byte[]{},new byte[]{}), getServiceUrl(), DebugUtils.isDebug());

        // 构建请求参数（使用请求类型）
        JSONObject params = NetUtils.buildParams(baseParams);
        // The value is sent as given with no range check, so 0 or a negative number reaches the
        // request unchanged.
        params.put(StringDecoder.decode(new byte[]{},new byte[]{}), requestType);  // 请求类型

        // 创建请求
        NetRequest request = new NetRequest(apiUrl, NetUtils.encodeParams(params, DebugUtils.isDebug()), listener, errorListener);
        request.setKeepAlive(true);

        // 将请求添加到请求队列
        requestQueue.add(request);
        return RequestHandle.of(request);
    }

    /**
     * 发送请求（使用基础URL）
     * 使用基础参数构建请求
     * 
     * @param listener 请求成功回调
     * @param errorListener 请求错误回调
     * @return RequestHandle 请求对象
     */
    public RequestHandle requestFallback(Response.Listener<JSONObject> listener,
                                         Response.ErrorListener errorListener) throws Exception {
        // 构建 URL（使用基础URL）
        String apiUrl = NetUtils.getUrl(StringDecoder.decode(new byte[]{},new byte[]{}), getBaseUrl(), DebugUtils.isDebug());

        // 构建请求参数（使用基础参数）
        JSONObject params = NetUtils.buildParams(baseParams);

        // 创建请求
        NetRequest request = new NetRequest(apiUrl, NetUtils.encodeParams(params, DebugUtils.isDebug()), listener, errorListener);
        // Differs from requestAlternate only in its URL: it uses getBaseUrl through
        // NetUtils.getUrl instead of the host plus the service URL.
        request.setKeepAlive(true);

        // 将请求添加到请求队列
        requestQueue.add(request);

        return RequestHandle.of(request);
    }


}
