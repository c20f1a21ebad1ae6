/*
 * Static pass-through that gets an MMKV instance for a file name from MmkvProvider, adding only
 * the elapsed-time check used across these helpers.
 */
package unnamed;

import com.tencent.mmkv.MMKV;
import com.telmeno.core.base.utils.MmkvProvider;
import com.syvetor.vipgift.StringDecoder;

public class MmkvStore {

    public static MMKV getMmkv(String fileName) {
        long startTime = System.currentTimeMillis();
        try {
            return MmkvProvider.getMmkv(fileName);
        } finally {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1663733998242L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

}
