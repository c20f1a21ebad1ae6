/*
 * Puts the current slot into one of four test groups by looking up its number in stored id lists.
 * Each list is a delimited string kept in MMKV and cached in a field after the first non-empty
 * read; the setters update both. getTestGroup checks the lists in a fixed order (three, four, then
 * two) and falls back to GROUP_BASE, so a slot listed in several lists gets the first match. The
 * isX helpers each call getTestGroup again and do not cache the group.
 */
package com.syvetor.weather.util;

import android.text.TextUtils;

import com.syvetor.basis.utils.LogUtils;
import com.syvetor.vipgift.StringDecoder;
import com.tencent.mmkv.MMKV;

import unnamed.Identity;

public class UserGroupTestManager {

    public static final int GROUP_BASE = 1;

    public static final int GROUP_TWO = 2;

    public static final int GROUP_C =  3;

    public static final int GROUP_D=  4;

    /**
     * Taken from the holder class, so the single instance is built when UserGroupTestManager
     * itself is initialized.
     */
    private static final UserGroupTestManager instance = InstanceHolder.INSTANCE;

    private final MMKV mmkv;

    /**
     * Cached list strings; a null or empty value makes the matching getter read MMKV again.
     */
    private String groupOneIds;

    private String groupTwoIds;

    private String groupThreeIds;
    private String groupFourIds;


    /**
     * Annotation with no members, applied to the return value of getTestGroup.
     */
    @interface UserGroupTestMode {
    }

    private UserGroupTestManager() {
        mmkv = MMKV.defaultMMKV();
    }

    public static UserGroupTestManager getInstance() {
        return instance;
    }


    public boolean isGroupC() {
        return getTestGroup() == GROUP_C;
    }

    public boolean isGroupD() {
        return getTestGroup() == GROUP_D;
    }

    public boolean isGroupB3() {
        return getTestGroup() == GROUP_TWO;
    }

    public boolean isGroupA10() {
        return getTestGroup() == GROUP_BASE;
    }

    /**
     * 是否在某个实验组中（不是基础组）
     */
    public boolean isTestGroup() {
        // True for GROUP_TWO, GROUP_C and GROUP_D, because getTestGroup returns only these four
        // values.
        return getTestGroup() != GROUP_BASE;
    }

    @UserGroupTestMode
    public int getTestGroup() {

        // This order sets precedence: a slot that appears in both the third and second lists
        // resolves to GROUP_C.
        if (matchesGroupIds(getGroupThreeIds())) {
            LogUtils.a(StringDecoder.decode(new byte[]{}, new byte[]{}),StringDecoder.decode(new byte[]{}, new byte[]{}));
            return GROUP_C;
        }

        if (matchesGroupIds(getGroupFourIds())) {
            LogUtils.a(StringDecoder.decode(new byte[]{}, new byte[]{}),StringDecoder.decode(new byte[]{}, new byte[]{}));

            return GROUP_D;
        }

        if (matchesGroupIds(getGroupTwoIds())) {
            LogUtils.a(StringDecoder.decode(new byte[]{}, new byte[]{}),StringDecoder.decode(new byte[]{}, new byte[]{}));

            return GROUP_TWO;
        }

        // No list matched, including the case where every list is empty.
        LogUtils.a(StringDecoder.decode(new byte[]{}, new byte[]{}),StringDecoder.decode(new byte[]{}, new byte[]{}));
        return GROUP_BASE;
    }

    /**
     * Example: if the slot is 7 and ids splits into 3, 7, 12, the loop matches the second piece
     * and returns true. Matching is exact string equality, so 07 or 7 with spaces around it would
     * not match. Empty or null ids returns false without reading the slot.
     */
    private boolean matchesGroupIds(String ids) {
        if (TextUtils.isEmpty(ids)) {
            return false;
        }

        String slotId = String.valueOf(Identity.currentSlot());
        // split treats its argument as a regular expression, so the decoded separator is read as a
        // pattern, not as literal text.
        String[] idArray = ids.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
        for (String id : idArray) {
            if (slotId.equals(id)) {
                return true;
            }
        }
        return false;
    }

    public String getGroupTwoIds() {
        // An empty cached value triggers another MMKV read, so a stored empty list is read again
        // on each call.
        if (TextUtils.isEmpty(groupTwoIds)) {
            groupTwoIds = mmkv.decodeString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        }
        return groupTwoIds;
    }

    /**
     * Updates the cache and the stored value together, so the next getTestGroup call sees the new
     * list at once.
     */
    public void setGroupTwoIds(String groupTwoIds) {
        this.groupTwoIds = groupTwoIds;
        mmkv.encode(StringDecoder.decode(new byte[]{}, new byte[]{}), groupTwoIds);
    }

    public String getGroupOneIds() {
        if (TextUtils.isEmpty(groupOneIds)) {
            groupOneIds = mmkv.decodeString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        }
        return groupOneIds;
    }

    public void setGroupOneIds(String groupOneIds) {
        this.groupOneIds = groupOneIds;
        mmkv.encode(StringDecoder.decode(new byte[]{}, new byte[]{}), groupOneIds);
    }


    public String getGroupThreeIds() {

        if (TextUtils.isEmpty(groupThreeIds)) {
            groupThreeIds = mmkv.decodeString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        }
        return groupThreeIds;
    }

    public void setGroupThreeIds(String groupThreeIds) {
        this.groupThreeIds = groupThreeIds;
        mmkv.encode(StringDecoder.decode(new byte[]{}, new byte[]{}), groupThreeIds);

    }

    public String getGroupFourIds() {

        if (TextUtils.isEmpty(groupFourIds)) {
            groupFourIds = mmkv.decodeString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        }
        return groupFourIds;
    }

    public void setGroupFourIds(String groupFourIds) {
        this.groupFourIds = groupFourIds;
        mmkv.encode(StringDecoder.decode(new byte[]{}, new byte[]{}), groupFourIds);
    }

    /**
     * The JVM initializes this holder once, on first access, which gives one shared instance
     * without explicit locking.
     */
    private static class InstanceHolder {
        private static final UserGroupTestManager INSTANCE = new UserGroupTestManager();
    }
}
