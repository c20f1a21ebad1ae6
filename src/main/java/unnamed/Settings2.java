/*
 * Holds a global on switch and the integer result codes that policy checks return.
 */
package unnamed;

/**
 * 全局开关及策略返回码。
 */
public class Settings2 {

    public static final boolean enabled = true;

    // 策略检查的返回码
    public interface Codes {

        int NONE = 0;

        int PENDING = 5;

        int LIMIT_REACHED = 6;

        int FAILED = 7;
    }
}
