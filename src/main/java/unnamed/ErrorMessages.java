/*
 * Maps each known result code to a fixed Chinese message; 0 means success, and negative codes
 * cover network, parsing and empty-data cases.
 */
package unnamed;

public final class ErrorMessages {
    // Map an error code to a user-friendly message
    public static String getErrorMessage(int code) {
        return switch (code) {
            case 0 -> "成功";
            case -1 -> "网络异常";
            case -2 -> "数据解析异常";
            case -3 -> "数据返回为空";
            case -4 -> "网络不可用";
            case 1 -> "access_token验证失败";
            case 22 -> "缺少必要参数";
            case 26 -> "请求频繁";
            case 8000 -> "内容定制频道异常";
            case 999 -> "服务器错误";
            // Any other code, for example 500, gets the unknown-error text.
            default -> "未知错误";
        };
    }
}
