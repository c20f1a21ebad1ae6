/*
 * Places the current user in one of three group states and maps tag strings to color values.
 * getState checks a configured key first, then a cached result, then whether CacheManager is
 * enabled, and finally whether Identity.currentSlot() appears in the id list from
 * UserGroupTestManager. Every outcome except the key match is stored in cachedState, so later
 * calls skip the list lookup. The isMatchedState, isTestState and isDefaultState helpers all go
 * through getState. Instances come only from the holder singleton, since the constructor is
 * private.
 */
package com.syvetor.weather.util;

import android.text.TextUtils;

import com.syvetor.basis.utils.CacheManager;
import com.syvetor.basis.utils.LogUtils;
import com.syvetor.vipgift.StringDecoder;

import unnamed.AppConfig;
import unnamed.Identity;

/**
 * 用户组状态管理类
 */
public class UserGroupState {

    /**
     * 状态常量
     */
    public static final int STATE_DEFAULT = 1;
    public static final int STATE_TEST = 2;
    public static final int STATE_MATCHED = 3;

    /**
     * Never reset once set, so changes to CacheManager or to the group list after the first
     * computation are not seen by later calls.
     */
    private int cachedState = -1; // 缓存的状态，-1 表示尚未计算

    private UserGroupState() {
    }

    /**
     * 获取单例
     */
    public static UserGroupState getInstance() {
        // SingletonHolder is initialized on the first call here, so the instance is built lazily
        // and once, with the JVM's class initialization guarding concurrent first calls.
        return SingletonHolder.instance;
    }

    /**
     * 获取当前用户组状态
     * @return 用户组状态(STATE_DEFAULT、STATE_TEST 或 STATE_MATCHED)
     */
    public int getState() {
        // Runs before the cache on every call, so a key match returns STATE_MATCHED even when a
        // STATE_DEFAULT or STATE_TEST is already stored, and this result is itself never cached.
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(AppConfig.MATCH_KEY)) {
            return STATE_MATCHED;
        }
        // 使用缓存，避免重复计算
        if (cachedState != -1) {
            return cachedState;
        }
        // With the cache manager disabled, the group list is never consulted and the user is fixed
        // in STATE_TEST.
        if (!CacheManager.getInstance().isEnabled()) {
            cachedState = STATE_TEST;
            return cachedState;
        }

        // 获取用户组信息
        String groupOneIds = UserGroupTestManager.getInstance().getGroupOneIds();
        // A null or empty list skips the loop and ends in STATE_DEFAULT.
        if (!TextUtils.isEmpty(groupOneIds)) {
            // 判断当前编号是否在用户组列表内
            String currentSlot = String.valueOf(Identity.currentSlot());
            // String.split treats its argument as a regular expression and drops trailing empty
            // entries. If the list splits into "3" and "7" and currentSlot() is 7, the loop
            // matches on the second entry.
            String[] groupIdArray = groupOneIds.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
            for (String groupId : groupIdArray) {
                // Exact string comparison: an entry with surrounding spaces, such as " 7", does
                // not match slot 7.
                if (currentSlot.equals(groupId)) {
                    LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})+currentSlot);
                    cachedState = STATE_MATCHED;
                    return cachedState;
                }
            }
        }
        // Reached when the list is empty or no entry equals the current slot.
        cachedState = STATE_DEFAULT;
        return cachedState;
    }

    /**
     * 判断是否是正在组内
     * @return true-用户在匹配的用户组内, false-不在匹配的用户组内
     */
    public boolean isMatchedState() {
        // Each helper calls getState again, so the key check repeats on every call while the
        // cached result spares the list lookup.
        return getState() == STATE_MATCHED;
    }

    /**
     * 判断是否是测试组
     * @return true-测试组, false-非测试组
     */
    public boolean isTestState() {
        return getState() == STATE_TEST;
    }

    /**
     * 判断是否是默认组
     * @return true-默认组, false-非默认组
     */
    public boolean isDefaultState() {
        return getState() == STATE_DEFAULT;
    }


    /**
     * 根据标签返回对应的颜色值
     * @param tag 标签名称
     * @return 对应的颜色值，未匹配时返回 0
     */
    public int colorForTag(String tag) {
        // 先按标签确定序号，再映射为颜色值
        int index = 6;
        // hashCode narrows the tag to one case and equals then confirms it. A different string
        // sharing that hash is given index -1 and so color 0. A null tag throws
        // NullPointerException here.
        switch (tag.hashCode()) {
            case 69790:
                if (tag.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    index = 5;
                    break;
                }
                // This reset to -1 recurs in every case, turning a hash collision into the
                // unmatched result.
                index = -1;
                break;
            case 2110130:
                if (tag.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    index = 17;
                    break;
                }
                index = -1;
                break;
            case 2537604:
                if (tag.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    index = 18;
                    break;
                }
                index = -1;
                break;
            case 2664456:
                if (tag.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    index = 19;
                    break;
                }
                index = -1;
                break;
            // This is the only case that keeps the initial index 6, which shares its color with
            // indexes 5, 7 and 8.
            case 305717133:
                if (tag.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    break;
                }
                index = -1;
                break;
            case 306014525:
                if (tag.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    index = 9;
                    break;
                }
                index = -1;
                break;
            case 306057004:
                if (tag.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    index = 13;
                    break;
                }
                index = -1;
                break;
            case 675785344:
                if (tag.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    index = 2;
                    break;
                }
                index = -1;
                break;
            case 899112444:
                if (tag.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    index = 3;
                    break;
                }
                index = -1;
                break;
            case 914632608:
                if (tag.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    index = 7;
                    break;
                }
                index = -1;
                break;
            case 914930000:
                if (tag.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    index = 10;
                    break;
                }
                index = -1;
                break;
            case 914972479:
                if (tag.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    index = 14;
                    break;
                }
                index = -1;
                break;
            case 1516967530:
                if (tag.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    index = 0;
                    break;
                }
                index = -1;
                break;
            case 1665536330:
                if (tag.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    index = 12;
                    break;
                }
                index = -1;
                break;
            case 1665578809:
                if (tag.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    index = 16;
                    break;
                }
                index = -1;
                break;
            case 1821341542:
                if (tag.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    index = 1;
                    break;
                }
                index = -1;
                break;
            case 1842989692:
                if (tag.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    index = 8;
                    break;
                }
                index = -1;
                break;
            case 1843287084:
                if (tag.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    index = 11;
                    break;
                }
                index = -1;
                break;
            case 1843329563:
                if (tag.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    index = 15;
                    break;
                }
                index = -1;
                break;
            case 1990778084:
                if (tag.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    index = 4;
                    break;
                }
                index = -1;
                break;
            // A tag whose hash matches no case also ends at -1.
            default:
                index = -1;
                break;
        }
        // Several indexes collapse to one color: 5 to 8, 9 to 12, 13 to 16, and 17 with 18. For
        // example, a tag given index 10 returns -7630171, the same value as index 12.
        switch (index) {
            case 0:
                return -6959873;
            case 1:
                return -13805710;
            case 2:
                return -7555356;
            case 3:
                return -12557712;
            case 4:
                return -7629404;
            case 5:
            case 6:
            case 7:
            case 8:
                return -9537152;
            case 9:
            case 10:
            case 11:
            case 12:
                return -7630171;
            case 13:
            case 14:
            case 15:
            case 16:
                return -5846273;
            case 17:
            case 18:
                return -4157607;
            case 19:
                return -8205826;
            default:
                // Only index -1 reaches this branch, since every index from 0 to 19 set above has
                // its own case.
                return 0;
        }
    }

    private static class SingletonHolder {
        private static final UserGroupState instance = new UserGroupState();
    }
}
