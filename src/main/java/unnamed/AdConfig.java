/*
 * Holds settings mapped by fastjson, each public field bound to the JSON key named in its
 * annotation; pageUrlHead reads a key whose name differs from the field's.
 */
package unnamed;

import com.alibaba.fastjson.annotation.JSONField;

public class AdConfig {

    @JSONField(name = "pageUrlArraignmentHead")
    public String pageUrlHead;

    @JSONField(name = "isDelayLoad")
    public boolean isDelayLoad;

    @JSONField(name = "openKeepAlive")
    public boolean openKeepAlive;

    @JSONField(name = "callbackPopIntervalSec")
    public int callbackPopIntervalSec;

    @JSONField(name = "gamePageUrl")
    public String gamePageUrl;

    @JSONField(name = "openOuterAd")
    public boolean openOuterAd;

    @JSONField(name = "isCloseAd")
    public boolean isCloseAd;

    @JSONField(name = "mainScreenSwitch")
    public boolean mainScreenSwitch;
}
