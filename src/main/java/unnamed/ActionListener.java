/*
 * Callback contract for one action: success with typed data, an error message, or close.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public interface ActionListener<T> {
    String KEY = StringDecoder.decode(new byte[]{},new byte[]{});
    void onSuccess(T rqData);
    void onError(String errMsg);
    void onClose();
}
