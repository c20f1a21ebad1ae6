/*
 * Reports a user's progress through a numbered sequence of steps as JSON events sent with
 * WebViewHelper.trackEvent, keeping the position in the shared static currentStage. Most report
 * methods go through sendEvent, which builds the object in buildEvent and returns whether it sent;
 * only on true do they move currentStage. canReport later reads currentStage, lastPayload and two
 * singletons to decide whether reportIfReady sends its single event. All state is static and
 * unsynchronized apart from the AtomicBoolean guard. startTiming and startSecondTiming should run
 * before any method that calls addTiming, or the elapsed values are measured from zero.
 */
package unnamed;

import android.text.TextUtils;

import com.syvetor.basis.utils.CacheManager;
import com.syvetor.basis.utils.LogUtils;
import com.syvetor.basis.utils.WebViewHelper;
import com.syvetor.vipgift.StringDecoder;
import com.syvetor.weather.util.UserGroupTestManager;

import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;
import org.json.JSONObject;

public class UsageTracker {
    /**
     * Tag for the warning logged when sendEvent refuses an event.
     */
    private static final String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});

    // 阶段值
    private static final int stageOne = 1;
    /**
     * Each constant equals the number in its name; a report method sends one value as the event's
     * stage and assigns a different one to currentStage, so the two sequences must be read
     * separately.
     */
    private static final int stageTwo = 2;
    private static final int stageThree = 3;
    private static final int stageFour = 4;
    private static final int stageFive = 5;
    private static final int stageSix = 6;
    private static final int stageSeven = 7;
    private static final int stageEight = 8;
    private static final int stageNine = 9;
    private static final int stageTen = 10;
    private static final int stageEleven = 11;
    private static final int stageTwelve = 12;
    private static final int stageThirteen = 13;
    private static final int stageFourteen = 14;
    private static final int stageFifteen = 15;
    private static final int stageSixteen = 16;
    private static final int stageSeventeen = 17;
    private static final int stageEighteen = 18;
    private static final int stageNineteen = 19;
    private static final int stageTwenty = 20;
    private static final int stageTwentyOne = 21;
    private static final int stageTwentyTwo = 22;
    private static final int stageTwentyThree = 23;
    private static final int stageTwentyFour = 24;
    private static final int stageTwentyFive = 25;
    private static final int stageTwentySix = 26;
    private static final int stageTwentySeven = 27;
    private static final int stageTwentyEight = 28;
    private static final int stageTwentyNine = 29;
    private static final int stageThirty = 30;
    private static final int stageThirtyOne = 31;

    /**
     * Starts at 0 until the first report that moves it, and is read by canReport and isPhase.
     */
    private static int currentStage;//当前用户所在阶段

    /**
     * Set by startTiming and subtracted in addTiming; while it is still 0 the first elapsed value
     * is the raw current time.
     */
    private static long startTime;
    /**
     * Zero means startSecondTiming has not run, and addTiming then leaves out the second elapsed
     * field.
     */
    private static long lastStartTime;
    /**
     * Replaced by setSessionId and written only into the event built by reportPayload.
     */
    private static String sessionId = "";
    /**
     * Null until getCachedFlag first reads CacheManager; after that the first answer is reused for
     * every event.
     */
    private static Boolean cachedFlag = null;

    //上次上报事件的data
    private static String lastPayload = "";
    /**
     * Set once by reportIfReady so its event is attempted at most once per process.
     */
    private static boolean reported = false;

    /**
     * currentStage moves to 1 only when sendEvent accepted the event.
     */
    public static void reportLaunch() {
        if (sendEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), stageOne, "", "")) {
            currentStage = stageOne;
        }
    }

    /**
     * Builds the event directly instead of through sendEvent, so there is no empty-type check; it
     * always sends, attaches timing, and sets currentStage to 4 unconditionally.
     */
    public static void reportCheckin() {
        JSONObject jsonObject = buildEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), stageTwo, "", "");
        addTiming(jsonObject);
        WebViewHelper.trackEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);
        currentStage = stageFour;
    }

    /**
     * Like reportCheckin, it always sends a timed event and always sets currentStage to 3.
     */
    public static void reportStageThree() {
        JSONObject jsonObject = buildEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), stageThree, "", "");
        addTiming(jsonObject);
        WebViewHelper.trackEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);
        currentStage = stageThree;
    }

    public static void reportStageFour() {
        if (sendEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), stageFour, "", "")) {
            currentStage = stageSeven;
        }
        // The session id is replaced even when sendEvent refused the event, so reportPayload sees
        // it either way.
        setSessionId(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static void reportOnOff(boolean isOn) {
        // Both branches are sent as stage 5; only the event type differs.
        String switchEtype = isOn ? StringDecoder.decode(new byte[]{-56,-106,-94,-44,-114,-66,-48,-119,-91,-47,-126,-124,-35,-116,-118,-44,-97,-94,29,-45,-81,-127,-35,-73,-120,-44,-98,-66,-43,-71,-98,-35,-124,-80,-42,-93,-102}, new byte[]{}) : StringDecoder.decode(new byte[]{-56,-106,-94,-44,-114,-66,-48,-119,-91,-47,-126,-124,-35,-116,-118,-44,-97,-94,29,-45,-81,-127,-35,-73,-120,-43,-95,-117,-43,-120,-82,-34,-92,-67,-42,-71,-108}, new byte[]{});
        if (sendEvent(switchEtype, stageFive, "", "")) {
            // On success true leads to stage 8 and false to stage 9.
            if (isOn) {
                currentStage = stageEight;
            } else {
                currentStage = stageNine;
            }
        }
    }

    public static void reportStageSixteenAlt() {
        if (sendEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), stageSix, "", "")) {
            currentStage = stageTen;
        }
    }

    public static void reportToggle(boolean switchState) {
        // Both choices send stage 7; on success true moves to stage 11 and false to stage 12.
        String switchEtype = switchState ? StringDecoder.decode(new byte[]{-54,-117,-125,-41,-120,-84,-48,-101,-86,-48,-112,-75,-35,-116,-118,-44,-97,-94,29,-45,-81,-127,-35,-73,-120,-42,-80,-76,-40,-102,-107}, new byte[]{}) : StringDecoder.decode(new byte[]{-54,-117,-125,-41,-120,-84,-48,-101,-86,-48,-112,-75,-35,-116,-118,-44,-97,-94,29,-45,-81,-127,-35,-73,-120,-43,-66,-89,-41,-113,-80}, new byte[]{});
        if (sendEvent(switchEtype, stageSeven, "", "")) {
            if (switchState) {
                currentStage = stageEleven;
            } else {
                currentStage = stageTwelve;
            }
        }
    }

    public static void reportStageFive() {
        // The third argument becomes the event's content field through buildEvent.
        if (sendEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), 50, StringDecoder.decode(new byte[]{}, new byte[]{}), "")) {
            currentStage = stageThirteen;
        }
        setSessionId(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static void reportChoice(boolean choiceState) {
        String type = StringDecoder.decode(new byte[]{}, new byte[]{});
        String event = StringDecoder.decode(new byte[]{}, new byte[]{});
        String name;
        if (choiceState) {
            // The chosen name goes into the event's type field, since sendEvent passes it to
            // buildEvent as bType.
            name = StringDecoder.decode(new byte[]{-54,-109,-77,-43,-66,-128,-48,-119,-80,-47,-67,-105}, new byte[]{});
        } else {
            name = StringDecoder.decode(new byte[]{-53,-84,-122,-43,-113,-80,-45,-87,-67,-47,-89,-103}, new byte[]{});
        }

        if (sendEvent(type, 51, event, name)) {
            // true leads to stage 14, false to stage 15, and only after a successful send.
            if (choiceState) {
                currentStage = stageFourteen;
            } else {
                currentStage = stageFifteen;
            }
        }
    }

    public static void reportStageEight() {
        if (sendEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), 50, StringDecoder.decode(new byte[]{}, new byte[]{}), "")) {
            currentStage = stageSixteen;
        }
        // As in the other methods sending stage 50, the session id is reset regardless of the send
        // result.
        setSessionId(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static void reportFlag(boolean flag) {
        // The boolean picks which content value is sent; on success true moves to stage 17 and
        // false to 18.
        if (sendEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), 51, StringDecoder.decode(new byte[]{}, new byte[]{}), (flag ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{}))
        )) {
            if (flag) {
                currentStage = stageSeventeen;
            } else {
                currentStage = stageEighteen;
            }
        }
    }

    public static void reportStageNine() {
        if (sendEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), 52, "", "")) {
            currentStage = stageNineteen;
        }
    }

    public static void reportStageTen() {
        if (sendEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), 8, "", "")) {
            currentStage = stageTwenty;
        }
    }

    /**
     * Builds its own object so that sessionId and the payload are included; it skips the
     * empty-type check and always sends.
     */
    public static void reportPayload(String recordPayload) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            // The event carries stage 9 while currentStage becomes 21, the state canReport pairs
            // with lastPayload.
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), stageNine);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), getCachedFlag());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), recordPayload);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), sessionId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        WebViewHelper.trackEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);
        // Both assignments run even if a put threw, so canReport sees this payload whether or not
        // the event was complete.
        currentStage = stageTwentyOne;
        lastPayload = recordPayload;
    }

    /**
     * Read only by reportPayload, so it must be called before that method for the id to appear in
     * its event.
     */
    public static void setSessionId(String session) {
        sessionId = session;
    }

    public static void reportStageEleven() {
        // Stage 22 is one of the states in which canReport allows reportIfReady to send.
        if (sendEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), stageTen, "", "")) {
            currentStage = stageTwentyTwo;
        }
    }

    public static void reportStageTwelve() {
        if (sendEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), 50, StringDecoder.decode(new byte[]{}, new byte[]{}), "")) {
            currentStage = stageTwentyThree;
        }
        setSessionId(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

        public static void reportPick(boolean state) {
        String type = StringDecoder.decode(new byte[]{}, new byte[]{});
        String event = StringDecoder.decode(new byte[]{}, new byte[]{});
        String name;
        if (state) {
            // On success true moves to stage 24 and false to stage 25.
            name = StringDecoder.decode(new byte[]{-54,-70,-127,-43,-76,-120,-36,-78,-67,-36,-126,-83}, new byte[]{});
        } else {
            name = StringDecoder.decode(new byte[]{-53,-79,-77,-43,-71,-101,-45,-126,-117,-47,-89,-104}, new byte[]{});
        }

        if (sendEvent(type, 51, event, name)) {
            if (state) {
                currentStage = stageTwentyFour;
            } else {
                currentStage = stageTwentyFive;
            }
        }
    }

    public static void reportIfReady() {
        // Once a send has been attempted, later calls return here without checking anything.
        if (reported) {
            return;
        }
        if (canReport()) {
            // Set before sending, so a refused event is not retried; when canReport is false the
            // flag stays clear and a later call can try again.
            reported = true;
            if (sendEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), stageEleven, "", "")) {
                currentStage = stageTwentySix;
            }
        }
    }

    // 标记未开启时总是可上报，否则只在特定阶段上报
    private static boolean canReport() {
        // Reads CacheManager live rather than through cachedFlag, so a flag change after the first
        // event still affects this check.
        if (!CacheManager.getInstance().isFlagSet()) {
            return true;
        }
        if (currentStage == stageTwentyTwo) {
            return true;
        }
        // Stage 21 is reached only through reportPayload, so these two checks depend on the
        // payload it last recorded.
        if (currentStage == stageTwentyOne && lastPayload.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            return true;
        }
        if (currentStage == stageTwentyOne && lastPayload.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            return true;
        }
        // Stage 30 is reached by reportOption(false), and counts only for users in the test group.
        if (UserGroupTestManager.getInstance().isTestGroup() && currentStage == stageThirty) {
            return true;
        }
        return false;
    }

    public static void reportStageTwo() {
        // Sends stage 12 but moves currentStage to 2.
        if (sendEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), stageTwelve, "", "")) {
            currentStage = stageTwo;
        }
    }

    public static void reportTagged(String content) {
        // Empty content is left out of the event by buildEvent, and on success currentStage
        // becomes 5.
        if (sendEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), stageThirteen, content, "")) {
            currentStage = stageFive;
        }
    }

    public static void reportContentWithType(String content, String contentType) {
        // Both strings are optional; each is added only when non-empty, and success sets stage 6.
        if (sendEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), stageFourteen, content, contentType)) {
            currentStage = stageSix;
        }
    }

    public static void reportStageFifteen() {
        if (sendEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), stageFifteen, "", "")) {
            currentStage = stageTwentySeven;
        }
    }

    public static void reportStageSeventeen() {
        // Success sets stage 28, and the session id is reset afterwards whatever the result.
        if (sendEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), 50, StringDecoder.decode(new byte[]{}, new byte[]{}), "")) {
            currentStage = stageTwentyEight;
        }
        setSessionId(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static void reportOption(boolean choiceState) {
        String type = StringDecoder.decode(new byte[]{}, new byte[]{});
        String event = StringDecoder.decode(new byte[]{}, new byte[]{});
        String name;
        if (choiceState) {
            name = StringDecoder.decode(new byte[]{-54,-109,-77,-43,-66,-128,-48,-119,-80,-47,-67,-105}, new byte[]{});
        } else {
            name = StringDecoder.decode(new byte[]{-53,-94,-70,-44,-117,-66,-47,-120,-113,-45,-71,-112}, new byte[]{});
        }

        if (sendEvent(type, 51, event, name)) {
            if (choiceState) {
                currentStage = stageTwentyNine;
            } else {
                // Stage 30 lets canReport pass for test-group users when the storage flag is set.
                currentStage = stageThirty;
            }
        }
    }

    public static void reportOnceWithData(String payload) {
        // compareAndSet lets only the first caller across all threads build and send this event;
        // every later call does nothing.
        if (reportGuard.compareAndSet(false, true)) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), stageSixteen);
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), getCachedFlag());
                addTiming(jsonObject);
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), payload);
                // Placed inside the try, so a failed put before it leaves currentStage unchanged
                // while the partly filled event is still sent below.
                currentStage = stageThirtyOne;
            } catch (JSONException e) {
                e.printStackTrace();
            }
            WebViewHelper.trackEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);
        }
    }

    /**
     * 构建并上报事件，etype 为空或 stage 为 0 时不上报
     */
    private static boolean sendEvent(String etype, int stage, String bCont, String bType) {
        // Every caller here passes a nonzero stage, so in practice only an empty or null type
        // makes it return false without sending.
        if (TextUtils.isEmpty(etype) || stage == 0) {
            LogUtils.warn(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            return false;
        }
        // Callers use the true result to advance currentStage, so a refused event leaves their
        // stage untouched.
        JSONObject jsonObject = buildEvent(etype, stage, bCont, bType);
        WebViewHelper.trackEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);
        return true;
    }

    /**
     * Always includes type, stage and the cached flag, and adds the two optional strings only when
     * TextUtils.isEmpty is false, which also skips null; a JSONException is printed and the partly
     * filled object is still returned.
     */
    private static JSONObject buildEvent(String etype, int stage, String bCont, String bType) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), etype);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), stage);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), getCachedFlag());
            if (!TextUtils.isEmpty(bCont)) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bCont);
            }
            if (!TextUtils.isEmpty(bType)) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bType);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    // ===== 录入时间信息
    private static void addTiming(JSONObject recordItem) {
        // Null is ignored so callers can pass any object without checking it.
        if (recordItem == null) {
            return;
        }

        try {
            long currentTime = System.currentTimeMillis();
            // For example, with startTime 1000 and the clock at 4000, the first field is 3000.
            recordItem.put(StringDecoder.decode(new byte[]{}, new byte[]{}), currentTime - startTime);
            // With lastStartTime 0 only the first field is written; with 2500 and the clock at
            // 4000 the second field is 1500.
            if (lastStartTime > 0) {
                recordItem.put(StringDecoder.decode(new byte[]{}, new byte[]{}), currentTime - lastStartTime);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Static and shared by every thread; once true it never resets, so reportOnceWithData sends at
     * most once per process.
     */
    private static final AtomicBoolean reportGuard = new AtomicBoolean(false);

    // ===== 启动计时
    public static void startTiming() {
        LogUtils.debug(StringDecoder.decode(new byte[]{}, new byte[]{}),StringDecoder.decode(new byte[]{}, new byte[]{}) + System.currentTimeMillis());
        // Later addTiming calls measure the first elapsed field from this moment; calling it again
        // restarts that measure.
        startTime = System.currentTimeMillis();
    }

    // ===== 第二次启动计时
    public static void startSecondTiming() {
        LogUtils.debug(StringDecoder.decode(new byte[]{}, new byte[]{}),StringDecoder.decode(new byte[]{}, new byte[]{}) + System.currentTimeMillis());
        // A nonzero value here enables the second elapsed field in addTiming.
        lastStartTime = System.currentTimeMillis();
    }

    /**
     * Reads CacheManager only on the first call; later calls return the stored value even if the
     * flag has since changed.
     */
    private static boolean getCachedFlag() {
        if (cachedFlag == null) {
            cachedFlag = CacheManager.getInstance().isFlagSet();
        }
        return cachedFlag;
    }

    /**
     * Returns true when currentStage equals any of the given values, and false for an empty
     * argument list.
     */
    private static boolean isPhase(int... phases) {
        for (int p : phases) {
            if (currentStage == p) {
                return true;
            }
        }
        return false;
    }

}
