/*
 * Fans each ad lifecycle event out to an optional primary listener first and then to each non-null
 * entry of a listener list, in the list's iteration order. The list is fixed at construction,
 * while the primary listener can be swapped at any time with setListener and affects only events
 * dispatched afterwards. The no-argument show-failure event is turned into an ErrorInfo and routed
 * through the ErrorInfo overload, so both show-failure entry points reach listeners the same way.
 */
package unnamed;

import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.core.IAdListener2;
import com.telmeno.core.adcore.core.bean.ErrorInfo;

import java.util.List;

public class AdListenerGroup implements IAdListener2 {

    /**
     * Kept as passed in rather than copied; a null list means only the primary listener hears
     * events, and null entries inside it are skipped.
     */
    private final List<IAdListener> listeners;
    /**
     * May be null; when set it is always notified before any list entry.
     */
    private IAdListener primaryListener;

    public void setListener(IAdListener listener) {
        this.primaryListener = listener;
    }

    /**
     * Starts with no primary listener, so events reach only the list until setListener is called.
     */
    public AdListenerGroup(List<IAdListener> listeners) {
        this(null, listeners);
    }

    public AdListenerGroup(IAdListener primaryListener, List<IAdListener> listeners) {
        this.primaryListener = primaryListener;
        this.listeners = listeners;
    }

    /**
     * Every dispatch method follows this shape: primary first, then list entries. An exception
     * thrown by one listener propagates out and the remaining listeners are not called.
     */
    public void onAdLoaded() {
        if (primaryListener != null) {
            primaryListener.onAdLoaded();
        }
        if (listeners != null) {
            for (IAdListener listener : listeners) {
                if (listener != null) {
                    listener.onAdLoaded();
                }
            }
        }
    }

    public void onAdFailed(String message) {
        if (primaryListener != null) {
            primaryListener.onAdFailed(message);
        }
        if (listeners != null) {
            for (IAdListener listener : listeners) {
                if (listener != null) {
                    listener.onAdFailed(message);
                }
            }
        }
    }

    public void onAdClicked() {
        if (primaryListener != null) {
            primaryListener.onAdClicked();
        }
        if (listeners != null) {
            for (IAdListener listener : listeners) {
                if (listener != null) {
                    listener.onAdClicked();
                }
            }
        }
    }

    public void onAdShowed() {
        if (primaryListener != null) {
            primaryListener.onAdShowed();
        }
        if (listeners != null) {
            for (IAdListener listener : listeners) {
                if (listener != null) {
                    listener.onAdShowed();
                }
            }
        }
    }

    /**
     * Builds an ErrorInfo with code -500 and an empty message and hands it to the overload below.
     * Because of that, callers of either form end up in the same fan-out.
     */
    public void onAdShowFailed() {
        ErrorInfo errorInfo = new ErrorInfo();
        errorInfo.setCode(-500);
        errorInfo.setMessage("");
        onAdShowFailed(errorInfo);
    }

    public void onAdClosed() {
        if (primaryListener != null) {
            primaryListener.onAdClosed();
        }
        if (listeners != null) {
            for (IAdListener listener : listeners) {
                if (listener != null) {
                    listener.onAdClosed();
                }
            }
        }

    }

    public void onSkippedVideo() {
        if (primaryListener != null) {
            primaryListener.onSkippedVideo();
        }
        if (listeners != null) {
            for (IAdListener listener : listeners) {
                if (listener != null) {
                    listener.onSkippedVideo();
                }
            }
        }

    }

    public void onVideoFinish() {
        if (primaryListener != null) {
            primaryListener.onVideoFinish();
        }
        if (listeners != null) {
            for (IAdListener listener : listeners) {
                if (listener != null) {
                    listener.onVideoFinish();
                }
            }
        }
    }

    @Override
    public void onStimulateSuccess() {
        if (primaryListener != null) {
            primaryListener.onStimulateSuccess();
        }
        if (listeners != null) {
            for (IAdListener listener : listeners) {
                if (listener != null) {
                    listener.onStimulateSuccess();
                }
            }
        }
    }

    @Override
    public void onRewardFinish() {
        if (primaryListener != null) {
            primaryListener.onRewardFinish();
        }
        if (listeners != null) {
            for (IAdListener listener : listeners) {
                if (listener != null) {
                    listener.onRewardFinish();
                }
            }
        }
    }

    /**
     * A listener that implements IAdListener2 receives two callbacks for one failure: first the
     * ErrorInfo overload, then the no-argument onAdShowFailed. A plain IAdListener receives only
     * the no-argument form. For example, a list holding one IAdListener2 and one IAdListener
     * produces three calls in total.
     */
    @Override
    public void onAdShowFailed(ErrorInfo errorInfo) {
        if (primaryListener != null) {
            if (primaryListener instanceof IAdListener2) {
                ((IAdListener2) primaryListener).onAdShowFailed(errorInfo);
            }
            if (primaryListener != null) {
                primaryListener.onAdShowFailed();
            }
        }
        if (listeners != null) {
            for (IAdListener listener : listeners) {
                if (listener != null) {
                    if (listener instanceof IAdListener2) {
                        ((IAdListener2) listener).onAdShowFailed(errorInfo);
                    }
                    if (listener != null) {
                        listener.onAdShowFailed();
                    }
                }
            }
        }
    }
}
