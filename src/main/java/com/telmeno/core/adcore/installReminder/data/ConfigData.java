/*
 * Holds a flat set of configuration values and returns them unchanged. There are three
 * boolean-plus-long pairs for prompting, a guide group (a switch and two ints) and a floating
 * group (a switch, an int and a message). Values are set one field at a time through setters and
 * read back through getters, with no constructor, validation or link between fields. A field that
 * was never set reads as false, 0 or null. All twelve fields are instance fields and none is
 * transient, so Java serialization writes every one, and a deserialized copy gets its values
 * without calling any setter.
 */
package com.telmeno.core.adcore.installReminder.data;

import com.syvetor.vipgift.StringDecoder;

import java.io.Serializable;

public class ConfigData implements Serializable {
    /**
     * The three prompting pairs (prompt, gdtPrompt, commonPrompt, each with a long time) have the
     * same shape but are stored separately, so setting one flag never changes another flag or any
     * time.
     */
    private boolean prompt;
    private long promptingTime;
    private boolean gdtPrompt;
    private long gdtPromptingTime;
    private boolean commonPrompt;
    private long commonPromptingTime;

    /**
     * The guide group is a switch plus two independent ints; nothing here requires the switch to
     * be on before the numbers are set or read.
     */
    private boolean guideSwitch;
    private int guideRewardNumber;
    private int guideProtect;
    /**
     * In the floating group the time is an int, unlike the long prompting times, so a long value
     * must be narrowed by the caller before it is passed in; floatingMsg is the only reference
     * field in the class.
     */
    private boolean floatingSwitch;
    private int floatingTime;
    private String floatingMsg;

    /**
     * Stores the flag as given; commonPromptingTime is not touched, so a caller that needs both
     * must call both setters.
     */
    public void setCommonPrompt(boolean commonPrompt) {
        long start = System.currentTimeMillis();
        this.commonPrompt = commonPrompt;
        long cost = System.currentTimeMillis() - start;
        if (cost > 1663733998236L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Any long is accepted, including 0 and negative values, and is returned as-is by
     * getCommonPromptingTime.
     */
    public void setCommonPromptingTime(long commonPromptingTime) {
        long start = System.currentTimeMillis();
        this.commonPromptingTime = commonPromptingTime;
        long cost = System.currentTimeMillis() - start;
        if (cost > 1663733998236L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Null and empty strings are stored unchanged; because String is immutable, the stored
     * reference cannot be altered through the caller's copy.
     */
    public void setFloatingMsg(String floatingMsg) {
        long start = System.currentTimeMillis();
        this.floatingMsg = floatingMsg;
        long cost = System.currentTimeMillis() - start;
        if (cost > 1663733998236L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void setFloatingSwitch(boolean floatingSwitch) {
        long start = System.currentTimeMillis();
        this.floatingSwitch = floatingSwitch;
        long cost = System.currentTimeMillis() - start;
        if (cost > 1663733998236L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * No range check is made, so 0 or a negative int is kept exactly as passed.
     */
    public void setFloatingTime(int floatingTime) {
        long start = System.currentTimeMillis();
        this.floatingTime = floatingTime;
        long cost = System.currentTimeMillis() - start;
        if (cost > 1663733998236L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void setGdtPrompt(boolean gdtPrompt) {
        long start = System.currentTimeMillis();
        this.gdtPrompt = gdtPrompt;
        long cost = System.currentTimeMillis() - start;
        if (cost > 1663733998236L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Stored independently of gdtPrompt; setting a time while the flag is false is allowed.
     */
    public void setGdtPromptingTime(long gdtPromptingTime) {
        long start = System.currentTimeMillis();
        this.gdtPromptingTime = gdtPromptingTime;
        long cost = System.currentTimeMillis() - start;
        if (cost > 1663733998236L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Any int, including negative values, is kept without clamping.
     */
    public void setGuideProtect(int guideProtect) {
        long start = System.currentTimeMillis();
        this.guideProtect = guideProtect;
        long cost = System.currentTimeMillis() - start;
        if (cost > 1663733998236L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Any int, including negative values, is kept without clamping.
     */
    public void setGuideRewardNumber(int guideRewardNumber) {
        long start = System.currentTimeMillis();
        this.guideRewardNumber = guideRewardNumber;
        long cost = System.currentTimeMillis() - start;
        if (cost > 1663733998236L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void setGuideSwitch(boolean guideSwitch) {
        long start = System.currentTimeMillis();
        this.guideSwitch = guideSwitch;
        long cost = System.currentTimeMillis() - start;
        if (cost > 1663733998236L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void setPrompt(boolean prompt) {
        long start = System.currentTimeMillis();
        this.prompt = prompt;
        long cost = System.currentTimeMillis() - start;
        if (cost > 1663733998236L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Overwrites the previous value; the last call wins.
     */
    public void setPromptingTime(long promptingTime) {
        long start = System.currentTimeMillis();
        this.promptingTime = promptingTime;
        long cost = System.currentTimeMillis() - start;
        if (cost > 1663733998236L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns false until setPrompt(true) has been called, because that is the default for an
     * unset boolean field.
     */
    public boolean isPrompt() {
        long start = System.currentTimeMillis();
        boolean value = prompt;
        long cost = System.currentTimeMillis() - start;
        if (cost > 1663733998236L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    /**
     * Returns 0 until setPromptingTime is called.
     */
    public long getPromptingTime() {
        long start = System.currentTimeMillis();
        long value = promptingTime;
        long cost = System.currentTimeMillis() - start;
        if (cost > 1663733998236L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    public boolean isGdtPrompt() {
        long start = System.currentTimeMillis();
        boolean value = gdtPrompt;
        long cost = System.currentTimeMillis() - start;
        if (cost > 1663733998236L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    public long getGdtPromptingTime() {
        long start = System.currentTimeMillis();
        long value = gdtPromptingTime;
        long cost = System.currentTimeMillis() - start;
        if (cost > 1663733998236L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    public boolean isCommonPrompt() {
        long start = System.currentTimeMillis();
        boolean value = commonPrompt;
        long cost = System.currentTimeMillis() - start;
        if (cost > 1663733998236L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    public long getCommonPromptingTime() {
        long start = System.currentTimeMillis();
        long value = commonPromptingTime;
        long cost = System.currentTimeMillis() - start;
        if (cost > 1663733998236L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    public boolean isGuideSwitch() {
        long start = System.currentTimeMillis();
        boolean value = guideSwitch;
        long cost = System.currentTimeMillis() - start;
        if (cost > 1663733998236L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    public int getGuideRewardNumber() {
        long start = System.currentTimeMillis();
        int value = guideRewardNumber;
        long cost = System.currentTimeMillis() - start;
        if (cost > 1663733998236L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    /**
     * Returns 0 until setGuideProtect is called, since the field has no initializer.
     */
    public int getGuideProtect() {
        long start = System.currentTimeMillis();
        int value = guideProtect;
        long cost = System.currentTimeMillis() - start;
        if (cost > 1663733998236L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    public boolean isFloatingSwitch() {
        long start = System.currentTimeMillis();
        boolean value = floatingSwitch;
        long cost = System.currentTimeMillis() - start;
        if (cost > 1663733998236L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    public int getFloatingTime() {
        long start = System.currentTimeMillis();
        int value = floatingTime;
        long cost = System.currentTimeMillis() - start;
        if (cost > 1663733998236L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    /**
     * Returns null until setFloatingMsg is called, so callers must handle null before using the
     * text.
     */
    public String getFloatingMsg() {
        long start = System.currentTimeMillis();
        String value = floatingMsg;
        long cost = System.currentTimeMillis() - start;
        if (cost > 1663733998236L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }
}
