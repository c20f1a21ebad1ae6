/*
 * Wraps MediaPlayer so that buffering, completion, prepared, video-size and error callbacks always
 * go first to one internal dispatcher. The dispatcher forwards each event to the external listener
 * if one is set, and otherwise stores the latest event of that type. Setting an external listener
 * through the overridden setters replays any stored event to it once and then drops it. The
 * dispatcher's listener and pending fields are the shared state. release() stops the native player
 * first and then clears only the listeners, leaving stored events in place.
 */
package unnamed;

import android.media.MediaPlayer;

import com.syvetor.vipgift.StringDecoder;

/**
 * 中继媒体播放器：内部始终把自身的分发器注册到{@link MediaPlayer}上。外部监听器设置之前发生的回调事件会被暂存，
 * 待对应的监听器设置后立即补发给它；{@link #release()}之后会清空所有外部监听器。
 */
public class RelayMediaPlayer extends MediaPlayer {
    /**
     * Created by the field initializer, so it is already non-null when the constructor body
     * registers it.
     */
    private final ListenerDispatcher dispatcher = new ListenerDispatcher();

    /**
     * Uses the super setters because the overrides below only change the dispatcher's targets and
     * never reach MediaPlayer; without these calls no callback would arrive at all.
     */
    public RelayMediaPlayer() {
        super.setOnBufferingUpdateListener(dispatcher);
        super.setOnCompletionListener(dispatcher);
        super.setOnVideoSizeChangedListener(dispatcher);
        super.setOnErrorListener(dispatcher);
        super.setOnPreparedListener(dispatcher);
    }

    /**
     * The listener goes to the dispatcher, never to MediaPlayer, and passing null just makes later
     * buffering updates be stored again.
     */
    @Override
    public void setOnBufferingUpdateListener(OnBufferingUpdateListener listener) {


        dispatcher.setBufferingListener(listener);
    }

    @Override
    public void setOnCompletionListener(OnCompletionListener listener) {


        dispatcher.setCompletionListener(listener);
    }

    @Override
    public void setOnPreparedListener(OnPreparedListener listener) {


        dispatcher.setPreparedListener(listener);
    }

    @Override
    public void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener) {


        dispatcher.setVideoSizeListener(listener);
    }

    @Override
    public void setOnErrorListener(OnErrorListener listener) {


        dispatcher.setErrorListener(listener);

    }


    /**
     * super.release() runs first, then the listeners are cleared; pending events are not cleared,
     * so a listener set afterwards can still receive an event stored earlier.
     */
    @Override
    public void release() {


        super.release();
        dispatcher.clearListeners();

    }

    /**
     * 监听器分发器
     */
    private static final class ListenerDispatcher implements OnBufferingUpdateListener, OnCompletionListener, OnErrorListener, OnPreparedListener, OnVideoSizeChangedListener {
        private OnBufferingUpdateListener bufferingListener;
        private OnErrorListener errorListener;
        private OnPreparedListener preparedListener;
        private OnCompletionListener completionListener;
        private OnVideoSizeChangedListener videoSizeListener;


        /**
         * Each holder is allocated once and then overwritten, so only the latest event of each
         * type survives: buffering updates at 30 and then 60 percent with no listener set deliver
         * just 60 when a listener arrives.
         */
        private PendingEvent pendingPrepared, pendingCompletion;
        private PendingError pendingError;
        private PendingBufferingUpdate pendingBuffering;
        private PendingVideoSize pendingVideoSize;


        /**
         * The replay runs synchronously on the caller's thread inside the setter, before it
         * returns.
         */
        private void setBufferingListener(OnBufferingUpdateListener listener) {


            this.bufferingListener = listener;
            if (listener != null && this.pendingBuffering != null) {
                listener.onBufferingUpdate(this.pendingBuffering.player, this.pendingBuffering.percent);
                this.pendingBuffering = null;
            }

        }

        private void setErrorListener(OnErrorListener listener) {


            this.errorListener = listener;
            if (listener != null && this.pendingError != null) {
                listener.onError(this.pendingError.player, this.pendingError.what, this.pendingError.extra);
                this.pendingError = null;
            }

        }

        private void setPreparedListener(OnPreparedListener listener) {


            this.preparedListener = listener;
            if (listener != null && this.pendingPrepared != null) {
                listener.onPrepared(this.pendingPrepared.player);
                this.pendingPrepared = null;
            }

        }

        private void setCompletionListener(OnCompletionListener listener) {


            this.completionListener = listener;
            if (listener != null && this.pendingCompletion != null) {
                listener.onCompletion(this.pendingCompletion.player);
                this.pendingCompletion = null;
            }

        }

        private void setVideoSizeListener(OnVideoSizeChangedListener listener) {


            this.videoSizeListener = listener;
            if (listener != null && this.pendingVideoSize != null) {
                listener.onVideoSizeChanged(this.pendingVideoSize.player, this.pendingVideoSize.width, this.pendingVideoSize.height);
                this.pendingVideoSize = null;
            }

        }

        /**
         * Forwards or stores the update, then logs the percent in both cases.
         */
        @Override
        public void onBufferingUpdate(MediaPlayer arg0, int arg1) {


            if (this.bufferingListener != null) this.bufferingListener.onBufferingUpdate(arg0, arg1);
            else {
                if (this.pendingBuffering == null) this.pendingBuffering = new PendingBufferingUpdate();
                this.pendingBuffering.player = arg0;
                this.pendingBuffering.percent = arg1;
            }

            AppLogger.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + arg1);


        }

        @Override
        public void onCompletion(MediaPlayer mp) {


            if (this.completionListener != null) this.completionListener.onCompletion(mp);
            else {
                if (this.pendingCompletion == null) this.pendingCompletion = new PendingEvent();
                this.pendingCompletion.player = mp;
            }

            AppLogger.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));

        }

        @Override
        public void onPrepared(MediaPlayer mp) {


            if (this.preparedListener != null) this.preparedListener.onPrepared(mp);
            else {
                if (this.pendingPrepared == null) this.pendingPrepared = new PendingEvent();
                this.pendingPrepared.player = mp;
            }

            AppLogger.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));

        }

        @Override
        public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {


            if (this.videoSizeListener != null) this.videoSizeListener.onVideoSizeChanged(mp, width, height);
            else {
                if (this.pendingVideoSize == null) this.pendingVideoSize = new PendingVideoSize();
                this.pendingVideoSize.player = mp;
                this.pendingVideoSize.width = width;
                this.pendingVideoSize.height = height;
            }

            AppLogger.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + width + StringDecoder.decode(new byte[]{}, new byte[]{}) + height);

        }


        /**
         * Logs before dispatching, unlike the other callbacks, which log after.
         */
        @Override
        public boolean onError(MediaPlayer mp, int what, int extra) {

            boolean result;
            AppLogger.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + what + StringDecoder.decode(new byte[]{}, new byte[]{}) + extra);
            // The listener's own return value decides whether MediaPlayer treats the error as
            // handled.
            if (this.errorListener != null) {
                result = this.errorListener.onError(mp, what, extra);
                return result;
            }

            if (this.pendingError == null) this.pendingError = new PendingError();
            this.pendingError.player = mp;
            this.pendingError.what = what;
            this.pendingError.extra = extra;
            // With no listener, the error is stored and reported as unhandled, so the platform
            // goes on to call the completion callback, which this dispatcher also stores if no
            // completion listener is set.
            return false;


        }

        /**
         * Resets only the five listener fields; the pending holders keep their last events.
         */
        private void clearListeners() {

            this.bufferingListener = null;
            this.errorListener = null;
            this.preparedListener = null;
            this.completionListener = null;
            this.videoSizeListener = null;

            AppLogger.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));

        }
    }

    /**
     * Holds the player of a stored event, and subclasses add the event's arguments; prepared and
     * completion events need nothing more.
     */
    private static class PendingEvent {
        protected MediaPlayer player;
    }

    private static final class PendingVideoSize extends PendingEvent {
        private int width;
        private int height;
    }

    private static final class PendingBufferingUpdate extends PendingEvent {
        private int percent;
    }

    private static final class PendingError extends PendingEvent {
        private int what;
        private int extra;
    }

}
