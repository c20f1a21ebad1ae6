/*
 * Builds Weixin authorisation details from a string map. Three keys are read directly, and one of
 * them holds a raw parameter string that is split into entries and matched by prefix to fill the
 * access token, refresh token, expiry and scope. When clean is true, each extracted value also has
 * a leading and trailing marker removed. Fields are set only in the constructor and exposed
 * through getters, and a null map leaves all of them null.
 */
package unnamed;

import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;

import java.util.Map;

public class WxAuthInfo {

    private String openId;
    private String unionId;
    private String accessToken;
    private String refreshToken;
    private String expiresIn;
    private String scope;
    private String params;

    public WxAuthInfo(Map<String, String> params, boolean clean) {
        if (params == null) {
            return;
        }
        // Keys other than the three matched ones are ignored. Map keys are unique, so each of
        // these fields is set at most once.
        for (String key : params.keySet()) {
            if (TextUtils.equals(key, StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                openId = params.get(key);
            } else if (TextUtils.equals(key, StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                this.params = params.get(key);
            } else if (TextUtils.equals(key, StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                unionId = params.get(key);
            }
        }

        // The raw parameter string holds several prefixed entries
        if (this.params == null) {
            return;
        }
        // String.split treats the separator as a regular expression. An entry that matches no
        // prefix is skipped, and a later entry with the same prefix overwrites an earlier one.
        String[] split = this.params.split(StringDecoder.decode(new byte[]{11}, new byte[]{}));
        for (String s : split) {
            if (s.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                // sliceAfter drops the prefix's length from the entry, leaving only the value that
                // follows it.
                accessToken = cleanValue(sliceAfter(StringDecoder.decode(new byte[]{}, new byte[]{}), s), clean);
            } else if (s.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                refreshToken = cleanValue(sliceAfter(StringDecoder.decode(new byte[]{}, new byte[]{}), s), clean);
            } else if (s.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                expiresIn = cleanValue(sliceAfter(StringDecoder.decode(new byte[]{}, new byte[]{}), s), clean);
            } else if (s.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                scope = cleanValue(sliceAfter(StringDecoder.decode(new byte[]{}, new byte[]{}), s), clean);
            }
        }
    }

    // Strips the leading and trailing marker when cleaning is requested
    private String cleanValue(String value, boolean clean) {
        // Null or empty values, and any call with clean false, come back unchanged.
        if (clean && !TextUtils.isEmpty(value)) {
            if (value.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                // replaceFirst treats the marker as a regular expression and removes its first
                // match.
                value = value.replaceFirst(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
            }
            if (value.endsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                // Exactly one character is cut from the end, whatever the length of the end
                // marker.
                value = value.substring(0, value.length() - 1);
            }
        }
        return value;
    }

    @Override
    public String toString() {
        // Includes expiry, both ids and the raw parameter string, but not the extracted tokens or
        // scope as separate fields.
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + expiresIn + StringDecoder.decode(new byte[]{}, new byte[]{}) + openId + StringDecoder.decode(new byte[]{}, new byte[]{}) + unionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + params + StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    private String sliceAfter(String str, String original) {
        // Returns everything after the first str.length() characters of original. It relies on the
        // caller having already checked the prefix with startsWith.
        return original.substring(str.length(), original.length());
    }

    public String getOpenId() {
        return openId;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public String getUnionId() {
        return unionId;
    }

    public String getParams() {
        return params;
    }

    public String getScope() {
        return scope;
    }

    public String getExpiresIn() {
        return expiresIn;
    }

    public String getAccessToken() {
        return accessToken;
    }

}
