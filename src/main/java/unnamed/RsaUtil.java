/*
 * Decrypts content with a private key by delegating to RSAUtils.decryptByPrivate, returning its
 * result unchanged after the timing check.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.encode.RSAUtils;

public final class RsaUtil {

    public static String decrypt(String content, String key) {
        long startInvokeInMills = System.currentTimeMillis();
        String decrypted = RSAUtils.decryptByPrivate(content, key);
        	  long endInvokeInMills = System.currentTimeMillis();
 			 long cost = endInvokeInMills - startInvokeInMills;
 			  if (cost > 1663733999745L) {
 			  System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
 			  }
        return decrypted;
    }
}
