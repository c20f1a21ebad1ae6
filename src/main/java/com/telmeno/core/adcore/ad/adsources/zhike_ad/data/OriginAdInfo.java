/*
 * Serializable value object that holds five attributes of an ad request: placement, source,
 * source-side slot id, display style and type. Setters and getters move each field in and out, and
 * equals and hashCode compare and hash the same five fields through those getters. Every method
 * takes a millisecond timestamp on entry and, just before returning, prints the elapsed time plus
 * a decoded suffix only if it exceeds a fixed threshold.
 */
package com.telmeno.core.adcore.ad.adsources.zhike_ad.data;

import com.syvetor.vipgift.StringDecoder;

import java.io.Serializable;

/**
 * The class has no constructor, so fields start at 0 or null until the setters run. Equality and
 * hash follow all five fields, so changing any of them after the object is put in a hash set or
 * used as a map key moves it to a different bucket.
 */
public class OriginAdInfo implements Serializable {
    //请求的广告具体位置
    private int adPlacement;

    //广告来源
    private String adSource;
    //广告源的广告位id
    private String ad_source_id;

    //广告显示类型
    private int ad_style;

    //广告类型
    private String adType;

    /**
     * Called by equals on the other object as other.canEqual(this), so a subclass that overrides
     * this to demand its own type makes equality fail in both directions rather than just one.
     */
    protected boolean canEqual(Object o) {
        long startTime = System.currentTimeMillis();
        boolean isInstance = o instanceof OriginAdInfo;
        long elapsed = System.currentTimeMillis() - startTime;
        // The threshold check is repeated in every method and only prints, so it never changes the
        // value returned.
        if (elapsed > 1663733998097L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return isInstance;
    }

    @Override
    public boolean equals(Object o) {
        long startTime = System.currentTimeMillis();
        // Identity shortcut: the same instance is equal to itself without reading any fields.
        if (o == this) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1663733998097L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return true;
        }
        // A null argument fails the instanceof test, so equals(null) returns false instead of
        // throwing.
        if (!(o instanceof OriginAdInfo)) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1663733998097L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        OriginAdInfo info = (OriginAdInfo) o;
        // Asks the other side whether it accepts this object, which keeps equals symmetric when a
        // subclass overrides canEqual.
        if (!info.canEqual(this)) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1663733998097L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        // The two int fields are compared before the strings because they cost no method call on a
        // possibly-null reference.
        if (getAdPlacement() != info.getAdPlacement()) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1663733998097L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        if (getAd_style() != info.getAd_style()) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1663733998097L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        String adSource = getAdSource();
        String otherAdSource = info.getAdSource();
        // Null-safe comparison: two nulls count as equal, null against non-null is unequal,
        // otherwise String.equals decides; the next two checks follow the same rule.
        if (adSource == null ? otherAdSource != null : !adSource.equals(otherAdSource)) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1663733998097L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        String ad_source_id = getAd_source_id();
        String otherAdSourceId = info.getAd_source_id();
        if (ad_source_id == null ? otherAdSourceId != null : !ad_source_id.equals(otherAdSourceId)) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1663733998097L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        String adType = getAdType();
        String otherAdType = info.getAdType();
        if (adType == null ? otherAdType != null : !adType.equals(otherAdType)) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1663733998097L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1663733998097L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    @Override
    public int hashCode() {
        long startTime = System.currentTimeMillis();
        // Hash built by repeated multiply-by-59-and-add; for adPlacement 1 and ad_style 2 this
        // step gives (1+59)*59+2 = 3542. Overflow wraps silently, which hashCode tolerates.
        int result = (getAdPlacement() + 59) * 59 + getAd_style();
        String adSource = getAdSource();
        // A null string contributes 43; with all three strings null the example goes 3542 to
        // 209021, then 12332282, then 727604681.
        result = result * 59 + (adSource == null ? 43 : adSource.hashCode());
        String ad_source_id = getAd_source_id();
        result = result * 59 + (ad_source_id == null ? 43 : ad_source_id.hashCode());
        String adType = getAdType();
        // The ternary is written the other way round but yields the same 43 for null as the two
        // lines above, so equal objects still hash alike.
        result = result * 59 + (adType != null ? adType.hashCode() : 43);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1663733998097L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Setters store the value as given with no range or null check; any int, including 0 or
     * negative values, is accepted.
     */
    public void setAdPlacement(int adPlacement) {
        long startTime = System.currentTimeMillis();
        this.adPlacement = adPlacement;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1663733998097L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Null is stored as is and later makes equals and hashCode take their null branches for this
     * field.
     */
    public void setAdSource(String adSource) {
        long startTime = System.currentTimeMillis();
        this.adSource = adSource;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1663733998097L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void setAdType(String adType) {
        long startTime = System.currentTimeMillis();
        this.adType = adType;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1663733998097L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void setAd_source_id(String ad_source_id) {
        long startTime = System.currentTimeMillis();
        this.ad_source_id = ad_source_id;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1663733998097L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void setAd_style(int ad_style) {
        long startTime = System.currentTimeMillis();
        this.ad_style = ad_style;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1663733998097L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public String toString() {
        long startTime = System.currentTimeMillis();
        // Builds the text by joining decoded separator strings with the five field values in
        // declaration order; string concatenation renders null fields as the word null rather than
        // throwing.
        String s = StringDecoder.decode(new byte[]{}, new byte[]{}) + getAdPlacement()
                + StringDecoder.decode(new byte[]{},
                new byte[]{}) + getAdSource() + StringDecoder.decode(new byte[]{}, new byte[]{})
                + getAd_source_id() + StringDecoder.decode(new byte[]{},
                new byte[]{}) + getAd_style() + StringDecoder.decode(new byte[]{}, new byte[]{}) + getAdType()
                + StringDecoder.decode(new byte[]{}, new byte[]{});
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1663733998097L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return s;
    }

    /**
     * Each getter copies the field into a local before the timing check so the returned value is
     * the one read at entry.
     */
    public int getAdPlacement() {
        long startTime = System.currentTimeMillis();
        int adPlacement = this.adPlacement;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1663733998097L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adPlacement;
    }

    /**
     * Returns the stored reference itself, possibly null.
     */
    public String getAdSource() {
        long startTime = System.currentTimeMillis();
        String adSource = this.adSource;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1663733998097L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adSource;
    }

    public String getAd_source_id() {
        long startTime = System.currentTimeMillis();
        String ad_source_id = this.ad_source_id;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1663733998097L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ad_source_id;
    }

    /**
     * Returns the raw int; 0 means the setter was never called or was called with 0, and the two
     * cannot be told apart.
     */
    public int getAd_style() {
        long startTime = System.currentTimeMillis();
        int ad_style = this.ad_style;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1663733998097L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ad_style;
    }

    /**
     * Read by equals, hashCode and toString, so any override of this getter changes all three.
     */
    public String getAdType() {
        long startTime = System.currentTimeMillis();
        String adType = this.adType;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1663733998097L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adType;
    }
}
