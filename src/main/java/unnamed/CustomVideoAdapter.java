/*
 * Adapts an SDK custom-video handle to VideoReporter so player events are reported back to the
 * SDK; each report method forwards its position and error codes unchanged and does nothing when
 * the handle is null.
 */
package unnamed;

import com.bykv.vk.openvk.TTVfObject;

public class CustomVideoAdapter extends VideoReporter {

    /**
     * Set only in the constructor and may be null.
     */
    private TTVfObject.CustomizeVideo video;

    public CustomVideoAdapter(TTVfObject.CustomizeVideo video) {
        this.video = video;
    }

    @Override
    public String getVideoUrl() {
        // With no handle, the URL comes from VideoReporter's own implementation instead.
        if (video != null) {
            return video.getVideoUrl();
        }
        return super.getVideoUrl();
    }

    @Override
    public void reportPause(long pos) {
        if (video != null) {
            video.reportVideoPause(pos);
        }
    }

    @Override
    public void reportContinue(long pos) {
        if (video != null) {
            video.reportVideoContinue(pos);
        }
    }

    @Override
    public void reportFinish() {
        if (video != null) {
            video.reportVideoFinish();
        }
    }

    @Override
    public void reportBreak(long pos) {
        if (video != null) {
            video.reportVideoBreak(pos);
        }
    }

    @Override
    public void reportAutoStart() {
        if (video != null) {
            video.reportVideoAutoStart();
        }
    }

    @Override
    public void reportStartError(int code, int extra) {
        if (video != null) {
            video.reportVideoStartError(code, extra);
        }
    }

    @Override
    public void reportError(long pos, int code, int extra) {
        if (video != null) {
            video.reportVideoError(pos, code, extra);
        }
    }
}
