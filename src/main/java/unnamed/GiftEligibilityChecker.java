/*
 * Decides whether the current device may be given a gift, using values kept in ActivityUtils2
 * storage: a stored day number, a count for that day, a stored date string and a JSON list of
 * rules. tryClaimGift reads these values and picks the first rule whose c equals the last
 * character of the Android ID. When asked, it updates and commits the day and count, then passes
 * the rule's a and b, with the day and count, to isGiftAllowed. A missing value, an unmatched
 * rule, a date difference of -1 or a thrown exception gives false, and isGiftAllowed's result
 * depends only on its arguments.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.syvetor.basis.net.NetUtils;
import com.syvetor.basis.utils.ActivityUtils2;
import com.syvetor.basis.utils.AppContext;
import com.syvetor.basis.utils.LogUtils;
import com.syvetor.basis.utils.date.DateFormatUtils;
import com.syvetor.vipgift.StringDecoder;

import java.util.Date;
import java.util.List;

/**
 * 赠送会员次数判断
 */
public class GiftEligibilityChecker {
    public static final String sharedKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * 尝试赠送会员
     * @return 是否有资格赠送
     */

    public static boolean tryClaimGift(boolean increaseDay) {

        ActivityUtils2 neighborKeyService = ActivityUtils2.getInstance(AppContext.getContext());

        /**
         * 获取保存的播放天数
         */
        int recentPlayDay = neighborKeyService.getInt(StringDecoder.decode(new byte[]{}, new byte[]{}), -1);

        /**
         * 获取保存的播放天数中的播放次数
         */
        int recentPlayCount = neighborKeyService.getInt(StringDecoder.decode(new byte[]{}, new byte[]{}), -1);

        /**
         * 获取保存的日期
         */
        String recentPlayTime = neighborKeyService.getString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");

        /**
         * 赠送有效的规则
         */
        String validRules = neighborKeyService.getString( StringDecoder.decode(new byte[]{}, new byte[]{}), "");

        LogUtils.info( StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + recentPlayDay + StringDecoder.decode(new byte[]{}, new byte[]{}) + recentPlayCount + StringDecoder.decode(new byte[]{}, new byte[]{}) + recentPlayTime);
        LogUtils.info( StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + validRules);

        // The defaults -1 and "" passed to the getters mark a value that was never stored, so any
        // one of them missing ends the check before parsing.
        if (TextUtils.isEmpty(recentPlayTime) || recentPlayDay == -1 || recentPlayCount == -1 || TextUtils.isEmpty(validRules)) {
            LogUtils.info( StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            return false;
        }

        try {
            List<DayTimeRule> dayTimeRules = JSON.parseArray(validRules, DayTimeRule.class);
            // A null list is refused here, and an empty list falls through to the unmatched-rule
            // return below.
            if (dayTimeRules == null) {
                LogUtils.info( StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                return false;
            }


            // 获取当前设备ID
            String currentAndroidId = NetUtils.getAndroidId(AppContext.getContext());
            if (TextUtils.isEmpty(currentAndroidId)) {
                LogUtils.info( StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                return false;
            }

            // 获取设备ID最后一位
            String lastChar = currentAndroidId.substring(currentAndroidId.length() - 1);

            Integer coupon = null;
            Integer plays = null;

            // Only the first matching rule counts. For example, an ID ending in "7" takes a and b
            // from the first rule whose c is "7", and any later rules with that c are ignored.
            for (DayTimeRule rule : dayTimeRules) {
                 String randomNumber=lastChar;

                if (randomNumber.equals(rule.c)) {
                    coupon = rule.a;
                    plays = rule.b;
                    LogUtils.info( StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + rule.c + StringDecoder.decode(new byte[]{}, new byte[]{}) + coupon + StringDecoder.decode(new byte[]{}, new byte[]{}) + plays);
                    break;
                }
            }

            // Both values stay null when no rule matched, which gives false without touching the
            // stored day or count.
            if (coupon == null || plays == null) {
                return false;
            }

            String presentDay = DateFormatUtils.formatDate(new Date());
            int days = DateFormatUtils.daysBetween(presentDay,recentPlayTime);

            /**
             * 当前日期与保存日期相差的天数
             */
            LogUtils.info( StringDecoder.decode(new byte[]{}, new byte[]{}),StringDecoder.decode(new byte[]{}, new byte[]{})+presentDay +StringDecoder.decode(new byte[]{}, new byte[]{}) + recentPlayTime  +StringDecoder.decode(new byte[]{}, new byte[]{})+ days );

            if (days == -1) {
                LogUtils.info( StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                return false;
            }
            /**
             * 更新播放天数与次数
             */
            if(increaseDay){

                // The day number is days+1, so a stored date equal to today counts as day 1.
                // Example: stored day 2 with days 1 adds one to the count, say 3 to 4. With days
                // 2, the day becomes 3 and the count resets to 1.
                if (recentPlayDay == (days+1)) {
                    recentPlayCount += 1;
                }else{
                    recentPlayCount=1;
                    recentPlayDay=days+1;
                    // Only the reset branch writes the day. The count is written in both branches
                    // below, and commit saves the day and count together.
                    neighborKeyService.putInt(StringDecoder.decode(new byte[]{}, new byte[]{}),recentPlayDay);

                }
                neighborKeyService.putInt(StringDecoder.decode(new byte[]{}, new byte[]{}),recentPlayCount);
                neighborKeyService.commit();
                LogUtils.info( StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + recentPlayCount  +StringDecoder.decode(new byte[]{}, new byte[]{})+recentPlayDay);
            }

            // The day and count passed here are the updated values when increaseDay is true,
            // otherwise the stored ones.
            boolean result = isGiftAllowed(coupon, plays, recentPlayDay, recentPlayCount);


            LogUtils.debug( StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + result);

            return result;

        } catch (Exception e) {

            e.printStackTrace();

            return false;

        }
    }


    /**
     * 按规则组合判断当前播放天数与次数是否满足条件
     */
    public static boolean isGiftAllowed(int coupon, int plays, int recentPlayDay, int recentPlayCount) {

        boolean result = false;

        if (coupon == 0 && plays == 0) {
            LogUtils.debug( StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            result = (recentPlayDay > 1 && recentPlayCount > 1);
        } else if (coupon == 0 && plays == 1) {
            LogUtils.debug( StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            result = (recentPlayDay > 1 && recentPlayCount == 1);
        } else if (coupon == 0 && plays == 2) {
            LogUtils.debug( StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            result = (recentPlayDay > 1);
        } else if (coupon == 1 && plays == 0) {
            LogUtils.debug( StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            result = (recentPlayDay == 1 && recentPlayCount > 1);
        } else if (coupon == 1 && plays == 1) {
            LogUtils.debug( StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            result = (recentPlayDay == 1 && recentPlayCount == 1);
        } else if (coupon == 1 && plays == 2) {
            LogUtils.debug( StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            result = (recentPlayDay == 1);
        } else if (coupon == 2 && plays == 0) {
            LogUtils.debug( StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            result = (recentPlayCount > 1);
        } else if (coupon == 2 && plays == 1) {
            LogUtils.debug( StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            result = (recentPlayCount == 1);
        } else if (coupon == 2 && plays == 2) {
            LogUtils.debug( StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            result = true;
        }

        return result;
    }

}
