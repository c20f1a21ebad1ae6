/*
 * Implements AdShowPolicy as a per-day gate that can randomly block repeat shows of an ad key.
 * configure sets the block percentage and the channel ids the gate applies to, enables the gate
 * only when that list is non-empty, and saves the settings through EventDispatcher. onRecord adds
 * a key to the day's seen set when a show status and token arrive for the gated display type, and
 * removes the key for any other outcome. For a seen key on a listed channel, check returns 5 with
 * probability percent; in every other case it returns 0. The seen set is cleared whenever the day
 * of month changes.
 */
package unnamed;

import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;

import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;

/**
 * 按天维度，对“命中ID”的某广告 key 控制显示概率 N%。
 * 业务方通过 configure 配置它。
 */
public class DailyAdGate implements AdShowPolicy {
    /**
     * This value is compared against a random draw from 0 to 99 in check. A value of 0 or below
     * never blocks, and a value of 100 or above always blocks a seen key.
     */
    private int percent; // 0~100
    /**
     * The field holds the caller's list by reference, so later changes to that list affect check's
     * contains test.
     */
    private List<String> allowedIds; // 仅对这些 id 生效

    /**
     * onRecord treats only this status as a show; the interface documents 20001 as Show.
     */
    private final int expectedType = 20001;
    /**
     * onRecord also requires errMsg to equal this decoded token before it counts a status as a
     * show.
     */
    private final String token = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Day of month at the last reset, or -1 until resetDailyIfNeeded first runs.
     */
    private int lastDay = -1;
    /**
     * Keys recorded as shown since the last day change. Because it is a HashSet, a repeated key is
     * stored once.
     */
    private Set<String> seenKeys = new HashSet<>();

    /**
     * Stays false until configure receives a non-empty list. While it is false, check always
     * returns 0 and onRecord does nothing.
     */
    private boolean enabled = false;

    /**
     * 业务方在初始化时（或拉到配置后）调用
     */
    public void configure(int percent, List<String> allowedIds) {
        long t = System.currentTimeMillis();
        this.percent = percent;
        this.allowedIds = allowedIds;
        // A null or empty list disables the gate whatever percent is.
        this.enabled = allowedIds != null && allowedIds.size() > 0;
        // ids holds the list's toString, or a decoded default when the list is null.
        String ids = allowedIds != null ? allowedIds.toString() : StringDecoder.decode(new byte[]{},
                new byte[]{});
        // 记录本次配置
        EventDispatcher.getInstance().save(StringDecoder.decode(new byte[]{},
                new byte[]{}),
                StringDecoder.decode(new byte[]{},
                        new byte[]{}) + percent +
                        StringDecoder.decode(new byte[]{},
                                new byte[]{}) + ids +
                        StringDecoder.decode(new byte[]{},
                                new byte[]{})  + (enabled ? StringDecoder.decode(new byte[]{},
                        new byte[]{}) : StringDecoder.decode(new byte[]{},
                        new byte[]{})) + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
        long e = System.currentTimeMillis()-t;

        if(e > 1663733998122L){
            System.out.println(e + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    /**
     * 判定是否允许展示这个 key 的“意图到展”
     * 返回 5 = 禁止；0 = 放行
     */
    @Override
    public int check(String localKey, String displayType, String sChannel,
                                   boolean isVip, boolean isCancelAd) {
        // Every return path below first computes e from t and runs the same threshold print before
        // returning.
        long t = System.currentTimeMillis();
        // 未启用直接放行
        if (!enabled) {
            long e = System.currentTimeMillis()-t;

            if(e > 1663733998122L){
                System.out.println(e + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return 0;
        }

        // Only the display type named by this decoded constant is gated. Any other type, including
        // null, is allowed at once.
        if (!StringDecoder.decode(new byte[]{},
                new byte[]{}).equals(displayType)) {
            long e = System.currentTimeMillis()-t;

            if(e > 1663733998122L){
                System.out.println(e + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return 0;
        }

        // VIP users and cancelled-ad requests are always allowed, before any channel or key
        // lookup.
        if (isVip || isCancelAd) {
            long e = System.currentTimeMillis()-t;

            if(e > 1663733998122L){
                System.out.println(e + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }

            return 0;
        }

        // 只对命中 ID 的广告生效
        if (TextUtils.isEmpty(sChannel)
                || allowedIds == null || !allowedIds.contains(sChannel)) {
            long e = System.currentTimeMillis()-t;

            if(e > 1663733998122L){
                System.out.println(e + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return 0;
        }

        // This point is reached only for an enabled gate, a matching type, a non-VIP and
        // non-cancelled request, and a listed channel. The daily reset runs first so that a key
        // seen on another day no longer counts.
        resetDailyIfNeeded();
        // 今日已曝光：按概率禁止
        if (seenKeys.contains(keyOf(localKey))) {
            // 随机概率决定是否禁止
            int r = new Random().nextInt(100); // 0~99
            // Example: with percent 30, draws 0 to 29 block the show and draws 30 to 99 only log
            // it, which gives a 30 in 100 chance of blocking.
            if (r < percent) {
                // 命中概率，这次禁止
                EventDispatcher.getInstance().save(StringDecoder.decode(new byte[]{},
                        new byte[]{}), StringDecoder.decode(new byte[]{},
                        new byte[]{}) + localKey);
                long e = System.currentTimeMillis()-t;

                if(e > 1663733998122L){
                    System.out.println(e + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
                // 5 is the block value defined by AdShowPolicy; every other path in check returns
                // 0.
                return 5;
            } else {
                // 随机到 >= percent，未命中概率，仅记录
                EventDispatcher.getInstance().save(StringDecoder.decode(new byte[]{},
                        new byte[]{}), StringDecoder.decode(new byte[]{},
                        new byte[]{}) + localKey);
            }
        }

        long e = System.currentTimeMillis()-t;

        if(e > 1663733998122L){
            System.out.println(e + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        // A key not yet seen today, or a seen key whose draw missed, is allowed.
        return 0;
    }

    @Override
    public void onEvent(String key, String displayType, String sChannel) {
        long t = System.currentTimeMillis();

        long e = System.currentTimeMillis()-t;

        if(e > 1663733998122L){
            System.out.println(e + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    @Override
    public void onRecord(String sChannel, String objectKey,
                                       String displayType, int adStatus, String errMsg) {
        long t = System.currentTimeMillis();
        // onRecord does nothing while the gate is disabled. Unlike check, it never consults
        // allowedIds, so shows on any channel of the gated type enter seenKeys.
        if(!enabled){
            long e = System.currentTimeMillis()-t;

            if(e > 1663733998122L){
                System.out.println(e + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return;
        }
        if(!StringDecoder.decode(new byte[]{},
                new byte[]{}).equals(displayType)){
            long e = System.currentTimeMillis()-t;

            if(e > 1663733998122L){
                System.out.println(e + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return;
        }
        // The reset runs before the add or remove, so the change applies to the current day's set.
        resetDailyIfNeeded();
        // A show needs both the expected status and the exact token in errMsg. Any other status,
        // or the right status with a different message, goes to the removal branch.
        if (adStatus == expectedType && token.equals(errMsg)) {
            // add returns false for a key that is already present, so the first-show record is
            // saved once per key per day.
            if (seenKeys.add(keyOf(objectKey))) {
                // 今天第一次曝光
                EventDispatcher.getInstance().save(StringDecoder.decode(new byte[]{},
                        new byte[]{}), StringDecoder.decode(new byte[]{},
                        new byte[]{}) + objectKey + "   " + sChannel);
            }
        } else {
            // 非曝光状态，从已曝光集合里删除
            if (seenKeys.remove(keyOf(objectKey))) {
                // Removal is logged only when the key was present. For example, a failure for a
                // key shown earlier today clears it, so the next check allows that key without a
                // draw.
                EventDispatcher.getInstance().save(StringDecoder.decode(new byte[]{},
                        new byte[]{}), StringDecoder.decode(new byte[]{},
                        new byte[]{}) + objectKey + "   " + sChannel + adStatus + "  " + errMsg);
            }
        }
        long e = System.currentTimeMillis()-t;

        if(e > 1663733998122L){
            System.out.println(e + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }


    /**
     * The reset compares only Calendar's day of month. Two calls on the 5th of different months
     * therefore see no change, and the seen set is kept.
     */
    private void resetDailyIfNeeded() {
        long t = System.currentTimeMillis();
        int today = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        // The first call only records today's day and does not clear anything.
        if (lastDay == -1) {
            lastDay = today;
        }
        if (lastDay != today) {
            seenKeys.clear();
            lastDay = today;
        }
        long e = System.currentTimeMillis()-t;

        if(e > 1663733998122L){
            System.out.println(e + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    /**
     * Returns the key unchanged, so seenKeys holds the raw keys passed to check and onRecord. A
     * null key is also a valid HashSet entry.
     */
    private String keyOf(String localKey) { long t = System.currentTimeMillis();
        long e = System.currentTimeMillis()-t;

        if(e > 1663733998122L){
            System.out.println(e + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }return localKey; }


}
