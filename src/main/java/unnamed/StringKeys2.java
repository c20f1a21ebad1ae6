/*
 * Holds one string constant, decoded once when the nested interface is initialized.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

/**
 * 字符串键值接口
 * 包含应用中使用的常量键值定义
 */
public interface StringKeys2 {
    
    interface KeyValues {
    	/** 键值常量 */
        String VALUE = StringDecoder.decode(new byte[]{},new byte[]{});
    }
}
