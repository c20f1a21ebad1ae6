// Stand-in for Umeng Share (com.umeng.socialize), not served by any registry: the platform names the code uses.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    /**
     * Only one platform, unlike Umeng's many.
     */
    WEIXIN
}
