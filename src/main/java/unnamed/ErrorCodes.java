package unnamed;

/**
 * 错误代码接口
 * 包含应用中使用的错误代码定义
 */
public interface ErrorCodes {
    
    interface ErrorCodeValues {
    	/** 错误代码值（10005） */
        int ERROR_CODE = 0x2715;  // 十六进制：0x2715 = 十进制：10005
    }
}
