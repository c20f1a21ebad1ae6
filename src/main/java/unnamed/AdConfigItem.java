/*
 * Wraps a ConfigBean payload with an integer type tag through TypedData, where TYPE_DEFAULT is 1.
 */
package unnamed;

import com.telmeno.core.adcore.config.data.ConfigBean;
import com.telmeno.core.base.common.TypedData;

public class AdConfigItem extends TypedData<ConfigBean> {
    public static final int TYPE_DEFAULT = 1;

    public AdConfigItem() {
    }

    public AdConfigItem(int type) {
        super(type);
    }

    public AdConfigItem(int type, ConfigBean data) {
        super(type, data);
    }
}
