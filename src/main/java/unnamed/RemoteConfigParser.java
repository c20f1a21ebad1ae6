/*
 * Turns a remote configuration JSON object, whose values are encrypted strings, into a map from
 * each top-level key to a list of identifiers. parseConfigMap walks the keys, decrypts each value
 * through decryptConfig using the class's private key, and hands the plaintext JSON to
 * parseSourceItem, which reads four string fields in a fixed order. reportConfig follows the same
 * decrypt path but only in debug mode, replacing each value with its decrypted JSON object and
 * logging the result. JSON errors are printed and swallowed rather than thrown.
 */
package unnamed;

import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.encode.RSAUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述：解析远程配置文件
 */

public class RemoteConfigParser {
    /**
     * Shared by parseConfigMap and reportConfig through decryptConfig as the key for
     * RSAUtils.decryptByPrivate.
     */
    private static final String privateKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     *
     * @param encrypted 远程配置解密前的数据
     */
    public static Map<String,List<String>> parseConfigMap(String  encrypted) {
        // Same elapsed-time check as elsewhere: printed only when it exceeds the fixed threshold.
        long t = System.currentTimeMillis();
        Map<String,List<String>> result_map = new HashMap<>();
        // Null or empty input yields an empty mutable map rather than null.
        if(TextUtils.isEmpty(encrypted)) {
            long pt = System.currentTimeMillis() - t;
            if(pt>1663733998119L) {
                System.out.println(pt + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result_map;
        }
        try {
            JSONObject jsonObject = new JSONObject(encrypted);
            Iterator<String > configs = jsonObject.keys();
            while (configs.hasNext()) {
                String key = configs.next();
                String config = jsonObject.optString(key);
                List<String> appids = new ArrayList<>();
                if(!TextUtils.isEmpty(config)) {
                    String decrypted = decryptConfig(config);
                    if(!TextUtils.isEmpty(decrypted)) {
                        List<String> all_app_id = parseSourceItem(decrypted);
                        appids.addAll(all_app_id);
                    }
                }
                // Every key gets an entry; an empty value or an empty decryption result leaves an
                // empty list for that key.
                result_map.put(key,appids);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long pt = System.currentTimeMillis() - t;
        if(pt>1663733998119L) {
            System.out.println(pt + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result_map;
    }

    /**
     * 解密远程配置
     * @param encrypted 加密过后的请求
     */
    public static String decryptConfig(String encrypted) {
        long t = System.currentTimeMillis();
        // The result may be empty; both callers test it or parse it before use.
        String decrypted =  RSAUtils.decryptByPrivate(encrypted, privateKey);
        long pt = System.currentTimeMillis() - t;
        if(pt>1663733998119L) {
            System.out.println(pt + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return decrypted;
    }

    private static List<String> parseSourceItem(String decrypted) {
        long t = System.currentTimeMillis();
        List<String> result = new ArrayList<>();
        try {
            JSONObject jsonObject = new JSONObject(decrypted);
            // Absent fields become empty strings, so a successful parse always gives exactly four
            // entries in this order, and non-JSON plaintext gives an empty list.
            String appid = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}),"");
            String appid_adxvideo = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}),"");
            String appid_adxfullscreen = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}),"");
            String appid_adxnative = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}),"");
            result.add(appid);
            result.add(appid_adxvideo);
            result.add(appid_adxfullscreen);
            result.add(appid_adxnative);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long pt = System.currentTimeMillis() - t;
        if(pt>1663733998119L) {
            System.out.println(pt + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public static void reportConfig(String encrypted) {
        long t = System.currentTimeMillis();
        JSONObject jsonObject;
        // Outside debug mode nothing is decrypted or logged.
        if(!AdCoreConfig.isDebugMode()) {
            long pt = System.currentTimeMillis() - t;
            if(pt>1663733998119L) {
                System.out.println(pt + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        if(TextUtils.isEmpty(encrypted)) {
            AppLogger.warn(null,StringDecoder.decode(new byte[]{}, new byte[]{}));
            long pt = System.currentTimeMillis() - t;
            if(pt>1663733998119L) {
                System.out.println(pt + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        try {
            jsonObject = new JSONObject(encrypted);
            Iterator<String > configs = jsonObject.keys();
            while (configs.hasNext()) {
                String key = configs.next();
                String config = jsonObject.optString(key);
                if(!TextUtils.isEmpty(config)) {
                    String decrypted = decryptConfig(config);
                    // Replaces the encrypted string with the parsed plaintext object under the
                    // same key; plaintext that is not a JSON object throws and sends the whole
                    // report to the catch block.
                    jsonObject.put(key,new JSONObject(decrypted));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // After any parse failure the log shows an empty object instead of partially decrypted
            // data.
            jsonObject = new JSONObject();
        }
        String decrypted = jsonObject.toString();
        // The full decrypted configuration is written at info level behind a decoded prefix.
        AppLogger.info(null,StringDecoder.decode(new byte[]{}, new byte[]{}) +decrypted);
        long pt = System.currentTimeMillis() - t;
        if(pt>1663733998119L) {
            System.out.println(pt + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
