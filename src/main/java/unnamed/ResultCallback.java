package unnamed;

/**
 * OnError also receives a data object, so implementations cannot assume it is null on failure.
 */
public interface ResultCallback<T> {

    /**
     * 成功回调
     *
     * @param data 实体数据
     */
    void onSuccess(T data);

    /**
     * 失败回调
     *
     * @param code 错误码
     * @param message   desc info
     * @param data 实体数据
     */
    void onError(int code, String message, T data);

    /**
     * 只有错误码与信息的结果：交给 {@link #onError}，没有数据
     */
    default void onResult(int errorCode, String errorMessage) {
        onError(errorCode, errorMessage, null);
    }
}
