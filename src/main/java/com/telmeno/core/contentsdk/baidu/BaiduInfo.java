/*
 * Adapts one item from the Baidu content SDK (IBasicCPUData) to the app's ContentInfo interface,
 * so the rest of the content SDK can read titles, images, app-download details, counts and the
 * item's kind without calling the Baidu API. Most getters forward straight to the wrapped item,
 * while getBrandName, getScoreMillionths, getLink and getInfoType transform or classify what it
 * returns. The impression and click handlers call the Baidu item first and then send an event
 * tagged with the ContentConfig given through setContentConfig. Until that setter runs, those
 * events and the click tracker receive a null config. Each method also times its own body with
 * System.currentTimeMillis.
 */
package com.telmeno.core.contentsdk.baidu;

import android.text.TextUtils;
import android.view.View;

import com.baidu.mobads.sdk.api.IBasicCPUData;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.contentsdk.base.ContentType;
import com.telmeno.core.contentsdk.base.info.ContentInfo;
import com.telmeno.core.contentsdk.base.info.InfoType;
import com.telmeno.core.contentsdk.base.model.ContentConfig;
import com.telmeno.core.contentsdk.base.module.LoaderModule;
import com.telmeno.core.contentsdk.base.module.ModuleRegistry;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.List;

import unnamed.EventReporter3;

public final class BaiduInfo implements ContentInfo {
    /**
     * The Baidu item that every getter reads from; it is set once in the constructor and never
     * replaced.
     */
    private final IBasicCPUData cpuData;
    /**
     * Attached to impression and click events and handed to AppActivityTracker on click; null
     * until setContentConfig runs, and replaceable later because it is not final.
     */
    private ContentConfig contentConfig;

    /**
     * Stores the item as given with no null check; a null item makes every method that reads it
     * throw NullPointerException on first use.
     */
    public BaiduInfo(IBasicCPUData cpuData) {
        this.cpuData = cpuData;
    }

    @Override
    public String getTitle() {
        final long timestamp = System.currentTimeMillis();
        final String ret = cpuData.getTitle();
        final long magicalTime = System.currentTimeMillis() - timestamp;
        if (magicalTime > 1663734000546L) {
            System.out.println(magicalTime + StringDecoder.decode(new byte[] { }, new byte[] { }));
        }
        return ret;
    }

    @Override
    public List<String> getImageUrls() {
        final long timestamp = System.currentTimeMillis();
        // The list is returned as the SDK hands it over, with no copying, filtering or null check
        // in this method.
        final List<String> ret = cpuData.getImageUrls();
        final long magicalTime = System.currentTimeMillis() - timestamp;
        if (magicalTime > 1663734000546L) {
            System.out.println(magicalTime + StringDecoder.decode(new byte[] { }, new byte[] { }));
        }
        return ret;
    }

    @Override
    public List<String> getSmallImageUrls() {
        final long timestamp = System.currentTimeMillis();
        final List<String> ret = cpuData.getSmallImageUrls();
        final long magicalTime = System.currentTimeMillis() - timestamp;
        if (magicalTime > 1663734000546L) {
            System.out.println(magicalTime + StringDecoder.decode(new byte[] { }, new byte[] { }));
        }
        return ret;
    }

    @Override
    public String getThumbUrl() {
        final long timestamp = System.currentTimeMillis();
        final String ret = cpuData.getThumbUrl();
        final long magicalTime = System.currentTimeMillis() - timestamp;
        if (magicalTime > 1663734000546L) {
            System.out.println(magicalTime + StringDecoder.decode(new byte[] { }, new byte[] { }));
        }
        return ret;
    }

    @Override
    public void onImpression(View view) {
        final long timestamp = System.currentTimeMillis();
        // Baidu's own impression callback runs before the app's event is built, so the SDK has
        // already been told of the view even if building or sending the event throws.
        cpuData.onImpression(view);
        EventReporter3.newEvent(StringDecoder.decode(new byte[] { }, new byte[] { })).withContentConfig(contentConfig).send();
        final long magicalTime = System.currentTimeMillis() - timestamp;
        if (magicalTime > 1663734000546L) {
            System.out.println(magicalTime + StringDecoder.decode(new byte[] { }, new byte[] { }));
        }
    }

    @Override
    public void handleClick(View view) {
        final long timestamp = System.currentTimeMillis();
        // Order on click: the Baidu item handles the click, then the app event is sent, then the
        // current config goes to AppActivityTracker, and last the view click is recorded by the
        // Sensors Data auto-tracker.
        cpuData.handleClick(view);
        EventReporter3.newEvent(StringDecoder.decode(new byte[] { }, new byte[] { })).withContentConfig(contentConfig).send();
        AppActivityTracker.setConfig(contentConfig);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        final long magicalTime = System.currentTimeMillis() - timestamp;
        if (magicalTime > 1663734000546L) {
            System.out.println(magicalTime + StringDecoder.decode(new byte[] { }, new byte[] { }));
        }
    }

    @Override
    public ContentType getType() {
        final long timestamp = System.currentTimeMillis();
        // The same constant is returned for every item whatever its Baidu type; the per-item
        // distinction comes from getInfoType.
        final ContentType ret = ContentType.INFO_BAIDU;
        final long magicalTime = System.currentTimeMillis() - timestamp;
        if (magicalTime > 1663734000546L) {
            System.out.println(magicalTime + StringDecoder.decode(new byte[] { }, new byte[] { }));
        }
        return ret;
    }

    @Override
    public String getBrandName() {
        final long timestamp = System.currentTimeMillis();
        String retstr = cpuData.getBrandName();
        // Ads without a brand name fall back to a default brand string
        if(TextUtils.isEmpty(retstr) && (getInfoType() == InfoType.Ad)) {
            // The fallback text comes from the app's string resources through the LoaderModule
            // held in ModuleRegistry. Because the check calls getInfoType, a non-ad item with an
            // empty brand, or one whose type matches nothing, returns the SDK's value unchanged,
            // which may be null or empty.
            final String ret = ModuleRegistry.getModule(LoaderModule.class).getApplicationContent().getString(R.string.content_sdk_baidu_default_brand_name);
            final long magicalTime = System.currentTimeMillis() - timestamp;
            if (magicalTime > 1663734000546L) {
                System.out.println(magicalTime + StringDecoder.decode(new byte[] { }, new byte[] { }));
            }
            return ret;
        }
        final long magicalTime = System.currentTimeMillis() - timestamp;
        if (magicalTime > 1663734000546L) {
            System.out.println(magicalTime + StringDecoder.decode(new byte[] { }, new byte[] { }));
        }
        return retstr;
    }

    @Override
    public int getPlayCount() {
        final long timestamp = System.currentTimeMillis();
        final int ret = cpuData.getPlayCounts();
        final long magicalTime = System.currentTimeMillis() - timestamp;
        if (magicalTime > 1663734000546L) {
            System.out.println(magicalTime + StringDecoder.decode(new byte[] { }, new byte[] { }));
        }
        return ret;
    }

    @Override
    public int getDuration() {
        final long timestamp = System.currentTimeMillis();
        final int ret = cpuData.getDuration();
        final long magicalTime = System.currentTimeMillis() - timestamp;
        if (magicalTime > 1663734000546L) {
            System.out.println(magicalTime + StringDecoder.decode(new byte[] { }, new byte[] { }));
        }
        return ret;
    }

    @Override
    public String getAppPackageName() {
        final long timestamp = System.currentTimeMillis();
        final String ret = cpuData.getAppPackageName();
        final long magicalTime = System.currentTimeMillis() - timestamp;
        if (magicalTime > 1663734000546L) {
            System.out.println(magicalTime + StringDecoder.decode(new byte[] { }, new byte[] { }));
        }
        return ret;
    }

    @Override
    public boolean isDownloadApp() {
        final long timestamp = System.currentTimeMillis();
        // Forwards the SDK's isNeedDownloadApp flag unchanged.
        final boolean ret = cpuData.isNeedDownloadApp();
        final long magicalTime = System.currentTimeMillis() - timestamp;
        if (magicalTime > 1663734000546L) {
            System.out.println(magicalTime + StringDecoder.decode(new byte[] { }, new byte[] { }));
        }
        return ret;
    }

    @Override
    public String getAppPublisher() {
        final long timestamp = System.currentTimeMillis();
        final String ret = cpuData.getAppPublisher();
        final long magicalTime = System.currentTimeMillis() - timestamp;
        if (magicalTime > 1663734000546L) {
            System.out.println(magicalTime + StringDecoder.decode(new byte[] { }, new byte[] { }));
        }
        return ret;
    }

    @Override
    public String getCoverUrl() {
        final long timestamp = System.currentTimeMillis();
        final String ret = cpuData.getAppVersion();
        final long magicalTime = System.currentTimeMillis() - timestamp;
        if (magicalTime > 1663734000546L) {
            System.out.println(magicalTime + StringDecoder.decode(new byte[] { }, new byte[] { }));
        }
        return ret;
    }

    @Override
    public String getPrivacyUrl() {
        final long timestamp = System.currentTimeMillis();
        final String ret = cpuData.getAppPrivacyUrl();
        final long magicalTime = System.currentTimeMillis() - timestamp;
        if (magicalTime > 1663734000546L) {
            System.out.println(magicalTime + StringDecoder.decode(new byte[] { }, new byte[] { }));
        }
        return ret;
    }

    @Override
    public String getPermissionUrl() {
        final long timestamp = System.currentTimeMillis();
        final String ret = cpuData.getAppPermissionUrl();
        final long magicalTime = System.currentTimeMillis() - timestamp;
        if (magicalTime > 1663734000546L) {
            System.out.println(magicalTime + StringDecoder.decode(new byte[] { }, new byte[] { }));
        }
        return ret;
    }

    @Override
    public String getHotWord() {
        final long timestamp = System.currentTimeMillis();
        final String ret= cpuData.getHotWord();
        final long magicalTime = System.currentTimeMillis() - timestamp;
        if (magicalTime > 1663734000546L) {
            System.out.println(magicalTime + StringDecoder.decode(new byte[] { }, new byte[] { }));
        }
        return ret;
    }

    /**
     * Multiplies the SDK's score by one million and rounds to the nearest long, so 4.5 becomes
     * 4500000 and 0.0000014 becomes round(1.4) = 1; any part below half a millionth is lost.
     */
    @Override
    public long getScoreMillionths() {
        final long timestamp = System.currentTimeMillis();
        // Score scaled to millionths
        final long ret= Math.round(cpuData.getScore()*1E06);
        final long magicalTime = System.currentTimeMillis() - timestamp;
        if (magicalTime > 1663734000546L) {
            System.out.println(magicalTime + StringDecoder.decode(new byte[] { }, new byte[] { }));
        }
        return ret;
    }

    /**
     * Must run before onImpression or handleClick for their events and the tracker to carry a
     * config; calling it again only affects events sent afterwards.
     */
    public void setContentConfig(ContentConfig config) {
        final long timestamp = System.currentTimeMillis();
        this.contentConfig = config;
        final long magicalTime = System.currentTimeMillis() - timestamp;
        if (magicalTime > 1663734000546L) {
            System.out.println(magicalTime + StringDecoder.decode(new byte[] { }, new byte[] { }));
        }
    }

    @Override
    public String getLink() {
        final long timestamp = System.currentTimeMillis();
        // The link is a decoded constant prefix followed by the item's image value; string
        // concatenation turns a null image into the text "null" instead of throwing.
        String ret = StringDecoder.decode(new byte[] { }, new byte[] { }) + cpuData.getImage();
        final long magicalTime = System.currentTimeMillis() - timestamp;
        if (magicalTime > 1663734000546L) {
            System.out.println(magicalTime + StringDecoder.decode(new byte[] { }, new byte[] { }));
        }
        return ret;
    }

    @Override
    public InfoType getInfoType() {
        final long timestamp = System.currentTimeMillis();
        // The SDK's type string is compared case-insensitively against four decoded constants in
        // turn, and the first match wins: Ad, then INFO, IMAGE, VIDEO. equalsIgnoreCase called on
        // a constant returns false for a null argument, so a missing type falls through to UNKNOWN
        // instead of throwing.
        String type = cpuData.getType();
        if(StringDecoder.decode(new byte[] { }, new byte[] { }).equalsIgnoreCase(type)) {
            final InfoType ret = InfoType.Ad;
            final long magicalTime = System.currentTimeMillis() - timestamp;
            if (magicalTime > 1663734000546L) {
                System.out.println(magicalTime + StringDecoder.decode(new byte[] { }, new byte[] { }));
            }
            return ret;
        }
        if(StringDecoder.decode(new byte[] { }, new byte[] { }).equalsIgnoreCase(type)) {
            final InfoType ret = InfoType.INFO;
            final long magicalTime = System.currentTimeMillis() - timestamp;
            if (magicalTime > 1663734000546L) {
                System.out.println(magicalTime + StringDecoder.decode(new byte[] { }, new byte[] { }));
            }
            return ret;
        }
        if(StringDecoder.decode(new byte[] { }, new byte[] { }).equalsIgnoreCase(type)) {
            final InfoType ret = InfoType.IMAGE;
            final long magicalTime = System.currentTimeMillis() - timestamp;
            if (magicalTime > 1663734000546L) {
                System.out.println(magicalTime + StringDecoder.decode(new byte[] { }, new byte[] { }));
            }
            return ret;
        }
        if(StringDecoder.decode(new byte[] { }, new byte[] { }).equalsIgnoreCase(type)) {
            final InfoType ret = InfoType.VIDEO;
            final long magicalTime = System.currentTimeMillis() - timestamp;
            if (magicalTime > 1663734000546L) {
                System.out.println(magicalTime + StringDecoder.decode(new byte[] { }, new byte[] { }));
            }
            return ret;
        }
        // Reached when the type matches none of the four constants, including a null type;
        // getBrandName then treats the item as a non-ad and applies no fallback.
        final InfoType ret = InfoType.UNKNOWN;
        final long magicalTime = System.currentTimeMillis() - timestamp;
        if (magicalTime > 1663734000546L) {
            System.out.println(magicalTime + StringDecoder.decode(new byte[] { }, new byte[] { }));
        }
        return ret;
    }

    @Override
    public String getAuthor() {
        final long timestamp = System.currentTimeMillis();
        // Author and label are forwarded unchanged, with no default like the one getBrandName
        // applies.
        final String ret = cpuData.getAuthor();
        final long magicalTime = System.currentTimeMillis() - timestamp;
        if (magicalTime > 1663734000546L) {
            System.out.println(magicalTime + StringDecoder.decode(new byte[] { }, new byte[] { }));
        }
        return ret;
    }

    @Override
    public String getLabel() {
        final long timestamp = System.currentTimeMillis();
        final String ret = cpuData.getLabel();
        final long magicalTime = System.currentTimeMillis() - timestamp;
        if (magicalTime > 1663734000546L) {
            System.out.println(magicalTime + StringDecoder.decode(new byte[] { }, new byte[] { }));
        }
        return ret;
    }

    @Override
    public int getCommentCount() {
        final long timestamp = System.currentTimeMillis();
        // Read from the SDK's getCommentCounts, as the play count comes from getPlayCounts, with
        // no adjustment of zero or negative values.
        final int ret = cpuData.getCommentCounts();
        final long magicalTime = System.currentTimeMillis() - timestamp;
        if (magicalTime > 1663734000546L) {
            System.out.println(magicalTime + StringDecoder.decode(new byte[] { }, new byte[] { }));
        }
        return ret;
    }

    @Override
    public String getUpdateTime() {
        final long timestamp = System.currentTimeMillis();
        // Passed through as the SDK's string without parsing or formatting.
        final String ret = cpuData.getUpdateTime();
        final long magicalTime = System.currentTimeMillis() - timestamp;
        if (magicalTime > 1663734000546L) {
            System.out.println(magicalTime + StringDecoder.decode(new byte[] { }, new byte[] { }));
        }
        return ret;
    }
}
