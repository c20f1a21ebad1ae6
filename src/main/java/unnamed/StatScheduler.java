/*
 * Queues stats in a StatCacheWorker and arranges for its flush to run on a new HandlerThread
 * fifteen seconds after a trigger. The scheduled flag merges triggers: while one delayed run is
 * pending, later triggers post nothing more. run clears the flag before flushing, so the next
 * trigger can schedule again. flush calls the worker directly on the caller's thread and skips the
 * delay, while cancelScheduled removes a pending run and drops the handler.
 */
package unnamed;

import android.os.Handler;

import com.syvetor.vipgift.StringDecoder;

import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

/**
 * 数据缓存以及安排延迟请求,等待数据
 */
public final class StatScheduler implements StatRecorder, FlushState, Runnable {

    /**
     * 延迟提交时间
     */
    private static final long FLUSH_DELAY_MILLIS = TimeUnit.SECONDS.toMillis(15);

    /**
     * 单次上传最大数量
     */
    private static final int MAX_BATCH_SIZE = 20;

    /**
     * 缓存,上报逻辑类
     */
    private final StatCacheWorker batcher;

    /**
     * 后台线程的 Handler
     */
    private Handler handler;

    /**
     * 是否已安排延迟执行 run 方法
     */
    private volatile boolean scheduled;

    /**
     * 初始化，进行延期操作,并且发送上报请求
     *
     * @param uploader 数据上传接口
     */
    public StatScheduler(StatUploader uploader) {
        this.batcher = new StatCacheWorker(uploader, this);
        // The handler must exist before onFlushTrigger below posts the delayed run to it.
        this.handler = StatUtils.createHandler(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // At construction the worker is asked to flush and upload at once, and a delayed flush is
        // also queued with TRIGGER_START.
        batcher.requestFlush();
        batcher.requestUpload(TRIGGER_START);
        onFlushTrigger(TRIGGER_START);
    }

    @Override
    public void record(String s, JSONObject jsonObject) {
        batcher.enqueueStat(s, jsonObject);
        // Every recorded stat is followed by an upload request with the batch limit of 20 and a
        // retry trigger, which only schedules a flush if none is pending.
        batcher.requestUpload(MAX_BATCH_SIZE);
        onFlushTrigger(TRIGGER_RETRY);
    }

    @Override
    public void flush() {
        batcher.flush();
    }

    @Override
    public void run() {
        // Cleared before flushing, so a trigger raised during the flush can schedule the next run.
        scheduled = false;
        batcher.flush();
    }

    @Override
    public void onFlushTrigger(int trigger) {
        StatUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}) + trigger);
        // For example, with records at 0 s and 5 s, the first posts a run for 15 s and the second
        // returns here, so one flush covers both.
        if (scheduled) {
            return;
        }
        scheduled = true;

        StatUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}) + trigger);
        //延迟 15 秒执行
        handler.postDelayed(this, FLUSH_DELAY_MILLIS);
    }

    public void enqueue(JSONObject json) {
        batcher.enqueueJson(json);
    }

    public void cancelScheduled() {
        //判断延时任务是否存在
        if (scheduled && this.handler != null) {
            this.handler.removeCallbacks(this);
            this.handler = null;
        }

    }
}
