/*
 * Derives a slot from 1 to 8 from the last character of the device id; an empty or null id gives
 * slot 1.
 */
package unnamed;

import android.text.TextUtils;

import com.syvetor.basis.net.NetUtils;
import com.syvetor.basis.utils.AppContext;

/**
 * 设备所在的分组编号（1-8）：设备 id 最后一个字符换算为数值，对 8 取余再加一
 */
public class Identity {

    private Identity() {
    }

    public static int currentSlot() {
        String deviceId = NetUtils.getDeviceId(AppContext.getContext());
        if (TextUtils.isEmpty(deviceId)) {
            return 1;
        }
        char ch = Character.toLowerCase(deviceId.charAt(deviceId.length() - 1));
        int value;
        if (ch >= '0' && ch <= '9') {
            value = ch - '0';
        } else {
            // Letters give ch - 'a' + 10, so 'f' gives 15 % 8 + 1 = 8; other non-digits below 'a'
            // use their char code.
            value = ch >= 'a' ? ch - 'a' + 10 : ch;
        }
        return (value % 8) + 1;
    }
}
