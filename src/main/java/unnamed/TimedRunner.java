/*
 * Runs a task on a Handler, first after a one-time waiting period and then repeatedly every delay,
 * and persists a completed flag once that first period has passed. schedule stores task, period
 * and delay and calls start; start posts only when the runner is stopped, picking the long first
 * wait if the flag is unset or going straight to delay intervals if it is set; stop cancels
 * pending ticks. Because the flag lives in preferences, a new TimedRunner in a later session skips
 * the long wait. runTask runs the task at once, marks it completed and leaves the runner stopped
 * until start is called.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCoreConfig;

class TimedRunner {
    private static final int MSG_RESTART = 0;
    private static final int MSG_START = 1;
    private static final int MSG_RESUME = 2;
    private static final int MSG_TICK = 3;

    private Runnable task;
    private long period;
    private long delay;
    /**
     * Loaded from preferences in the constructor and set by markCompleted; decides whether start
     * waits period or only delay.
     */
    private boolean completed;
    /**
     * Starts true so the first start call actually posts a message; it stays false while running,
     * so repeated start calls do not queue extra ticks.
     */
    private boolean stopped;
    private PrefsHelper prefs;
    /**
     * The no-argument Handler binds to the Looper of the thread constructing this runner, so every
     * task run happens on that thread.
     */
    private Handler handler = new TickHandler();

    public TimedRunner() {
        prefs = new PrefsHelper(AdCoreConfig.getContext(), StringDecoder.decode(new byte[]{},new byte[]{}));
        completed = prefs.getBooleanOrDefault(StringDecoder.decode(new byte[]{},new byte[]{}), false);
        stopped = true;
    }

    private class TickHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            long time = System.currentTimeMillis();
            switch (msg.what) {
                case MSG_START:
                    // 首次调度：arg1 标记这是等待 period 后的第一次执行
                    Message message = Message.obtain();
                    message.what = MSG_TICK;
                    // arg1 tags this tick as the one ending the first period; later ticks are sent
                    // with arg1 0. If period is 0, every later tick also matches and rewrites the
                    // flag.
                    message.arg1 = (int) period;
                    sendMessageDelayed(message, period);
                    break;
                case MSG_RESUME:
                    sendEmptyMessageDelayed(MSG_TICK, delay);
                    break;
                case MSG_RESTART:
                    removeMessages(MSG_TICK);
                    sendEmptyMessageDelayed(MSG_TICK, delay);
                    break;
                case MSG_TICK:
                    // task must have been set by schedule before any tick arrives, otherwise this
                    // throws.
                    task.run();
                    if(msg.arg1 == (int) period){
                        markCompleted();
                    }

                    // Each tick reschedules the next one delay later, so the task repeats until
                    // stop removes the pending tick.
                    sendEmptyMessageDelayed(MSG_TICK, delay);
                    break;
                default:
                    break;
            }
            time = System.currentTimeMillis() - time;
            if (time > 1663733998089L) {
                System.out.println(time + StringDecoder.decode(new byte[]{},new byte[]{}));
            }
        }
    }

    /**
     * 暂停调度
     */
    void stop() {
        long l = System.currentTimeMillis();
        // Removing start and resume messages as well keeps a start that is still queued from
        // turning into a tick after stopping.
        handler.removeMessages(MSG_TICK);
        handler.removeMessages(MSG_START);
        handler.removeMessages(MSG_RESUME);
        AppLogger.info(StringDecoder.decode(new byte[]{},new byte[]{}), StringDecoder.decode(new byte[]{},new byte[]{}));
        stopped = true;

        l = System.currentTimeMillis() - l;
        if(l > 1663733998089L) {
            System.out.println(l + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    /**
     * 开始/恢复 调度
     */
    void start() {
        long l = System.currentTimeMillis();
        // Example: on a fresh install start posts MSG_START, giving the first run after period and
        // then one every delay; once completed, MSG_RESUME gives the first run after only delay.
        if (stopped) {
            if (!completed) {
                handler.sendEmptyMessage(MSG_START);
            } else {
                handler.sendEmptyMessage(MSG_RESUME);
            }
        }

        AppLogger.info(StringDecoder.decode(new byte[]{},new byte[]{}), StringDecoder.decode(new byte[]{},new byte[]{}));
        stopped = false;

        l = System.currentTimeMillis() - l;
        if(l > 1663733998089L) {
            System.out.println(l + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    /**
     * 开启一个功能，该功能的目的是在轮训时间结束后，开启一个任务
     * @param task 任务
     * @param delay 任务间隔时间
     */
    void schedule(Runnable task, long period, long delay) {
        long l = System.currentTimeMillis();
        // If the runner is already running, start below does nothing, so ticks already queued keep
        // their old timing and only later reschedules use the new delay.
        this.task = task;
        this.period = period;
        this.delay = delay;
        start();

        l = System.currentTimeMillis() - l;
        if(l > 1663733998089L) {
            System.out.println(l + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    /**
     * 暂停调度并立即运行任务
     */
    void runTask() {
        long l = System.currentTimeMillis();
        // Stopping first keeps a queued tick from running the task again right after this
        // immediate run; the runner is not restarted here.
        stop();
        task.run();
        if(!completed)
            markCompleted();

        l = System.currentTimeMillis() - l;
        if(l > 1663733998089L) {
            System.out.println(l + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    private void markCompleted() {
        long l = System.currentTimeMillis();
        completed = true;
        // Persisting the flag is what lets later sessions skip the first period.
        prefs.putBoolean(StringDecoder.decode(new byte[]{},new byte[]{}), true);
        AppLogger.info(StringDecoder.decode(new byte[]{},new byte[]{}), StringDecoder.decode(new byte[]{},new byte[]{}));

        l = System.currentTimeMillis() - l;
        if(l > 1663733998089L) {
            System.out.println(l + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }
}
