package unnamed;

import com.syvetor.vipgift.StringDecoder;

public interface ActionListener {
    String KEY = StringDecoder.decode(new byte[]{},new byte[]{});
    void onSuccess(LaunchParam rqData);
    void onError(String errMsg);
    void onClose();
}
