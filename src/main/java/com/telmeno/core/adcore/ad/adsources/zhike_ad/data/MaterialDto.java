/*
 * Holds seven fields of one material item (detail, icons, image, label, video, a numeric id and
 * button text) as a plain Serializable value object filled through setters and read through
 * getters. equals and hashCode read every field through the getters rather than the fields
 * directly, so both see getButton's fallback text in place of a null or empty button. equals calls
 * canEqual on the other object before comparing fields, so a subclass can refuse equality in both
 * directions. Each method reads System.currentTimeMillis before and after its work and prints a
 * message only when the difference exceeds a fixed threshold.
 */
package com.telmeno.core.adcore.ad.adsources.zhike_ad.data;

import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;

import java.io.Serializable;

/**
 * No field is transient, so default Java serialization writes all seven fields, including a null
 * or empty button as stored rather than its getter fallback.
 */
public class MaterialDto implements Serializable {
    /**
     * None of the string fields checks its format on set; any may hold null, and equals and
     * hashCode treat null as a value of its own.
     */
    private String detail;
    private String icons;
    private String image;
    private String label;
    private String video;
    /**
     * A primitive that starts at 0 until setId runs, so two fresh objects already agree on id.
     */
    private int id;
    /**
     * Holds the raw text passed to setButton; all readers in this class go through getButton,
     * which may replace it.
     */
    private String button;

    /**
     * Returns true only when other is a MaterialDto or subclass; equals calls it on the other
     * object so a subclass that overrides it can decline to equal a plain MaterialDto.
     */
    protected boolean canEqual(Object other) {
        long start = System.currentTimeMillis();
        // instanceof is false for null, so canEqual(null) returns false without throwing.
        boolean result = other instanceof MaterialDto;
        long end = System.currentTimeMillis();
        // Every method uses this pattern: end minus start is the elapsed milliseconds, and the
        // message is built and printed only when it exceeds the literal; otherwise the result
        // passes through unchanged.
        if (end - start > 1663733998097L) {
            StringBuilder message = new StringBuilder();
            byte[] logKey = new byte[0];
            byte[] logData = new byte[0];
            System.out.println(message.append(end - start).append(StringDecoder.decode(logKey, logData)).toString());
        }

        return result;
    }

    /**
     * Compares id first, then button, detail, icons, image, label and video, returning false at
     * the first mismatch and true only after all seven agree.
     */
    @Override
    public boolean equals(Object o) {
        long start = System.currentTimeMillis();
        boolean result;
        // Same reference returns true at once, without calling canEqual or any getter.
        if (o == this) {
            result = true;
            long end = System.currentTimeMillis();
            if (end - start > 1663733998097L) {
                StringBuilder message = new StringBuilder();
                byte[] logKey = new byte[0];
                byte[] logData = new byte[0];
                System.out.println(message.append(end - start).append(StringDecoder.decode(logKey, logData)).toString());
            }

            return result;
        } else if (!(o instanceof MaterialDto)) {
            result = false;
            long end = System.currentTimeMillis();
            if (end - start > 1663733998097L) {
                StringBuilder message = new StringBuilder();
                byte[] logKey = new byte[0];
                byte[] logData = new byte[0];
                System.out.println(message.append(end - start).append(StringDecoder.decode(logKey, logData)).toString());
            }

            return result;
        } else {
            MaterialDto other = (MaterialDto) o;
            // Asks the other object, not this one, whether it accepts this as comparable; with an
            // overriding subclass, a.equals(b) and b.equals(a) then both fail instead of
            // disagreeing.
            if (!other.canEqual(this)) {
                result = false;
                long end = System.currentTimeMillis();
                if (end - start > 1663733998097L) {
                    StringBuilder message = new StringBuilder();
                    byte[] logKey = new byte[0];
                    byte[] logData = new byte[0];
                    System.out.println(message.append(end - start).append(StringDecoder.decode(logKey, logData)).toString());
                }

                return result;
            } else if (this.getId() != other.getId()) {
                result = false;
                long end = System.currentTimeMillis();
                if (end - start > 1663733998097L) {
                    StringBuilder message = new StringBuilder();
                    byte[] logKey = new byte[0];
                    byte[] logData = new byte[0];
                    System.out.println(message.append(end - start).append(StringDecoder.decode(logKey, logData)).toString());
                }

                return result;
            } else {
                // Uses getButton on both sides, so a null and an empty button are each replaced by
                // the result of the same decode call before the comparison.
                Object mine = this.getButton();
                Object theirs = other.getButton();
                // Each field follows one rule: both null counts as a match and falls through to
                // the next field; one null and one not returns false.
                if (mine == null) {
                    if (theirs != null) {
                        result = false;
                        long end = System.currentTimeMillis();
                        if (end - start > 1663733998097L) {
                            StringBuilder message = new StringBuilder();
                            byte[] logKey = new byte[0];
                            byte[] logData = new byte[0];
                            System.out.println(message.append(end - start).append(StringDecoder.decode(logKey, logData)).toString());
                        }

                        return result;
                    }
                } else if (!((String) mine).equals(theirs)) {
                    result = false;
                    long end = System.currentTimeMillis();
                    if (end - start > 1663733998097L) {
                        StringBuilder message = new StringBuilder();
                        byte[] logKey = new byte[0];
                        byte[] logData = new byte[0];
                        System.out.println(message.append(end - start).append(StringDecoder.decode(logKey, logData)).toString());
                    }

                    return result;
                }

                // The same local pair is reused for each field; the comparison for detail is raw,
                // with no fallback as with button.
                mine = this.getDetail();
                theirs = other.getDetail();
                if (mine == null) {
                    if (theirs != null) {
                        result = false;
                        long end = System.currentTimeMillis();
                        if (end - start > 1663733998097L) {
                            StringBuilder message = new StringBuilder();
                            byte[] logKey = new byte[0];
                            byte[] logData = new byte[0];
                            System.out.println(message.append(end - start).append(StringDecoder.decode(logKey, logData)).toString());
                        }

                        return result;
                    }
                } else if (!((String) mine).equals(theirs)) {
                    result = false;
                    long end = System.currentTimeMillis();
                    if (end - start > 1663733998097L) {
                        StringBuilder message = new StringBuilder();
                        byte[] logKey = new byte[0];
                        byte[] logData = new byte[0];
                        System.out.println(message.append(end - start).append(StringDecoder.decode(logKey, logData)).toString());
                    }

                    return result;
                }

                // icons compared under the same null rule as the fields above.
                mine = this.getIcons();
                theirs = other.getIcons();
                if (mine == null) {
                    if (theirs != null) {
                        result = false;
                        long end = System.currentTimeMillis();
                        if (end - start > 1663733998097L) {
                            StringBuilder message = new StringBuilder();
                            byte[] logKey = new byte[0];
                            byte[] logData = new byte[0];
                            System.out.println(message.append(end - start).append(StringDecoder.decode(logKey, logData)).toString());
                        }

                        return result;
                    }
                } else if (!((String) mine).equals(theirs)) {
                    result = false;
                    long end = System.currentTimeMillis();
                    if (end - start > 1663733998097L) {
                        StringBuilder message = new StringBuilder();
                        byte[] logKey = new byte[0];
                        byte[] logData = new byte[0];
                        System.out.println(message.append(end - start).append(StringDecoder.decode(logKey, logData)).toString());
                    }

                    return result;
                }

                // image compared under the same null rule.
                mine = this.getImage();
                theirs = other.getImage();
                if (mine == null) {
                    if (theirs != null) {
                        result = false;
                        long end = System.currentTimeMillis();
                        if (end - start > 1663733998097L) {
                            StringBuilder message = new StringBuilder();
                            byte[] logKey = new byte[0];
                            byte[] logData = new byte[0];
                            System.out.println(message.append(end - start).append(StringDecoder.decode(logKey, logData)).toString());
                        }

                        return result;
                    }
                } else if (!((String) mine).equals(theirs)) {
                    result = false;
                    long end = System.currentTimeMillis();
                    if (end - start > 1663733998097L) {
                        StringBuilder message = new StringBuilder();
                        byte[] logKey = new byte[0];
                        byte[] logData = new byte[0];
                        System.out.println(message.append(end - start).append(StringDecoder.decode(logKey, logData)).toString());
                    }

                    return result;
                }

                // label compared under the same null rule.
                mine = this.getLabel();
                theirs = other.getLabel();
                if (mine == null) {
                    if (theirs != null) {
                        result = false;
                        long end = System.currentTimeMillis();
                        if (end - start > 1663733998097L) {
                            StringBuilder message = new StringBuilder();
                            byte[] logKey = new byte[0];
                            byte[] logData = new byte[0];
                            System.out.println(message.append(end - start).append(StringDecoder.decode(logKey, logData)).toString());
                        }

                        return result;
                    }
                } else if (!((String) mine).equals(theirs)) {
                    result = false;
                    long end = System.currentTimeMillis();
                    if (end - start > 1663733998097L) {
                        StringBuilder message = new StringBuilder();
                        byte[] logKey = new byte[0];
                        byte[] logData = new byte[0];
                        System.out.println(message.append(end - start).append(StringDecoder.decode(logKey, logData)).toString());
                    }

                    return result;
                }

                // video is the last field checked; passing it means all seven fields matched.
                mine = this.getVideo();
                theirs = other.getVideo();
                if (mine == null) {
                    if (theirs != null) {
                        result = false;
                        long end = System.currentTimeMillis();
                        if (end - start > 1663733998097L) {
                            StringBuilder message = new StringBuilder();
                            byte[] logKey = new byte[0];
                            byte[] logData = new byte[0];
                            System.out.println(message.append(end - start).append(StringDecoder.decode(logKey, logData)).toString());
                        }

                        return result;
                    }
                } else if (!((String) mine).equals(theirs)) {
                    result = false;
                    long end = System.currentTimeMillis();
                    if (end - start > 1663733998097L) {
                        StringBuilder message = new StringBuilder();
                        byte[] logKey = new byte[0];
                        byte[] logData = new byte[0];
                        System.out.println(message.append(end - start).append(StringDecoder.decode(logKey, logData)).toString());
                    }

                    return result;
                }

                // Reached only after every field check fell through, so true here means full field
                // equality.
                result = true;
                long end = System.currentTimeMillis();
                if (end - start > 1663733998097L) {
                    StringBuilder message = new StringBuilder();
                    byte[] logKey = new byte[0];
                    byte[] logData = new byte[0];
                    System.out.println(message.append(end - start).append(StringDecoder.decode(logKey, logData)).toString());
                }

                return result;
            }
        }
    }

    /**
     * Folds the same seven values that equals compares, in the same order and through the same
     * getters, so objects equal by equals get the same hash.
     */
    @Override
    public int hashCode() {
        long start = System.currentTimeMillis();
        // Starts from 1 and multiplies by 59 at each step; with id 2 the first step gives 1 * 59 +
        // 2 = 61.
        byte seed = 1;
        int hash = seed * 59 + this.getId();
        Object value = this.getButton();
        // A null field contributes 43 in place of a string hash; continuing the example with a
        // null button gives 61 * 59 + 43 = 3642.
        int result = hash * 59 + (value == null ? 43 : ((String) value).hashCode());
        value = this.getDetail();
        // int arithmetic wraps on overflow, so after a few steps the running value can be
        // negative; that is allowed for a hash.
        result = result * 59 + (value == null ? 43 : ((String) value).hashCode());
        value = this.getIcons();
        result = result * 59 + (value == null ? 43 : ((String) value).hashCode());
        value = this.getImage();
        result = result * 59 + (value == null ? 43 : ((String) value).hashCode());
        value = this.getLabel();
        result = result * 59 + (value == null ? 43 : ((String) value).hashCode());
        value = this.getVideo();
        // video is folded last; any change to the field order here must match equals only in
        // fields, but changing the order changes every stored hash value.
        int finalHash = result * 59 + (value == null ? 43 : ((String) value).hashCode());
        long end = System.currentTimeMillis();
        if (end - start > 1663733998097L) {
            StringBuilder message = new StringBuilder();
            byte[] logKey = new byte[0];
            byte[] logData = new byte[0];
            System.out.println(message.append(end - start).append(StringDecoder.decode(logKey, logData)).toString());
        }

        return finalHash;
    }

    /**
     * Stores the value as given, including null or empty; the fallback is applied on read in
     * getButton, not here.
     */
    public void setButton(String button) {
        long start = System.currentTimeMillis();
        this.button = button;
        long end = System.currentTimeMillis();
        if (end - start > 1663733998096L) {
            StringBuilder message = new StringBuilder();
            byte[] logKey = new byte[0];
            byte[] logData = new byte[0];
            System.out.println(message.append(end - start).append(StringDecoder.decode(logKey, logData)).toString());
        }

    }

    /**
     * Stores detail unchanged; null is accepted and compared as null by equals.
     */
    public void setDetail(String detail) {
        long start = System.currentTimeMillis();
        this.detail = detail;
        long end = System.currentTimeMillis();
        if (end - start > 1663733998096L) {
            StringBuilder message = new StringBuilder();
            byte[] logKey = new byte[0];
            byte[] logData = new byte[0];
            System.out.println(message.append(end - start).append(StringDecoder.decode(logKey, logData)).toString());
        }

    }

    /**
     * Stores icons unchanged with no check on content.
     */
    public void setIcons(String icons) {
        long start = System.currentTimeMillis();
        this.icons = icons;
        long end = System.currentTimeMillis();
        if (end - start > 1663733998097L) {
            StringBuilder message = new StringBuilder();
            byte[] logKey = new byte[0];
            byte[] logData = new byte[0];
            System.out.println(message.append(end - start).append(StringDecoder.decode(logKey, logData)).toString());
        }

    }

    /**
     * Any int is accepted, including 0 and negative values.
     */
    public void setId(int id) {
        long start = System.currentTimeMillis();
        this.id = id;
        long end = System.currentTimeMillis();
        if (end - start > 1663733998097L) {
            StringBuilder message = new StringBuilder();
            byte[] logKey = new byte[0];
            byte[] logData = new byte[0];
            System.out.println(message.append(end - start).append(StringDecoder.decode(logKey, logData)).toString());
        }

    }

    /**
     * Stores image unchanged with no check on content.
     */
    public void setImage(String image) {
        long start = System.currentTimeMillis();
        this.image = image;
        long end = System.currentTimeMillis();
        if (end - start > 1663733998097L) {
            StringBuilder message = new StringBuilder();
            byte[] logKey = new byte[0];
            byte[] logData = new byte[0];
            System.out.println(message.append(end - start).append(StringDecoder.decode(logKey, logData)).toString());
        }

    }

    /**
     * Stores label unchanged with no check on content.
     */
    public void setLabel(String label) {
        long start = System.currentTimeMillis();
        this.label = label;
        long end = System.currentTimeMillis();
        if (end - start > 1663733998097L) {
            StringBuilder message = new StringBuilder();
            byte[] logKey = new byte[0];
            byte[] logData = new byte[0];
            System.out.println(message.append(end - start).append(StringDecoder.decode(logKey, logData)).toString());
        }

    }

    /**
     * Stores video unchanged with no check on content.
     */
    public void setVideo(String video) {
        long start = System.currentTimeMillis();
        this.video = video;
        long end = System.currentTimeMillis();
        if (end - start > 1663733998097L) {
            StringBuilder message = new StringBuilder();
            byte[] logKey = new byte[0];
            byte[] logData = new byte[0];
            System.out.println(message.append(end - start).append(StringDecoder.decode(logKey, logData)).toString());
        }

    }

    /**
     * Builds the text by alternating a decoded separator with each field value, then closes with
     * one more decoded piece; id is appended last even though equals checks it first.
     */
    @Override
    public String toString() {
        long start = System.currentTimeMillis();
        // The first decoded piece precedes button, which comes from getButton, so the printed
        // button is the fallback text when the field is null or empty.
        StringBuilder builder = (new StringBuilder()).append(StringDecoder.decode(new byte[0], new byte[0])).append(this.getButton());
        byte[] key = new byte[0];
        byte[] data = new byte[0];
        // Each key and data pair is rebuilt before every decode call; StringBuilder.append writes
        // the word null for a null field.
        StringBuilder chained = builder.append(StringDecoder.decode(key, data)).append(this.getDetail());
        key = new byte[0];
        data = new byte[0];
        chained = chained.append(StringDecoder.decode(key, data)).append(this.getIcons());
        key = new byte[0];
        data = new byte[0];
        chained = chained.append(StringDecoder.decode(key, data)).append(this.getImage());
        key = new byte[0];
        data = new byte[0];
        chained = chained.append(StringDecoder.decode(key, data)).append(this.getLabel());
        key = new byte[0];
        data = new byte[0];
        chained = chained.append(StringDecoder.decode(key, data)).append(this.getVideo());
        key = new byte[0];
        data = new byte[0];
        // id is appended as its decimal digits through append(int).
        builder = chained.append(StringDecoder.decode(key, data)).append(this.getId());
        key = new byte[0];
        data = new byte[0];
        // The final decode call adds trailing text after id before the builder is turned into a
        // String.
        String result = builder.append(StringDecoder.decode(key, data)).toString();
        long end = System.currentTimeMillis();
        if (end - start > 1663733998097L) {
            StringBuilder message = new StringBuilder();
            byte[] logKey = new byte[0];
            byte[] logData = new byte[0];
            System.out.println(message.append(end - start).append(StringDecoder.decode(logKey, logData)).toString());
        }

        return result;
    }

    /**
     * Returns the stored detail as is, null included; no fallback applies, unlike getButton.
     */
    public String getDetail() {
        long start = System.currentTimeMillis();
        String result = this.detail;
        long end = System.currentTimeMillis();
        if (end - start > 1663733998096L) {
            StringBuilder message = new StringBuilder();
            byte[] logKey = new byte[0];
            byte[] logData = new byte[0];
            System.out.println(message.append(end - start).append(StringDecoder.decode(logKey, logData)).toString());
        }

        return result;
    }

    /**
     * Returns the stored icons as is, null included.
     */
    public String getIcons() {
        long start = System.currentTimeMillis();
        String result = this.icons;
        long end = System.currentTimeMillis();
        if (end - start > 1663733998096L) {
            StringBuilder message = new StringBuilder();
            byte[] logKey = new byte[0];
            byte[] logData = new byte[0];
            System.out.println(message.append(end - start).append(StringDecoder.decode(logKey, logData)).toString());
        }

        return result;
    }

    /**
     * Returns the stored image as is, null included.
     */
    public String getImage() {
        long start = System.currentTimeMillis();
        String result = this.image;
        long end = System.currentTimeMillis();
        if (end - start > 1663733998096L) {
            StringBuilder message = new StringBuilder();
            byte[] logKey = new byte[0];
            byte[] logData = new byte[0];
            System.out.println(message.append(end - start).append(StringDecoder.decode(logKey, logData)).toString());
        }

        return result;
    }

    /**
     * Returns the stored label as is, null included.
     */
    public String getLabel() {
        long start = System.currentTimeMillis();
        String result = this.label;
        long end = System.currentTimeMillis();
        if (end - start > 1663733998096L) {
            StringBuilder message = new StringBuilder();
            byte[] logKey = new byte[0];
            byte[] logData = new byte[0];
            System.out.println(message.append(end - start).append(StringDecoder.decode(logKey, logData)).toString());
        }

        return result;
    }

    /**
     * Returns the stored video as is, null included.
     */
    public String getVideo() {
        long start = System.currentTimeMillis();
        String result = this.video;
        long end = System.currentTimeMillis();
        if (end - start > 1663733998096L) {
            StringBuilder message = new StringBuilder();
            byte[] logKey = new byte[0];
            byte[] logData = new byte[0];
            System.out.println(message.append(end - start).append(StringDecoder.decode(logKey, logData)).toString());
        }

        return result;
    }

    /**
     * Returns the stored id, 0 when setId has not been called.
     */
    public int getId() {
        long start = System.currentTimeMillis();
        int result = this.id;
        long end = System.currentTimeMillis();
        if (end - start > 1663733998096L) {
            StringBuilder message = new StringBuilder();
            byte[] logKey = new byte[0];
            byte[] logData = new byte[0];
            System.out.println(message.append(end - start).append(StringDecoder.decode(logKey, logData)).toString());
        }

        return result;
    }

    /**
     * TextUtils.isEmpty is true for both null and a zero-length string, so both cases take the
     * decoded fallback; the fallback is decoded again on every call rather than stored, and
     * equals, hashCode and toString all see this value instead of the raw field.
     */
    public String getButton() {
        long start = System.currentTimeMillis();
        // Falls back to a default text when no button text is set
        String result = TextUtils.isEmpty(this.button) ? StringDecoder.decode(new byte[0], new byte[0]) : this.button;
        long end = System.currentTimeMillis();
        if (end - start > 1663733998096L) {
            StringBuilder message = new StringBuilder();
            byte[] logKey = new byte[0];
            byte[] logData = new byte[0];
            System.out.println(message.append(end - start).append(StringDecoder.decode(logKey, logData)).toString());
        }

        return result;
    }
}
