package unnamed;

/**
 * 结果回调（泛型抽象类）
 * 用于异步操作完成后返回结果
 */
public abstract class ResultCallback3<T> {
    /**
     * 操作完成回调
     * 
     * @param result 操作结果（类型由泛型参数决定）
     */
    public abstract void onResult(T result);
}
