/*
 * Every method is a no-op and getVideoUrl returns null. Behavior exists only in subclasses that
 * override these hooks, which receive positions and player error codes.
 */
package unnamed;

/**
 * 自定义播放器的视频事件上报：基类没有视频地址，也不上报；包着广告视频的子类把事件交给广告 SDK
 */
public class VideoReporter {

    public String getVideoUrl() {
        return null;
    }

    public void reportPause(long pos) {
    }

    public void reportContinue(long pos) {
    }

    public void reportFinish() {
    }

    public void reportBreak(long pos) {
    }

    public void reportAutoStart() {
    }

    public void reportStartError(int code, int extra) {
    }

    public void reportError(long pos, int code, int extra) {
    }
}
