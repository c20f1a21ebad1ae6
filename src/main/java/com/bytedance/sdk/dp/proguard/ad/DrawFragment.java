/*
 * Runs a vertically paged feed screen that shows items and ads one page at a time. It builds four
 * ad request configurations, connects a DrawAdapter to a VerticalViewPager, and fills or replaces
 * the adapter's data when the presenter calls back through onDataLoaded and onDataRefreshed. The
 * lifecycle hooks run in this order: initContent, initViews, loadInitialData, then onShow and
 * onActivated on each appearance, and releaseResources and destroy at teardown. Along the way they
 * register listeners and choose the first data source: outside items, the preload cache, the
 * offline cache or a network refresh. A main-looper handler runs delayed work keyed by message
 * codes 100 to 104, and contentType and drawParams.mRole gate most paths, with the USER role
 * blocking loading, scrolling and refresh.
 */
package com.bytedance.sdk.dp.proguard.ad;

import android.content.Context;
import android.database.DataSetObserver;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.bytedance.sdk.dp.DPLuck;
import com.bytedance.sdk.dp.DPRole;
import com.bytedance.sdk.dp.DPToastType;
import com.bytedance.sdk.dp.DPWidgetDrawParams;
import com.bytedance.sdk.dp.IDPWidgetFactory;
import com.bytedance.sdk.dp.core.LuckInfo;
import com.bytedance.sdk.dp.dpsdk_lite.R;
import com.bytedance.sdk.dp.host.act.DPGlobalReceiver;
import com.bytedance.sdk.dp.host.act.DPHomePageActivity;
import com.bytedance.sdk.dp.host.act.DPReportActivity;
import com.bytedance.sdk.dp.host.act.NetworkChangeListener;
import com.bytedance.sdk.dp.host.core.base.BaseContract;
import com.bytedance.sdk.dp.host.core.base.BaseFragment;
import com.bytedance.sdk.dp.host.core.base.FragmentProxy;
import com.bytedance.sdk.dp.host.core.guide.DPFollowGuideView;
import com.bytedance.sdk.dp.host.core.guide.DPLikeGuideView;
import com.bytedance.sdk.dp.host.core.guide.GuideInfo;
import com.bytedance.sdk.dp.host.core.privacy.DPPrivacySettingActivity;
import com.bytedance.sdk.dp.host.core.view.DPDrawGuideView;
import com.bytedance.sdk.dp.host.core.view.DPErrorView;
import com.bytedance.sdk.dp.host.core.view.VerticalViewPager;
import com.bytedance.sdk.dp.host.core.view.loading.DPDmtLoadingLayout;
import com.bytedance.sdk.dp.host.core.view.refresh.DPEmptyRefreshView;
import com.bytedance.sdk.dp.host.core.view.refresh.DPRefreshLayout;
import com.bytedance.sdk.dp.host.core.view.refresh.DPRefreshLayout2;
import com.bytedance.sdk.dp.host.vod.VideoPreloader;
import com.bytedance.sdk.dp.proguard.event.CategoryChangeEvent;
import com.bytedance.sdk.dp.proguard.event.CommentCountEvent;
import com.bytedance.sdk.dp.proguard.event.FeedRefreshEvent;
import com.bytedance.sdk.dp.proguard.event.FirstVideoEvent;
import com.bytedance.sdk.dp.proguard.event.FollowCountEvent;
import com.bytedance.sdk.dp.proguard.event.FollowStateEvent;
import com.bytedance.sdk.dp.proguard.event.GoFollowEvent;
import com.bytedance.sdk.dp.proguard.event.ItemRemoveEvent;
import com.bytedance.sdk.dp.proguard.event.LoadingHideEvent;
import com.bytedance.sdk.dp.proguard.event.OutsideItemRemoveEvent;
import com.bytedance.sdk.dp.proguard.event.PageSelectEvent;
import com.bytedance.sdk.dp.proguard.event.VideoSelectEvent;
import com.bytedance.sdk.dp.proguard.image.ImageLoader;
import com.bytedance.sdk.dp.proguard.menu.MoreDialog;
import com.bytedance.sdk.dp.proguard.report.ReportBuilder;
import com.bytedance.sdk.dp.proguard.report.ReportFragment;
import com.bytedance.sdk.dp.utils.ClipboardUtils;
import com.bytedance.sdk.dp.utils.CryptoUtils;
import com.bytedance.sdk.dp.utils.DeviceUtils;
import com.bytedance.sdk.dp.utils.InnerManager;
import com.bytedance.sdk.dp.utils.JSON;
import com.bytedance.sdk.dp.utils.LG;
import com.bytedance.sdk.dp.utils.MainHandler;
import com.bytedance.sdk.dp.utils.NetworkUtils;
import com.bytedance.sdk.dp.utils.ScreenUtils;
import com.bytedance.sdk.dp.utils.service.ServiceManager;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.AdBindInfo;
import unnamed.AdCodeManager;
import unnamed.AdConfig2;
import unnamed.AdListenerRegistry;
import unnamed.AdObject;
import unnamed.AdRequest;
import unnamed.AdStatusUpdater;
import unnamed.AdUtils;
import unnamed.AwakeDataCache;
import unnamed.BusEvent;
import unnamed.BusListener;
import unnamed.ChannelUtils;
import unnamed.DebugTextHelper;
import unnamed.DislikeRequester;
import unnamed.DislikeResult;
import unnamed.DrawEventLogger;
import unnamed.DrawItem;
import unnamed.DrawItemParser;
import unnamed.DrawReporter;
import unnamed.DrawVideoReporter;
import unnamed.EventBus;
import unnamed.GuideStore;
import unnamed.LuckView;
import unnamed.LuckViewService;
import unnamed.ResultCallback4;
import unnamed.ShareLinkResult;
import unnamed.ShortUrlRequest;
import unnamed.StatusBarUtils;
import unnamed.ToastHelper;

/**
 * Acts as the view side of DrawContract and as the callback of its own MainHandler, so delayed
 * messages posted through handler arrive in handleMessage on the main thread.
 */
public class DrawFragment extends BaseFragment implements DrawContract.ViewCallback,
        MainHandler.Callback {
    /**
     * Static, so every instance shares the same pair; both stay -1 until some instance runs
     * updateScreenSize from initViews, and the last instance to do so sets the values.
     */
    public static int screenWidth = -1;
    public static int screenHeight = -1;
    /**
     * Created in initViews around luckView and handed to the adapter through its callback; it is
     * told about every page selection before the load-more check runs.
     */
    private DataHelper dataHelper;
    private RefreshHost.Callback refreshCallback;
    private DrawData drawData;
    /**
     * Written only by handlePageSelected; the report, comment-count, seek, pause and resume paths
     * all read the current page from here rather than from the pager.
     */
    private int currentPosition;
    private int entranceType;
    private String channelName;
    private String channelId;
    private boolean userVisible;
    /**
     * Holds a string passed to setAwakeData while the fragment was not attached; loadInitialData
     * replays it once and clears it, and releaseResources drops it.
     */
    private String pendingAwakeData;
    /**
     * Group id of the first outside item, the first awake-data item or the pushed group; it is
     * handed to the presenter, so the first request can be built around it.
     */
    private long currentGroupId;
    /**
     * The first video seen at position 0 on the first real page selection; message 100 compares it
     * against the preload and outside lists to label a slow render.
     */
    private DrawItem preloadedVideo;
    /**
     * Set only when the content type is 19 and the first outside item is a mix item; setDrawData
     * reads the awake fields from its mix info.
     */
    private DrawItem firstVideo;
    private SlideDialog slideDialog;
    private long resumeTime;
    /**
     * Filled from FollowCountEvent, only for content type 15, and returned both to the adapter
     * callback and to the public getNewItemCount.
     */
    private int newItemCount;
    private DPFollowGuideView followGuideView;
    /**
     * Starts out pointing at drawData.feedList, not at a copy, so the items that
     * dispatchNextItemEvent appends also land in drawData's list.
     */
    private List<DrawItem> outsideDataList;
    /**
     * Item taken from PreloadCache in loadInitialData; getVideoSource labels pages holding exactly
     * this instance as "preload_video".
     */
    private DrawItem preloadVideo;
    /**
     * Items restored from AwakeDataCache by setAwakeData; getVideoSource and the slow-render check
     * treat membership in this list as an outside source.
     */
    private List<DrawItem> outsideList;
    private DPRefreshLayout2 refreshLayout;
    private DPDmtLoadingLayout loadingLayout;
    private VerticalViewPager viewPager;
    private DrawAdapter adapter;
    private DPWidgetDrawParams drawParams;
    private DPErrorView errorView;
    private DPDrawGuideView drawGuideView;
    private DPLikeGuideView likeGuideView;
    private TextView debugTextView;
    private CommentFragment commentFragment;
    private ReportFragment reportFragment;
    private MoreDialog reportDialog;
    private ViewStub followEmptyStub;
    private DrawReporter drawReporter;
    /**
     * The four request configurations are built once in initAdStrategies; resolveChannelId
     * re-points all of them to a new channel id when the category changes.
     */
    private AdRequest mainAdStrategy;
    private AdRequest luckAdStrategy;
    private AdRequest thirdAdStrategy;
    private AdRequest feedAdStrategy;
    private LuckView luckView;
    private boolean hasServiceView = false;
    /**
     * Copied from drawData.from in setDrawData; setAwakeShareData and setPushData overwrite it
     * with 17 and 18, which changes every later contentType check.
     */
    private int contentType = 0;
    private boolean reportOpen = false;
    /**
     * Starts true, so handlePageSelected ignores position 0 until the fragment is visible; the
     * first onActivated and selecting a video holder clear it, and fresh refresh data sets it
     * again.
     */
    private boolean canSwitchPage = true;
    /**
     * fromCache marks that the adapter is showing cachedItems; offlineMode marks that this
     * happened on a weak network; loadedMore records that network data has since arrived after the
     * cache.
     */
    private boolean fromCache = false;
    private boolean loadedMore = false;
    private boolean offlineMode = false;
    /**
     * Set on the adapter's first successful render; the slow-render message 100 does nothing once
     * it is true.
     */
    private boolean firstPageShown = false;
    /**
     * While true, onPlayComplete will not auto-advance, so a dislike animation is not cut off by
     * the next page.
     */
    private boolean dislikeAnimating = false;
    /**
     * Only content type 15 uses this: its first onShow triggers a refresh, and later onShow calls
     * do not.
     */
    private boolean firstResume = true;
    /**
     * Snapshot of the draw mode; the privacy-setting menu refreshes it before opening settings,
     * and onActivated refreshes the feed when the mode has changed in the meantime.
     */
    private int lastCacheMode = AdConfig2.getInstance().getDrawMode();
    /**
     * The report activity's listener sets these two flags while the activity is in front;
     * onResumed shows the matching toast and clears reportPending.
     */
    private boolean reportPending = false;
    private boolean reportSuccess = false;
    /**
     * Filled once in initContent from CachedDrawPool, when draw mode is 1 and the content type
     * allows it; it serves both the offline display and the slow-render fallback.
     */
    private final List<DrawItem> cachedItems = new ArrayList<>();
    /**
     * Bound to the main looper with this fragment as callback, so every delayed message (100 to
     * 104) is handled on the UI thread in handleMessage.
     */
    private final MainHandler handler = new MainHandler(Looper.getMainLooper(), this);
    private final EventTracker eventTracker = new EventTracker();
    /**
     * Set by refreshManually; for content type 15 the next onActivated skips its own empty-list
     * refresh once, so two requests are not sent together.
     */
    private boolean manualRefreshing = false;
    /**
     * -1 means no visible period is being timed; onShow starts the clock and onHide logs the
     * elapsed time and resets it.
     */
    private long visibleStartTime = -1;
    /**
     * -1 means nothing is pending; setAwakeShareData stores the group id here when called before
     * the fragment is attached, and loadInitialData replays it.
     */
    private long awakeShareId = -1;
    private long pushId = -1;
    /**
     * Arguments of a setSyncData call made before attachment; loadInitialData replays them only
     * for the USER role.
     */
    private String syncData = null;
    private int syncType = 1;
    private IDPWidgetFactory.IEnterListener enterListener = null;
    private final GuideStore guideStore = GuideStore.getInstance();
    private final AdConfig2 drawConfig = AdConfig2.getInstance();
    /**
     * Video ids seen so far, kept as a set so repeat views count once; the like guide needs 3
     * entries and the follow guide needs 7.
     */
    private HashSet<String> watchedIds = new HashSet<>();
    private boolean likeGuideShown = false;
    private boolean likeGuideScheduled = false;
    private boolean followGuideShown = false;
    private boolean followGuideScheduled = false;
    /**
     * Keys step1 to step3 map to screen rectangles collected from the current page; the follow
     * guide view receives this same map instance.
     */
    private HashMap<String, GuideInfo.Target> guideTargets = new HashMap<>();
    private long commentOpenTime = 0;
    /**
     * Set when a follow state changes under content type 15; the next onActivated refreshes the
     * list and clears the flag.
     */
    private boolean followChanged = false;
    /**
     * Registered in initContent and unregistered in releaseResources; it keeps follow state,
     * comment counts and removals in line with events posted elsewhere.
     */
    private final BusListener busListener = new BusListener() {
        @Override
        public void onEvent(BusEvent event) {
            if (event instanceof FeedRefreshEvent) {
                // Refresh events are ignored for the mix types 19 and 20 and for the USER role,
                // whose data comes only from setSyncData.
                if (presenter != null && contentType != 19 && contentType != 20
                        && drawParams.mRole != DPRole.USER) {
                    ((DrawPresenter) presenter).handleRefreshEvent();
                }
            } else if (event instanceof LoadingHideEvent) {
                if (loadingLayout != null) {
                    loadingLayout.setVisibility(View.INVISIBLE);
                }
            } else if (event instanceof FollowStateEvent) {
                FollowStateEvent followEvent = (FollowStateEvent) event;
                // An event without a user id cannot match an author, so the list is not scanned.
                if (TextUtils.isEmpty(followEvent.getUserId())) {
                    return;
                }
                List list = adapter.getData();
                if (list != null) {
                    for (Object o : list) {
                        if (o instanceof DrawItem) {
                            DrawItem item = (DrawItem) o;
                            if (item.getAuthor() != null && followEvent.getUserId().equals(item.getAuthor().getUserId())) {
                                AdUtils.updateFollowState(item, followEvent);
                            }
                        }
                    }
                }
                // Only marks a change; the refresh itself waits for the next onActivated.
                if (contentType == 15) {
                    followChanged = true;
                }
            } else if (event instanceof FollowCountEvent) {
                if (contentType == 15) {
                    FollowCountEvent countEvent = (FollowCountEvent) event;
                    newItemCount = countEvent.getCount();
                }
            } else if (event instanceof ItemRemoveEvent) {
                ItemRemoveEvent removeEvent = (ItemRemoveEvent) event;
                // The item is removed from the adapter now, and pendingRemove makes the next
                // onActivated also call removeLastItem.
                if (removeEvent.remove) {
                    pendingRemove = true;
                    if (adapter != null) {
                        adapter.removeByGroupId(removeEvent.groupId);
                    }
                }
            } else if (event instanceof CommentCountEvent) {
                CommentCountEvent countEvent = (CommentCountEvent) event;
                updateCommentCount(countEvent.groupId, countEvent.count);
            }
        }
    };
    /**
     * Reported as the "before reason" when the first frame comes from a cached item; it stays
     * "null" unless offline display sets "disconnected" or message 100 sets a render_slow label.
     */
    private String loadSource = "null";
    /**
     * Together with loadStartTime, this limits first-frame latency reporting to one event; onShow
     * arms loadStartTime, and onFirstFrame resets it to -1.
     */
    private boolean firstFrameReported = false;
    private long loadStartTime = -1;
    private boolean initialLoadDone = false;
    /**
     * The awake fields are filled for content types 19 and 20; awakeTabType locates the start page
     * in onDataRefreshed, and awakeIndex and awakeSourceTag feed the slide dialog's total and
     * title.
     */
    private long awakeHostId = -1;
    private int awakeTabType = 1;
    private String awakeSourceTag = "";
    private long awakeGroupId = -1;
    private int awakeIndex = -1;
    private int watchSource = 0;
    private boolean pendingRemove = false;
    /**
     * Shows the loading layout whenever the adapter becomes empty and hides it once it has items,
     * unless the host activity is gone or finishing.
     */
    private DataSetObserver dataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            if (adapter != null && getHostActivity() != null && !getHostActivity().isFinishing()) {
                if (adapter.getCount() > 0) {
                    loadingLayout.setVisibility(View.INVISIBLE);
                } else {
                    loadingLayout.setVisibility(View.VISIBLE);
                }
            }
        }
    };
    /**
     * Registered in onActivated and removed in onInvisible and releaseResources; loadInitialData
     * also calls it directly with the same type for both arguments.
     */
    private final NetworkChangeListener networkReceiver = new NetworkChangeListener() {
        @Override
        public void onNetworkChanged(int lastType, int curType) {
            // Without a connection, content already shown stays visible with the error view hidden
            // if there was a previous type; an empty list shows the error view instead.
            if (!NetworkUtils.isActive(getContext())) {
                if (lastType != 0) {
                    errorView.show(false);
                } else if (adapter != null && adapter.getCount() <= 0) {
                    errorView.show(true);
                }
                // The network-error toast (message 101) waits 2000 ms; removeMessages(101) below
                // cancels it if a connection returns within that window.
                handler.sendEmptyMessageDelayed(101, 2000L);
                return;
            }
            handler.removeMessages(101);
            // Offline mode only ends on a strong network; the reload below then fetches real data
            // once, and never for the USER role or types 2, 19 and 20.
            if (offlineMode) {
                offlineMode = !NetworkUtils.isStrongNetwork(curType);

                // 从离线模式切换到联网模式后，重新请求一次
                if (drawParams.mRole != DPRole.USER && !loadedMore && contentType != 2 &&
                        lastType != curType && contentType != 19 && contentType != 20) {
                    ((DrawPresenter) presenter).loadMore(true);
                }
            }
            errorView.show(false);
            // Any current type other than 1 shows the draw-style tip toast.
            if (curType != 1) {
                showDrawToast(getResources().getString(R.string.ttdp_str_no_wifi_tip));
            }

            // Refresh only when the type actually changed and nothing is shown, so the direct call
            // from loadInitialData, which passes equal types, never refreshes here.
            if (lastType != curType && adapter != null && adapter.getCount() <= 0 &&
                    NetworkUtils.isActive(getContext()) &&
                    contentType != 2 && contentType != 19 && contentType != 20 &&
                    drawParams.mRole != DPRole.USER) {
                ((DrawPresenter) presenter).refresh(false);
            }
        }
    };
    /**
     * Registered in loadInitialData; a category change re-resolves the channel id and pushes it to
     * every holder.
     */
    private final BusListener categoryListener = new BusListener() {
        @Override
        public void onEvent(BusEvent event) {
            if (event instanceof CategoryChangeEvent) {
                resolveChannelId();
            }
        }
    };

    /**
     * Delegates to createPresenter, so the presenter receives whatever fields are set at the
     * moment the base class asks for it.
     */
    @Override
    protected BaseContract.Presenter createBasePresenter() {
        return createPresenter();
    }

    public void setDrawParams(DPWidgetDrawParams drawParams) {
        this.drawParams = drawParams;
    }

    /**
     * Must run before initContent and createPresenter, because both copy the content type, scene
     * and entrance type set here.
     */
    public void setDrawData(DrawData drawData) {
        this.drawData = drawData;
        this.contentType = drawData.from;
        this.channelName = drawData.scene;
        this.entranceType = drawData.enterType;

        // 外部传入数据时，记录第一条的 groupId
        if (this.drawData.hasData()) {
            // The first outside item is marked as outside so getVideoSource reports it as
            // "outside_video", and its group id becomes the presenter's current group.
            DrawItem item = this.drawData.feedList.get(0);
            if (item != null) {
                item.setOutside(true);
                currentGroupId = item.getGroupId();
            }
            if (item.isMixItem() && drawData.from == 19) {
                firstVideo = item;
            }
        }
        // Type 19 reads the awake fields from the first item's mix info; type 20 reads them from
        // drawData and fixes the tab type to 1.
        if (contentType == 19) {
            if (firstVideo != null && firstVideo.getMixInfo() != null) {
                awakeHostId = firstVideo.getMixInfo().getSourceGroupId();
                awakeGroupId = firstVideo.getMixInfo().getMixId();
                awakeTabType = firstVideo.getMixInfo().getIndex();
                awakeIndex = firstVideo.getMixInfo().getTotal();
                awakeSourceTag = firstVideo.getMixInfo().getTitle();
            }
        } else if (contentType == 20) {
            awakeGroupId = this.drawData.mixId;
            awakeIndex = this.drawData.mixTotal;
            awakeSourceTag = this.drawData.mixTitle;
            awakeTabType = 1;
        }
        watchSource = this.drawData.watchSource;
    }

    public void setStateCallback(RefreshHost.Callback refreshCallback) {
        this.refreshCallback = refreshCallback;
    }

    /**
     * Values read here may still be null if the base class builds the presenter before
     * initContent; resolveChannelId pushes the channel id and ad strategies again once they exist.
     */
    protected DrawPresenter createPresenter() {
        DrawPresenter drawPresenter = new DrawPresenter();
        drawPresenter.setDrawParams(this.drawParams);
        drawPresenter.setAdStrategies(mainAdStrategy, feedAdStrategy, luckAdStrategy, thirdAdStrategy);
        drawPresenter.setContentType(contentType);
        drawPresenter.setChannelId(channelId);
        drawPresenter.setChannelName(channelName);
        drawPresenter.setSourceTitle(drawData != null ? drawData.title : null);
        drawPresenter.setStartIndex(drawData != null ? drawData.offset : 0);
        drawPresenter.setExtras(drawData != null ? drawData.commonParams : null);
        drawPresenter.setCurrentGroupId(currentGroupId);
        // The awake host id is forwarded only for type 19, while the awake group id and tab type
        // are always forwarded, keeping their defaults -1 and 1 for other types.
        if (contentType == 19) {
            drawPresenter.setAwakeHostId(awakeHostId);
        }
        drawPresenter.setAwakeGroupId(awakeGroupId);
        drawPresenter.setAwakeTabType(awakeTabType);
        drawPresenter.setFirstItem(drawData != null ? drawData.firstItem : null);

        return drawPresenter;
    }

    @Override
    protected Object getLayoutId() {
        return R.layout.ttdp_frag_draw;
    }

    /**
     * The order matters: the channel name fallback must come before resolveChannelId, and the
     * channel id must exist before initAdStrategies stamps it into each request.
     */
    @Override
    protected void initContent(Bundle savedInstanceState) {
        if (TextUtils.isEmpty(channelName)) {
            channelName = drawParams == null ? "" : drawParams.mScene;
        }
        // Registered before any data is requested, so follow, removal and comment-count events
        // sent during the first load are not missed.
        EventBus.getInstance().register(busListener);
        resolveChannelId();
        initAdStrategies();

        // Created only once; a later initContent reuses the existing reporter.
        if (drawReporter == null) {
            drawReporter = new DrawReporter(rootView, channelId, "immersion",
                    drawData != null ? drawData.commonParams : null);
        }
        boolean isDrawMode = drawParams != null && drawParams.mDrawContentType == 2;
        // The offline pool is used only in draw mode 1 and is skipped for types 2, 100, 15, 16 and
        // for draw content type 2, which leaves cachedItems empty and turns off offline display
        // for them.
        if (AdConfig2.getInstance().getDrawMode() == 1) {
            if (contentType != 2 && contentType != 100 && contentType != 15 && contentType != 16 && !isDrawMode) {
                List<DrawItem> list = CachedDrawPool.getInstance().getCached();
                if (list != null) {
                    cachedItems.addAll(list);
                }
            }
        }

        // HOST and USER roles each log a different watch-together click; the USER event always
        // carries group id 0.
        if (drawParams.mRole == DPRole.HOST) {
            DrawEventLogger.logWatchTogether(channelId, channelName, watchSource, entranceType,
                    drawParams.mHostGroupId, "click_watch_together",
                    (drawData != null ? drawData.commonParams : null));
        } else if (drawParams.mRole == DPRole.USER) {
            DrawEventLogger.logWatchTogether(channelId, channelName, watchSource, entranceType,
                    0L, "click_join_watch_together",
                    (drawData != null ? drawData.commonParams : null));
        }
    }

    /**
     * The name is looked up first; an unknown name falls back to a fixed channel id, with type 15
     * getting its own. The result is then written into every component that stamps requests or
     * events.
     */
    private void resolveChannelId() {
        channelId = ChannelUtils.getChannelIdFromName(channelName);
        if (TextUtils.isEmpty(channelId)) {
            if (contentType == 15) {
                channelId = "open_sdk_follow_chan";
            } else {
                channelId = "hotsoon_video_detail_draw";
            }
        }
        if (mainAdStrategy != null) {
            mainAdStrategy.setChannelId(channelId);
        }
        if (luckAdStrategy != null) {
            luckAdStrategy.setChannelId(channelId);
        }
        if (thirdAdStrategy != null) {
            thirdAdStrategy.setChannelId(channelId);
        }
        if (feedAdStrategy != null) {
            feedAdStrategy.setChannelId(channelId);
        }
        if (presenter != null) {
            ((DrawPresenter) presenter).setChannelId(channelId);
            ((DrawPresenter) presenter).setAdStrategies(mainAdStrategy, feedAdStrategy, luckAdStrategy, thirdAdStrategy);
        }
        if (adapter != null) {
            adapter.setChannelId(channelId);
            adapter.setAdStrategies(mainAdStrategy, feedAdStrategy, luckAdStrategy, thirdAdStrategy);
        }
        if (drawReporter != null) {
            drawReporter.setChannelId(channelId);
        }
        // The tracker is reset before init so counters from the old channel are not reported under
        // the new one.
        if (eventTracker != null) {
            eventTracker.reset();
            eventTracker.init(channelName, channelId, drawData != null ? drawData.commonParams : null);
        }
    }

    /**
     * Chooses the ad codes, builds the main, luck, third and feed requests, and binds each to the
     * host's ad listener under a numeric ad type.
     */
    private void initAdStrategies() {
        // drawParams wins over drawData; with neither, both codes are empty strings.
        String adCodeId = drawParams == null ? (drawData == null ? "" : drawData.adCodeId) : drawParams.mAdCodeId;
        String nativeAdCodeId = drawParams == null ? (drawData == null ? "" : drawData.nativeAdCodeId) : drawParams.mNativeAdCodeId;
        // Content type 100 and draw content type 2 ignore the host's codes and use the codes held
        // by AdCodeManager.
        if (contentType == 100 && drawParams != null) {
            adCodeId = AdCodeManager.getInstance().getDrawAdCodeId();
            nativeAdCodeId = AdCodeManager.getInstance().getDrawNativeAdCodeId();
        }
        if (drawParams != null && drawParams.mDrawContentType == 2) {
            adCodeId = AdCodeManager.getInstance().getDrawAdCodeId();
            nativeAdCodeId = AdCodeManager.getInstance().getDrawNativeAdCodeId();
        }
        int adType = 1;
        // When AdUtils.hasAdCode accepts the pair, the main request switches to ad type 4 and
        // sends the native code in place of the draw code.
        if (AdUtils.hasAdCode(adCodeId, nativeAdCodeId)) {
            adType = 4;
            adCodeId = nativeAdCodeId;
        }
        // The slot id is drawParams.hashCode(); destroy passes the same hash to removeAll, so both
        // must keep using this value.
        int adOffset = 0;
        int hashCode = 0;
        if (drawParams != null) {
            adOffset = drawParams.mAdOffset;
            hashCode = drawParams.hashCode();
        }
        mainAdStrategy = AdRequest.create(channelName)
                .setCodeId(adCodeId)
                .setSlotId(hashCode)
                .setChannelId(channelId)
                .setWidth(ScreenUtils.px2dp(ScreenUtils.getScreenWidth(InnerManager.getContext())))
                .setExtras(drawData != null ? drawData.commonParams : null)
                .setTag(DrawItemParser.buildAdTag(drawParams.mRole == DPRole.NONE, channelId, getContentTypeForAd()))
                .setLuckEnabled(!drawParams.mDisableLuckView && LuckInfo.sCallback != null)
                .setOffset(OffsetUtils.checkOffset(adOffset));
        // The main request is registered first, weighted, and then bound; a weight of 0 is set
        // when AdUtils.isAdMode rejects the content type or for the USER role.
        AdListenerRegistry.getInstance().register(adType, mainAdStrategy,
                drawParams == null ? null : drawParams.mAdListener);
        if (!AdUtils.isAdMode(contentType) || drawParams.mRole == DPRole.USER) {
            AdListenerRegistry.getInstance().setWeight(mainAdStrategy, 0);
        }
        AdListenerRegistry.getInstance().bind(adType, mainAdStrategy, drawParams == null ? null : drawParams.mAdListener);

        AdCodeManager codeIdManager = AdCodeManager.getInstance();
        // Luck and third requests share ad type 7 and differ only in the code id taken from the
        // slot config.
        luckAdStrategy = AdRequest.create(channelName)
                .setCodeId(AdCodeManager.getInstance().getSlotConfig().luckCodeId)
                .setExtras(drawData != null ? drawData.commonParams : null)
                .setSlotId(hashCode)
                .setWidth(ScreenUtils.px2dp(ScreenUtils.getScreenWidth(getContext())))
                .setTag(DrawItemParser.buildAdTag(drawParams.mRole == DPRole.NONE, channelId, getContentTypeForAd()))
                .setLuckEnabled(!drawParams.mDisableLuckView && LuckInfo.sCallback != null)
                .setChannelId(channelId);
        AdListenerRegistry.getInstance().bind(7, luckAdStrategy,
                drawParams == null ? null : drawParams.mAdListener);
        thirdAdStrategy = AdRequest.create(channelName)
                .setCodeId(AdCodeManager.getInstance().getSlotConfig().thirdCodeId)
                .setExtras(drawData != null ? drawData.commonParams : null)
                .setSlotId(hashCode)
                .setWidth(ScreenUtils.px2dp(ScreenUtils.getScreenWidth(getContext())))
                .setTag(DrawItemParser.buildAdTag(drawParams.mRole == DPRole.NONE, channelId, getContentTypeForAd()))
                .setLuckEnabled(!drawParams.mDisableLuckView && LuckInfo.sCallback != null)
                .setChannelId(channelId);
        AdListenerRegistry.getInstance().bind(7, thirdAdStrategy,
                drawParams == null ? null : drawParams.mAdListener);
        // The feed request width is two thirds of the screen width in dp: a 360 dp screen gives
        // 360 * 2 / 3 = 240.
        feedAdStrategy = AdRequest.create(channelName)
                .setCodeId(codeIdManager.getDrawSlotId())
                .setExtras(drawData != null ? drawData.commonParams : null)
                .setSlotId(hashCode)
                .setWidth(ScreenUtils.px2dp(ScreenUtils.getScreenWidth(getContext())) * 2 / 3)
                .setTag(DrawItemParser.buildAdTag(drawParams.mRole == DPRole.NONE, channelId, getContentTypeForAd()))
                .setLuckEnabled(!drawParams.mDisableLuckView && LuckInfo.sCallback != null)
                .setChannelId(channelId);
        AdListenerRegistry.getInstance().bind(2, feedAdStrategy,
                drawParams == null ? null : drawParams.mAdListener);
    }

    /**
     * Builds all views and listeners; refresh and load listeners are attached only when the role
     * and content type allow them, so those callbacks never fire otherwise.
     */
    @Override
    protected void initViews(View root) {
        updateScreenSize();

        initPageIndicator();

        // Any non-zero content type uses the play-activity luck scene instead of the draw scene.
        int luckScene = DPLuck.SCENE_DRAW;
        if (contentType != 0) {
            luckScene = DPLuck.SCENE_PLAY_ACTIVITY;
        }
        if (!drawParams.mDisableLuckView) {
            addFloatView(LuckInfo.createLuckView(getContext(), luckScene));
        }
        // hasServiceView is set only when the service returns a real view; the draw guide's end
        // then shows an extra toast.
        if (AdUtils.isLuckMode(contentType)) {
            luckView = ServiceManager.getInstance().getService(LuckViewService.class).createLuckView(getContext());
            if (luckView != null) {
                if (luckView.getView() != null) {
                    hasServiceView = true;
                    addFloatView(luckView.getView());
                }
                luckView.setListener(new LuckView.Listener() {
                });
            }
        }

        dataHelper = new DataHelper(luckView);
        followEmptyStub = (ViewStub) findView(R.id.ttdp_draw_follow_no_data_stub);

        // Over-scroll is off and auto load-more is on; pull-to-refresh depends on
        // shouldEnableRefresh, and load-more is disabled for the USER role.
        refreshLayout = (DPRefreshLayout2) findView(R.id.ttdp_draw_refresh);
        refreshLayout.setOverScrollEnabled(false);
        refreshLayout.setRefreshEnable(shouldEnableRefresh());
        refreshLayout.setRefreshMode(0);
        refreshLayout.setAutoLoadMore(true);
        refreshLayout.setLoadEnable(drawParams.mRole != DPRole.USER);

        // The mix types 19 and 20 always get a refresh view, because their pull gesture loads
        // earlier mix items even where shouldEnableRefresh is false.
        if (shouldEnableRefresh() || contentType == 19 || contentType == 20) {
            DPEmptyRefreshView emptyRefreshView = new DPEmptyRefreshView(getContext());
            if (refreshCallback != null) {
                emptyRefreshView.setRefreshStyle(refreshCallback.getRefreshStyle());
            }
            refreshLayout.setRefreshView(emptyRefreshView);
        }
        if (drawParams.mRole != DPRole.USER) {
            // Loading more calls loadMoreMix for types 19 and 20 and loadMore(false) for every
            // other type.
            refreshLayout.setOnLoadListener(new DPRefreshLayout.OnLoadListener() {
                @Override
                public void onLoad() {
                    if (contentType != 19 && contentType != 20) {
                        ((DrawPresenter) presenter).loadMore(false);
                    } else {
                        ((DrawPresenter) presenter).loadMoreMix();
                    }
                }
            });
        }
        if (shouldEnableRefresh() || contentType == 19 || contentType == 20) {
            refreshLayout.setOnRefreshListener(new DPRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    if (contentType != 19 && contentType != 20) {
                        // With no connection the spinner is stopped and the host is told the
                        // refresh is done, so a host-side indicator does not keep spinning.
                        if (!NetworkUtils.isActive(InnerManager.getContext())) {
                            ToastHelper.show(getHostActivity(), getResources().getString(R.string.ttdp_str_refresh_error_retry));
                            refreshLayout.setRefreshing(false);
                            if (refreshCallback != null) {
                                refreshCallback.onRefreshDone();
                            }
                            return;
                        }
                        ((DrawPresenter) presenter).refresh(false);
                        eventTracker.logPullRefresh(contentType);
                    } else {
                        ((DrawPresenter) presenter).refreshMix();
                    }
                }
            });
        }
        if (drawParams.mRole != DPRole.USER) {
            refreshLayout.setOnLoadStateListener(new DPRefreshLayout2.OnLoadStateListener() {
                @Override
                public void onNoMoreData() {
                    // Types 2 and 16 report the end of data; types 19 and 20 report the end of the
                    // mix; every other type is silent. Both toasts show only while page 0 is
                    // current.
                    if (contentType != 2 && contentType != 16) {
                        if ((contentType == 19 || contentType == 20) && adapter != null && adapter.getCount() > 0
                                && currentPosition == 0) {
                            showDrawToast(getResources().getString(R.string.ttdp_no_more_mix_data_tip));
                        }
                    } else if (adapter != null && adapter.getCount() > 0 && currentPosition == 0) {
                        showDrawToast(getResources().getString(R.string.ttdp_no_more_data_tip));
                    }
                }

                @Override
                public void onLoadMore() {
                    if (presenter == null) {
                        return;
                    }
                    // Example: with 10 items and currentPosition 9, 9 + 1 == 10, so the user is on
                    // the last page.
                    boolean isLastPage = adapter != null && adapter.getCount() > 0 && currentPosition + 1 == adapter.getCount();

                    if (contentType != 2 && contentType != 16) {
                        // For type 15 the end of data is shown by the current holder's bottom tip
                        // rather than by a toast, and the load-more event is logged.
                        if (contentType == 15) {
                            if (!((DrawPresenter) presenter).hasMore()) {
                                PageHolder<?> holder = findFragmentByPosition(currentPosition);
                                if (holder != null) {
                                    holder.setBottomTipVisible(true);
                                }
                                if (channelId != null) {
                                    eventTracker.logLoadMore(contentType, refreshCallback.getPageName(), getCurrentVideo());
                                }
                            }
                        } else if ((contentType == 20 || contentType == 19) && !((DrawPresenter) presenter).hasMoreMix()
                                && isLastPage) {
                            showDrawToast(getResources().getString(R.string.ttdp_no_more_mix_data_tip));
                        }
                    } else if (!((DrawPresenter) presenter).hasMore() && isLastPage) {
                        showDrawToast(getResources().getString(R.string.ttdp_no_more_data_tip));
                    }
                }
            });
        }

        // Stays visible until the adapter renders or the data observer sees items.
        loadingLayout = (DPDmtLoadingLayout) findView(R.id.ttdp_loading_layout);
        loadingLayout.setVisibility(View.VISIBLE);
        errorView = (DPErrorView) findView(R.id.ttdp_draw_error_view);
        errorView.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // USER role pages cannot reload on their own; retry does nothing there.
                if (drawParams.mRole == DPRole.USER) {
                    return;
                }
                if (NetworkUtils.isActive(InnerManager.getContext())) {
                    errorView.show(false);
                    if (contentType != 19 && contentType != 20) {
                        ((DrawPresenter) presenter).refresh(false);
                    } else {
                        ((DrawPresenter) presenter).loadMix();
                    }
                } else {
                    ToastHelper.show(getHostActivity(), getResources().getString(R.string.ttdp_str_no_network_tip));
                }
            }
        });
        // Content type 100 replaces the error view's tip text.
        if (contentType == 100) {
            errorView.setTipText(getResources().getString(R.string.ttdp_str_live_error));
        }

        // The adapter receives the same channel, ad and role settings as the presenter, so
        // requests made from pages match those made from the list.
        adapter = new DrawAdapter(getContext(), drawData != null ? drawData.commonParams : null);
        adapter.setFrom(contentType);
        adapter.setWatchSource(watchSource);
        adapter.setEntranceType(entranceType);
        adapter.setChannelName(channelName);
        adapter.setChannelId(channelId);
        adapter.setAdStrategies(mainAdStrategy, feedAdStrategy, luckAdStrategy, thirdAdStrategy);
        adapter.setDrawParams(drawParams);
        adapter.setCallback(new DrawAdapter.Callback() {
            @Override
            public void onRenderSuccess() {
                // Runs on every render, not only the first; the draw guide is tied to page 0,
                // while watched counting and guides run for the current page.
                firstPageShown = true;
                loadingLayout.setVisibility(View.INVISIBLE);
                int position;
                if (viewPager != null) {
                    position = viewPager.getCurrentItem();
                    // At page 0 the early returns leave the whole callback, so watched counting
                    // and the guide checks below are also skipped in those cases.
                    if (position == 0) {
                        if (!isFragmentAdded()) {
                            return;
                        }
                        if (!GuideStore.getInstance().hasShownDrawGuide()) {
                            if (!drawParams.mIsShowGuide) {
                                return;
                            }
                            if (drawParams.mRole != DPRole.NONE) {
                                return;
                            }
                            try {
                                // The guide view is created only once per fragment, and showing it
                                // is wrapped so a failure does not break rendering.
                                if (drawGuideView == null) {
                                    drawGuideView = new DPDrawGuideView(getContext());
                                    drawGuideView.setListener(new DPDrawGuideView.Listener() {
                                        @Override
                                        public void onGuideEnd() {
                                            if (hasServiceView) {
                                                ToastHelper.show(getContext(),
                                                        getResources().getString(R.string.ttdp_red_first_tip));
                                            }
                                        }
                                    });
                                    drawGuideView.show(true, (ViewGroup) rootView);
                                }
                            } catch (Throwable ignored) {
                            }
                        }
                    }
                } else {
                    position = -1;
                }
                // Guide bookkeeping runs only for the NONE role and for content types that
                // GuideStore allows.
                if (!GuideStore.isNoGuideType(contentType) && drawParams.mRole == DPRole.NONE) {
                    accumulateWatched(position);
                    showInterstitialAt(position);
                }
            }

            @Override
            public int getCurrentPosition() {
                return currentPosition;
            }

            @Override
            public Context getAttachContext() {
                return getHostActivity() == null ? getContext() : getHostActivity();
            }

            @Override
            public DataHelper getDataHelper() {
                return dataHelper;
            }

            // Only opens the slide dialog, which itself returns early outside types 19 and 20.
            @Override
            public void onClickMix(View view, DrawItem drawItem) {
                List<Object> items = adapter.getData();
                if (items != null) {
                    items.indexOf(drawItem);
                }
                showSlideDialog();
            }

            @Override
            public void onClickComment(View view, final DrawItem item) {
                // Builds a comment panel for this item and places it in the comment frame through
                // the parent fragment; the panel reference is held while open so that back presses
                // and auto-advance respect it.
                CommentFragment comment = CommentFragment.create(isSupportMode(), item.getCommentCount(),
                        item.getCommentStatus(), item.getGroupId(), channelId, drawData != null ? drawData.commonParams : null);
                comment.setItem(item)
                        .setSceneType(contentType).setChannelId(channelId)
                        .setChannelName(channelName).setEntranceType(entranceType)
                        .setDrawParams(drawParams)
                        .setVisibilityListener(new CommentFragment.VisibilityListener() {
                            @Override
                            public void onOpen(FragmentProxy proxy) {
                                if (proxy instanceof CommentFragment) {
                                    commentFragment = (CommentFragment) proxy;
                                }
                                commentOpenTime = System.currentTimeMillis();
                            }

                            @Override
                            public void onClose(FragmentProxy proxy) {
                                if (proxy instanceof CommentFragment) {
                                    if (commentFragment != null) {
                                        commentFragment = null;
                                    }
                                }

                                long watchTime = System.currentTimeMillis() - commentOpenTime;
                                eventTracker.logCommentStay(item, contentType, entranceType, watchTime);
                            }
                        }).setChangeListener(new CommentFragment.ChangeListener() {
                    @Override
                    public void onCommentAdded() {
                        // The item's count is adjusted locally by one per add or delete, with no
                        // reload of the item.
                        item.setCommentCount(item.getCommentCount() + 1);
                    }

                    @Override
                    public void onCommentDeleted() {
                        item.setCommentCount(item.getCommentCount() - 1);
                    }
                });

                // Support-library parents and platform parents use separate fragment managers;
                // platform fragments below API 17 have no child fragment manager, so the parent's
                // own manager is used.
                if (isSupportMode()) {
                    if (supportParent != null) {
                        supportParent.getChildFragmentManager()
                                .beginTransaction()
                                .replace(R.id.ttdp_draw_comment_frame, comment.getFragment(), "dp_draw_comment_tag")
                                .commitAllowingStateLoss();
                    }
                } else {
                    if (platformParent != null) {
                        if (Build.VERSION.SDK_INT >= 17) {
                            platformParent.getChildFragmentManager()
                                    .beginTransaction()
                                    .replace(R.id.ttdp_draw_comment_frame, comment.getFragment2(), "dp_draw_comment_tag")
                                    .commitAllowingStateLoss();
                        } else {
                            platformParent.getFragmentManager()
                                    .beginTransaction()
                                    .replace(R.id.ttdp_draw_comment_frame, comment.getFragment2(), "dp_draw_comment_tag")
                                    .commitAllowingStateLoss();
                        }
                    }
                }
            }

            @Override
            public void onFirstFrame(Object data) {
                // Reported once per fragment: only when page 0 is current and onShow has armed
                // loadStartTime, for example 1500 ms between onShow and the first frame.
                if (firstFrameReported) return;
                if (viewPager.getCurrentItem() == 0 && loadStartTime > 0) {
                    long useTime = System.currentTimeMillis() - loadStartTime;
                    String nowSource = "other";
                    if (data instanceof DrawItem) {
                        nowSource = getVideoSource((DrawItem) data);
                    }
                    String beforeReason = "null";
                    if ("cache_video".equals(nowSource)) {
                        beforeReason = getBeforeReason();
                    }
                    DrawEventLogger.logFirstFrame(data, channelId, channelName, useTime,
                            contentType, entranceType, nowSource, beforeReason,
                            drawData != null ? drawData.commonParams : null);
                }
                loadStartTime = -1;
                firstFrameReported = true;
            }

            @Override
            public String getVideoSource(DrawItem item) {
                // The checks run in order: the outside flag, then the cached pool, then the
                // preload item, then the outside lists. Non-video items are always "other", and
                // anything left over is "online_video".
                List<DrawItem> tests = drawData != null ? drawData.feedList : new ArrayList<>();
                return item.isVideo() ? (item.isOutside() ? "outside_video" :
                        (cachedItems.contains(item) ? "cache_video" :
                                (preloadVideo == item ? "preload_video" :
                                        (outsideList != null && outsideList.contains(item) ||
                                                (tests != null && tests.contains(item))
                                        ) ? "outside_video" : "online_video"))) : "other";
            }

            @Override
            public String getBeforeReason() {
                return loadSource;
            }

            @Override
            public void setDislikeAnimating(boolean animating) {
                dislikeAnimating = animating;
            }

            @Override
            public int getNewItemCount() {
                return newItemCount;
            }

            @Override
            public long getGroupId() {
                return currentGroupId;
            }

            @Override
            public void onBindInfoUpdate(AdBindInfo bindInfo) {
                // Replaces the bind info of the first item whose existing bind id equals the new
                // id; an empty new id matches nothing.
                try {
                    if (bindInfo == null || adapter == null) return;
                    int count = adapter.getCount();
                    for (int i = 0; i < count; i++) {
                        Object obj = adapter.getItem(i);
                        if (obj instanceof DrawItem) {
                            DrawItem item = (DrawItem) obj;
                            if (item.getBindInfo() != null && !TextUtils.isEmpty(bindInfo.getId())
                                    && bindInfo.getId().equals(item.getBindInfo().getId())) {
                                item.setBindInfo(bindInfo);
                                return;
                            }
                        }
                    }
                } catch (Throwable e) {
                    // ignore
                }
            }

            @Override
            public void onPlayComplete(boolean edge) {
                // Auto-advance is held back while a comment panel, an open report, the more menu
                // or a dislike animation is on screen.
                if (commentFragment != null) return;

                if (reportFragment != null && reportOpen) return;

                if (reportDialog != null && reportDialog.isShowing()) return;

                if (dislikeAnimating) return;

                // The mix types read their own auto-advance switch from AdConfig2.
                boolean enable = contentType != 19 && contentType != 20 ?
                        AdConfig2.getInstance().isAutoLoadMore() : AdConfig2.getInstance().isAutoLoadMoreMix();

                // edge forces the move even when auto-advance is off; the USER role never
                // advances, and an open slide dialog also blocks it.
                if ((edge || enable) && drawParams.mRole != DPRole.USER) {
                    if (slideDialog != null && slideDialog.isShowing()) {
                        return;
                    }
                    if (viewPager != null) {
                        viewPager.scrollToNext(true);
                    }
                }
            }

            @Override
            public void onClickMore(View view, final DrawItem item) {
                // The menu is available only in the NONE role; other roles get a fixed toast.
                if (drawParams.mRole != DPRole.NONE) {
                    ToastHelper.show(getHostActivity(), "当前状态点击无效");
                    return;
                }
                // A second tap while the menu is showing is ignored, so only one dialog exists at
                // a time.
                if (reportDialog != null && reportDialog.isShowing()) {
                    return;
                }
                reportDialog = MoreDialog.create(getHostActivity());
                reportDialog.setListener(new MoreDialog.Listener() {
                    @Override
                    public void onItemClick(String type) {
                        switch (type) {
                            // The report opens in its own activity; its result is only recorded
                            // here and shown by onResumed once this screen is in front again.
                            case "report":
                                DPReportActivity.start(ReportBuilder.create()
                                        .setTopPadding(drawParams.mReportTopPadding)
                                        .setPosition(viewPager.getCurrentItem())
                                        .setChannelId(channelId)
                                        .setItem(adapter != null && adapter.getItem(currentPosition) instanceof DrawItem ? (DrawItem) adapter.getItem(currentPosition) : null)
                                        .setListener(new ReportBuilder.Listener() {
                                            @Override
                                            public void onOpen(FragmentProxy fragmentProxy) {

                                            }

                                            @Override
                                            public void onClose(FragmentProxy fragmentProxy) {

                                            }

                                            @Override
                                            public void onReportResult(boolean success, Map<String, Object> result) {
                                                reportPending = true;
                                                reportSuccess = success;
                                                if (drawParams.mListener != null) {
                                                    drawParams.mListener.onDPReportResult(success);
                                                    drawParams.mListener.onDPReportResult(success, result);
                                                }
                                            }
                                        }));
                                eventTracker.logClick("click_report", item, contentType, entranceType);
                                break;
                            // Opens the home page with the same common params and draw params as
                            // this feed.
                            case "me":
                                eventTracker.logClick("click_my_button", item, contentType, entranceType);
                                DPHomePageActivity.start(
                                        drawData == null ? null : drawData.commonParams,
                                        drawParams != null ? drawParams : null
                                );
                                break;
                            // Share is delegated to the host listener with a map of the item's id,
                            // title, author name, cover list and publish time; without a listener
                            // nothing happens.
                            case "share":
                                if (item != null && drawParams != null && drawParams.mListener != null) {
                                    Map<String, Object> map = new HashMap<>();
                                    map.put("group_id", item.getGroupId());
                                    map.put("title", item.getTitle());
                                    map.put("author_name", item.getAuthor() != null ? item.getAuthor().getName() : null);
                                    map.put("cover_list", item.getCoverList());
                                    map.put("publish_time", item.getPublishTime());
                                    drawParams.mListener.onDPClickShare(map);
                                }
                                break;
                            // The cache mode is captured before opening settings so that
                            // onActivated can tell whether the user changed it.
                            case "privacy_setting":
                                eventTracker.logClick("click_privacy_setting", item, contentType, entranceType);
                                lastCacheMode = AdConfig2.getInstance().getDrawMode();
                                DPPrivacySettingActivity.start(channelId, channelName);
                                break;
                            case "copy_link":
                                try {
                                    // Uses the pager's current page, not the item the menu was
                                    // opened for; an empty share URL ends the action without
                                    // logging the click.
                                    Object obj = adapter.getItem(viewPager.getCurrentItem());
                                    if (obj instanceof DrawItem) {
                                        DrawItem drawItem = (DrawItem) obj;
                                        String url = drawItem.getShareUrl(); // 原地址url
                                        if (TextUtils.isEmpty(url)) return;
                                        // 请求短链接
                                        ShortUrlRequest.requestShortUrl(url, new ResultCallback4<ShareLinkResult>() {
                                            @Override
                                            public void onSuccess(ShareLinkResult data) {
                                                // Takes the first entry of the short-link result;
                                                // when no non-empty URL comes back, nothing is
                                                // copied and no toast is shown, and errors are
                                                // ignored.
                                                String shortUrl = null;
                                                if (data != null) {
                                                    List<ShareLinkResult.Item> bindItems = data.getItems();
                                                    if (bindItems != null && !bindItems.isEmpty()) {
                                                        ShareLinkResult.Item bindItem = bindItems.get(0);
                                                        if (bindItem != null) {
                                                            shortUrl = bindItem.getUrl();
                                                        }
                                                    }
                                                }
                                                if (!TextUtils.isEmpty(shortUrl)) {
                                                    ClipboardUtils.copy(InnerManager.getContext(), shortUrl);
                                                    Context context = InnerManager.getContext();
                                                    ToastHelper.show(getHostActivity(), context.getResources().getString(R.string.ttdp_str_copy_success));
                                                }
                                            }

                                            @Override
                                            public void onError(int code, String message, ShareLinkResult data) {

                                            }
                                        });
                                    }
                                } catch (Throwable ignored) {
                                }
                                eventTracker.logClick("click_copy_link", item, contentType, entranceType);
                                break;
                            case "dislike":
                                // An offline dislike still goes ahead locally after the toast;
                                // only the server request will fail.
                                if (!NetworkUtils.isActive(InnerManager.getContext())) {
                                    ToastHelper.show(getHostActivity() == null ? InnerManager.getContext() : getHostActivity(), InnerManager.getContext().getString(R.string.ttdp_report_no_network_tip));
                                }
                                Object data = adapter.getItem(viewPager.getCurrentItem());
                                if (data instanceof DrawItem) {
                                    DrawItem current = (DrawItem) data;
                                    // Ad pages get the dislike animation instead of removal; items
                                    // that are neither video nor article are ignored.
                                    if (current.isAd()) {
                                        playDislikeAnimation();
                                        break;
                                    }
                                    if (!current.isVideo() && !current.isArticle()) {
                                        break;
                                    }
                                    // The page is removed locally before the server request, and
                                    // the request's result is not used.
                                    removeCurrentItem();

                                    ToastHelper.show(getHostActivity() == null ? InnerManager.getContext() : getHostActivity(), InnerManager.getContext().getString(R.string.ttdp_dislike_video));
                                    eventTracker.logDislike(current, contentType, entranceType);
                                    // When the list came from the offline pool, the item is also
                                    // dropped from the pool so it is not shown again offline.
                                    if (fromCache) {
                                        CachedDrawPool.getInstance().remove(current);
                                    }
                                    DislikeRequester.request(channelId, current.getGroupId(), current.getItemId(), new ResultCallback4<DislikeResult>() {
                                        @Override
                                        public void onError(int code, String message, DislikeResult result) {

                                        }

                                        @Override
                                        public void onSuccess(DislikeResult result) {

                                        }
                                    });
                                    break;
                                }
                                // Placeholder ad pages built by parseDrawItems also get the
                                // dislike animation.
                                if (!(data instanceof FeedAdItem) && !(data instanceof NativeAdItem)) {
                                    break;
                                }
                                playDislikeAnimation();
                                break;
                            default:
                                break;
                        }
                    }
                });
                // Report and dislike need an item; the "me" entry is hidden for types 16, 2, 19,
                // 20 and when follow is hidden.
                reportDialog.setShowReport(item != null);
                reportDialog.setShowCopyLink(contentType != 2);
                reportDialog.setShowDislike(item != null);
                reportDialog.setShowMe(contentType != 16 && contentType != 2 &&
                        !drawParams.mIsHideFollow &&
                        contentType != 19 &&
                        contentType != 20);
                reportDialog.setShowCopyLink(contentType != 15 &&
                        contentType != 16 &&
                        contentType != 19 &&
                        contentType != 20);
                reportDialog.show();
                eventTracker.logClickMore(item, contentType, entranceType);
            }
        });
        // Connected before the pager receives the adapter, so the loading layout follows the very
        // first data change.
        adapter.registerDataSetObserver(dataObserver);
        viewPager = (VerticalViewPager) findView(R.id.ttdp_draw_pager);
        viewPager.setAdapter(adapter);
        // One page is kept alive on each side, so collectPageHolders finds the current page and
        // its neighbours among the pager's children.
        viewPager.setOffscreenPageLimit(1);
        // Fling distance, fling velocity and scroll friction come from remote config rather than
        // fixed values.
        viewPager.setFlingDistance(AdConfig2.getInstance().getPagerPrimary());
        viewPager.setFlingVelocity(AdConfig2.getInstance().getPagerSecondary());
        viewPager.setScrollFactor((float) AdConfig2.getInstance().getPagerFriction());
        // The USER role cannot swipe; its pages change only through setCurrentPage or synced data.
        viewPager.setScrollEnabled(drawParams.mRole != DPRole.USER);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            // The first onPageScrolled with no offset is treated as a selection, because the pager
            // does not report a selection for its initial page.
            private boolean firstScroll = true;
            // Starts at -1, so the very first selection counts as a forward move and the next page
            // gets preloaded.
            private int lastPosition = -1;

            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {
                if (firstScroll && positionOffset == 0 && positionOffsetPixels == 0) {
                    onPageSelected(position);
                    firstScroll = false;
                }
            }

            @Override
            public void onPageSelected(int position) {
                handlePageSelected(position);
                if (dataHelper != null) {
                    dataHelper.onPageSelected(position);
                }
                // Loads more when the page is within two of the end (with 10 items, positions 8
                // and 9), or on the first scroll away while still offline and no network data has
                // arrived.
                if (drawParams.mRole != DPRole.USER && (position >= adapter.getCount() - 2 ||
                        (!firstScroll && offlineMode && !loadedMore))) {
                    if (contentType != 19 && contentType != 20) {
                        ((DrawPresenter) presenter).loadMore(true);
                    } else {
                        ((DrawPresenter) presenter).loadMoreMix();
                    }
                }
                // The neighbour in the direction of travel is preloaded: moving from 3 to 4
                // preloads 5, moving from 4 to 3 preloads 2. Ads are skipped.
                int next = -1;
                if (position > lastPosition) {
                    next = position + 1;
                } else if (position < lastPosition) {
                    next = position - 1;
                }
                if (next > -1 && next < adapter.getCount()) {
                    Object preload = adapter.getItem(next);
                    if (preload instanceof DrawItem) {
                        DrawItem test = (DrawItem) preload;
                        if (!test.isAd()) {
                            // The preload size argument is 800 * 1024 = 819200.
                            VideoPreloader.preload(test, 800 * 1024);
                        }
                    }
                }
                lastPosition = position;

                // Both host callbacks are guarded, so a throwing listener cannot stop the page
                // change; the map variant adds the group id and extra of DrawItem pages.
                if (drawParams != null && drawParams.mListener != null) {
                    try {
                        drawParams.mListener.onDPPageChange(position);

                        Map<String, Object> result = new HashMap<>();
                        Object data = adapter.getItem(position);
                        if (data instanceof DrawItem) {
                            result.put("group_id", ((DrawItem) data).getGroupId());
                            result.put("extra", ((DrawItem) data).getExtra());
                        }
                        drawParams.mListener.onDPPageChange(position, result);
                        LG.d("DPDrawFragment", "onDPPageChange: " + position + ", map = " + result.toString());
                    } catch (Throwable throwable) {
                        LG.e("DPDrawFragment", "error occurred: IDPDrawListener.onDPPageChange()", throwable);
                    }
                }

                // Refreshes the debug overlay after every selection.
                updatePageInfo();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // The show report fires whenever the pager leaves the idle state, and the hide
                // report fires when it settles.
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    DrawVideoReporter.reportDrawVideoHide(getContext());
                } else {
                    DrawVideoReporter.reportDrawVideoShow(getContext());
                }
            }
        });
    }

    /**
     * Opens the mix list dialog for types 19 and 20 only, and only one at a time; its refresh and
     * load-more switches mirror whether the presenter has earlier or later mix items.
     */
    private void showSlideDialog() {
        if (contentType != 19 && contentType != 20) {
            return;
        }
        if (slideDialog != null && slideDialog.isShowing()) {
            return;
        }
        slideDialog = new SlideDialog(getHostActivity());
        List<Object> list = adapter.getData();
        slideDialog.setData(list);
        slideDialog.setCurrentPosition(viewPager.getCurrentItem());
        slideDialog.setListener(new SlideDialog.Listener() {
            @Override
            public void onLoadMore() {
                ((DrawPresenter) presenter).loadMoreMix();
            }

            @Override
            public void onRefresh() {
                ((DrawPresenter) presenter).refreshMix();
            }

            @Override
            public void onItemClick(int position) {
                viewPager.setCurrentItem(position);
            }
        });
        slideDialog.setTotal(awakeIndex);
        slideDialog.setTitle(awakeSourceTag);
        slideDialog.setRefreshEnabled(((DrawPresenter) presenter).hasPrevMix());
        slideDialog.setLoadMoreEnabled(((DrawPresenter) presenter).hasMoreMix());
        slideDialog.show();
    }

    /**
     * Pull-to-refresh needs the host's opt-in, a role other than USER, and a content type outside
     * 2, 16, 17 and 100.
     */
    private boolean shouldEnableRefresh() {
        boolean noRefreshType = contentType == 2 || contentType == 16 ||
                contentType == 17 || contentType == 100;
        return drawParams.mEnableRefresh && !noRefreshType && drawParams.mRole != DPRole.USER;
    }

    /**
     * dispatchNextItemEvent runs first so it can read the item before removal; the pager then
     * moves to a neighbour before the item is dropped, so removal never leaves the pager on a
     * missing page.
     */
    private void removeCurrentItem() {
        int position = viewPager.getCurrentItem();
        dispatchNextItemEvent(position);
        if (adapter.getCount() == 1) {
            adapter.removeItem(position);
        } else {
            // Example: with 5 items, removing position 4 moves to 3 first; removing position 2
            // moves to 3, which becomes index 2 after removal.
            if (position == adapter.getCount() - 1) {
                viewPager.setCurrentItem(position - 1);
            } else {
                viewPager.setCurrentItem(position + 1);
            }
            adapter.removeItem(position);
        }
    }

    /**
     * Keeps at least one item; after dropping the last item the current index is clamped, so with
     * 5 items at position 4 the selection becomes 3.
     */
    private void removeLastItem() {
        int position = viewPager.getCurrentItem();
        if (adapter.getCount() == 1) {
            return;
        }
        adapter.removeLast();
        handlePageSelected(position > (adapter.getCount() - 1) ? (adapter.getCount() - 1) : position);
    }

    /**
     * After a successful report on a video, types 0 and 15 drop the item and reselect in place,
     * while other types just scroll on. The last page is never removed, and a single item is never
     * touched.
     */
    private void removeAndUpdateWhenReport() {
        int position = viewPager.getCurrentItem();
        Object o = adapter.getItem(position);
        if (o instanceof DrawItem && ((DrawItem) o).isVideo()) {
            List<Object> list = adapter.getData();
            // Works on a copy, so the adapter's own list is not changed before setData swaps it
            // in.
            List<Object> temp = new ArrayList<>(list);
            int size = temp.size();
            LG.i("DPDrawFragment", "Report: removeAndUpdateWhenReport, currentItem = " + position + " , size = " + size);
            if (size > 1) {
                if (contentType != 0 && contentType != 15) {
                    if (position + 1 < size) {
                        viewPager.scrollToNext(true);
                    }
                } else if (position != size - 1) {
                    temp.remove(position);
                    adapter.setData(temp, null);
                    handlePageSelected(position);
                }
            }
        }
    }

    private void dispatchNextItemEvent(int position) {
        // Until first used, the outside list points at drawData's list, which may be null; then no
        // event is sent.
        if (outsideDataList == null) {
            outsideDataList = drawData == null ? null : drawData.feedList;
        }
        Object adapterIsOut = adapter.getItem(position);
        if (adapterIsOut instanceof DrawItem) {
            if (outsideDataList == null || outsideDataList.isEmpty()) {
                return;
            }
            // Only pages whose group id appears in the outside list produce an event, so ordinary
            // feed items are removed silently.
            boolean b = false;
            for (DrawItem item : outsideDataList) {
                if (item != null && item.getGroupId() == ((DrawItem) adapterIsOut).getGroupId()) {
                    b = true;
                    break;
                }
            }
            if (b) {
                OutsideItemRemoveEvent event = new OutsideItemRemoveEvent();
                event.setRemovedItem((DrawItem) adapterIsOut);
                List<Object> list = adapter.getData();
                DrawItem next = null;
                // Looks for the next non-ad item after the removed page; if its group is already
                // in the outside list, the event carries null instead.
                for (int i = position + 1; i < list.size(); i++) {
                    Object item = list.get(i);
                    if (item instanceof DrawItem && !((DrawItem) item).isAd()) {
                        next = (DrawItem) item;
                        break;
                    }
                }
                if (next != null) {
                    for (DrawItem test : outsideDataList) {
                        if (test != null && test.getGroupId() == next.getGroupId()) {
                            next = null;
                            break;
                        }
                    }
                }
                // The chosen next item is appended to the outside list, so a later removal of it
                // also produces an event.
                if (next != null) {
                    outsideDataList.add(next);
                }
                event.setNextItem(next);
                EventBus.getInstance().post(event);
            }
        }
    }

    /**
     * Shows the dislike UI on the holder of the current page; the listener keeps dislikeAnimating
     * in step, and only a successful dislike removes the page.
     */
    private void playDislikeAnimation() {
        int size = viewPager.getChildCount();
        for (int i = 0; i < size; i++) {
            View childView = viewPager.getChildAt(i);
            if (childView.getTag() instanceof PageHolder) {
                PageHolder<?> holder = (PageHolder<?>) childView.getTag();
                if (viewPager.getCurrentItem() == holder.getPosition() && getHostActivity() != null) {
                    holder.showDislike(getHostActivity(), new AdObject.DislikeListener() {
                        @Override
                        public void onStart() {
                            dislikeAnimating = true;
                        }

                        @Override
                        public void onSuccess(int position, String msg) {
                            dislikeAnimating = false;
                            removeCurrentItem();
                        }

                        @Override
                        public void onCancel() {
                            dislikeAnimating = false;
                        }

                        @Override
                        public void onFinish() {
                            dislikeAnimating = false;
                        }
                    });
                }
            }
        }
    }

    /**
     * The debug helper decides whether to create a view; every later update is skipped when it
     * returns null.
     */
    private void initPageIndicator() {
        if (rootView instanceof ViewGroup) {
            debugTextView = DebugTextHelper.create((ViewGroup) rootView);
        }
    }

    /**
     * Writes "position/count", for example "3/20", then the cell type, which interstitials exist
     * and where the item came from; any exception is swallowed so the debug overlay never breaks
     * paging.
     */
    private void updatePageInfo() {
        try {
            if (debugTextView != null) {
                debugTextView.setText(currentPosition + "/" + adapter.getCount());

                Object o = adapter.getItem(currentPosition);
                if (o instanceof DrawItem) {
                    DrawItem item = (DrawItem) o;
                    debugTextView.append("\ncellType=" + item.getCellType());
                    DrawItem half = item.getHalfInterstitial();
                    DrawItem full = item.getFullInterstitial();
                    DrawItem small = item.getSmallInterstitial();
                    debugTextView.append("\n");
                    StringBuilder suspendAppend = new StringBuilder();
                    suspendAppend.append("半屏插屏：").append(half == null ? "无" : "有")
                            .append("，全屏插屏：").append(full == null ? "无" : "有")
                            .append("，小插屏：").append(small == null ? "无" : "有");
                    debugTextView.append(suspendAppend.toString());

                    debugTextView.append("\n");
                    String source = "网络请求";
                    if (item.isPreload()) {
                        source = "预加载";
                    } else if (item.isFromCache()) {
                        source = "本地缓存";
                    }
                    debugTextView.append("视频来源：" + source);
                }
            }
        } catch (Throwable throwable) {
        }
    }

    /**
     * Real display size includes system bars: API 17+ uses getRealMetrics, older versions call the
     * raw size methods by reflection, and the visible size is the last fallback.
     */
    private void updateScreenSize() {
        int width = 0;
        int height = 0;
        Context context = InnerManager.getContext();
        // Without a host activity the application context's screen size is used instead.
        if (getHostActivity() == null) {
            screenWidth = ScreenUtils.getScreenWidth(context);
            screenHeight = ScreenUtils.getScreenHeight(context);
            return;
        }
        if (getHostActivity() != null) {
            Display display = getHostActivity().getWindowManager().getDefaultDisplay();
            if (Build.VERSION.SDK_INT >= 17) {
                DisplayMetrics metrics = new DisplayMetrics();
                display.getRealMetrics(metrics);
                width = metrics.widthPixels;
                height = metrics.heightPixels;
            } else {
                try {
                    Method method = Display.class.getMethod("getRawWidth");
                    Method method2 = Display.class.getMethod("getRawHeight");
                    width = (Integer) method.invoke(display);
                    height = (Integer) method2.invoke(display);
                } catch (Exception e) {
                    width = display.getWidth();
                    height = display.getHeight();
                }
            }
        }
        screenHeight = height;
        screenWidth = width;
    }

    /**
     * Applies a page selection: tells listeners, may arm the slow-render fallback, records
     * currentPosition and lets the adapter start the page.
     */
    private void handlePageSelected(int position) {
        // Posted before the early return, so listeners see every selection attempt, including the
        // one at page 0 that is skipped.
        EventBus.getInstance().post(new PageSelectEvent());

        // While the fragment is not yet visible and canSwitchPage is still set, page 0 is not
        // started; onActivated selects it later.
        if (position == 0 && !userVisible && canSwitchPage) {
            return;
        }

        // Runs once, for the first network-backed list in the NONE role, when page 0 holds a
        // video.
        if (!initialLoadDone && !fromCache) {
            if (adapter != null && adapter.getCount() > 0 && position == 0 && drawParams.mRole == DPRole.NONE) {
                initialLoadDone = true;
                Object first = adapter.getItem(0);
                if (first instanceof DrawItem) {
                    DrawItem item = (DrawItem) first;
                    if (item.isVideo()) {
                        preloadedVideo = item;
                        // 首个视频渲染过慢时改用本地缓存
                        long delay = AdConfig2.getInstance().getPreloadDelay();
                        // A delay of 0 or less turns the slow-render fallback off.
                        if (delay > 0) {
                            handler.sendEmptyMessageDelayed(100, delay);
                        }
                    }
                }
            }
        }

        currentPosition = position;
        PageHolder<?> holder = findFragmentByPosition(position);
        if (holder != null) {
            if (adapter != null) {
                adapter.onPageSelected(position, holder, reportOpen);
            }
            // Once a video page has been started, canSwitchPage no longer blocks page 0.
            if (holder instanceof VideoPageHolder) {
                canSwitchPage = false;
            }
        }
        if (adapter != null) {
            Object o = adapter.getItem(position);
            if (o instanceof DrawItem) {
                VideoSelectEvent.obtain().setItem((DrawItem) o).send();
            }
        }
    }

    /**
     * Searches only the pager's attached children, so a page that is not attached yields null and
     * callers do nothing.
     */
    private PageHolder<?> findFragmentByPosition(int position) {
        List<PageHolder<?>> holders = collectPageHolders();
        for (int i = 0; i < holders.size(); i++) {
            PageHolder<?> holder = holders.get(i);
            if (position == holder.getPosition()) {
                return holder;
            }
        }
        return null;
    }

    private List<PageHolder<?>> collectPageHolders() {
        List<PageHolder<?>> holders = new ArrayList<>();
        int size = viewPager.getChildCount();
        for (int i = 0; i < size; i++) {
            View view = viewPager.getChildAt(i);
            if (view.getTag() instanceof PageHolder) {
                holders.add((PageHolder<?>) view.getTag());
            }
        }
        return holders;
    }

    /**
     * Picks the first data source for each role and content type. It runs after the base class's
     * own initial load, and it ends by calling the network receiver once so the error and offline
     * state match the current connection.
     */
    @Override
    protected void loadInitialData() {
        super.loadInitialData();
        // The category listener is registered here and not in initContent, so category changes
        // before the first load are not handled.
        EventBus.getInstance().register(categoryListener);
        // The USER role only replays a sync request stored earlier; it never requests data itself.
        if (drawParams.mRole == DPRole.USER) {
            if (!TextUtils.isEmpty(syncData)) {
                setSyncData(syncData, syncType, enterListener);
            }
            return;
        }
        int networkType = NetworkUtils.getNetworkType(getContext());
        // HOST loads around the host's group when one is set, otherwise it does a normal refresh.
        if (drawParams.mRole == DPRole.HOST) {
            if (drawParams.mHostGroupId > 0) {
                // 根据hostGroupId 刷新数据
                refreshHostGroup(drawParams.mHostGroupId);
            } else {
                ((DrawPresenter) presenter).refresh(false);
            }
        } else if (contentType != 15) {
            // Type 15 loads nothing here, because onShow refreshes it; types 19 and 20 go to the
            // mix loader below.
            if (contentType != 19 && contentType != 20) {
                // Deferred awake, share or push requests replace the normal startup path entirely.
                if (pendingAwakeData == null && awakeShareId == -1 && pushId == -1) {
                    if (drawData != null && drawData.hasData()) {
                        tryShowOfflineCache(false);
                        // Types 3, 21, 12 and 13 hand outside data to the presenter; types 2 and
                        // 16 show it directly and jump to the index the caller gave; other types
                        // show it after the presenter's filter.
                        if (contentType == 3 || contentType == 21 || contentType == 12 || contentType == 13) {
                            ((DrawPresenter) presenter).setOutsideData(drawData.feedList);
                        } else if (contentType == 2) {
                            adapter.addData((List) drawData.feedList);
                            // The start index is used only when it falls inside the list;
                            // otherwise the pager stays on page 0.
                            int current = drawData.index;
                            if (current >= 0 && current < adapter.getCount()) {
                                viewPager.scrollToItem(current, false);
                            }
                        } else if (contentType == 16) {
                            adapter.addData((List) drawData.feedList);
                            int current = drawData.searchIndex;
                            if (current >= 0 && current < adapter.getCount()) {
                                viewPager.scrollToItem(current, false);
                            }
                        } else {
                            adapter.addData(((DrawPresenter) presenter).filterData(drawData.feedList));
                        }
                    } else if (contentType != 2) {
                        DrawItem preload = null;
                        // The preload cache is used only for the NONE role and when type and draw
                        // content type exclude it.
                        if (drawParams.mDrawContentType != 2 && contentType != 100 && contentType != 15
                                && drawParams.mRole == DPRole.NONE) {
                            preload = PreloadCache.getInstance().get();
                        }
                        preloadVideo = preload;
                        // With a preload item, the adapter starts with that single item and no
                        // refresh is sent: selecting page 0 with one item meets the load-more rule
                        // (0 >= 1 - 2), which fetches the rest.
                        if (preload != null) {
                            tryShowOfflineCache(true);
                        } else if (!tryShowOfflineCache(false)) {
                            ((DrawPresenter) presenter).refresh(false);
                        }
                    }
                } else {
                    if (awakeShareId > 0) {
                        setAwakeShareData(awakeShareId);
                    }
                    if (pendingAwakeData != null) {
                        setAwakeData(pendingAwakeData);
                        pendingAwakeData = null;
                    }
                    if (pushId > 0) {
                        setPushData(pushId);
                    }
                }
            } else {
                ((DrawPresenter) presenter).loadMix();
                DrawEventLogger.logMixEnter(channelId, watchSource, channelName,
                        drawData != null ? drawData.commonParams : null);
            }
        }
        // Passing the same type twice shows or hides the error view and offline state without
        // triggering the reload branches.
        networkReceiver.onNetworkChanged(networkType, networkType);
    }

    /**
     * A negative group id is rejected; otherwise the cache and offline flags are cleared and every
     * pending handler message, including the slow-render fallback, is dropped before the load.
     */
    private void refreshHostGroup(long groupId) {
        if (groupId < 0) {
            LG.d("DPDrawFragment", "hostGroupId is null");
            return;
        }
        fromCache = false;
        loadedMore = false;
        offlineMode = false;
        handler.removeCallbacksAndMessages(null);
        try {
            if (presenter != null) {
                ((DrawPresenter) presenter).loadByGroupId(groupId);
            }
        } catch (Throwable throwable) {
            LG.d("DPDrawFragment", "setAwakeData refresh error: ", throwable);
        }
    }

    /**
     * Shows cached content without network: the optional preload item goes first, then the offline
     * pool when the network is weak. Returns true only when the offline pool was used.
     */
    private boolean tryShowOfflineCache(boolean outsizePreload) {
        // Only the NONE role, and never type 15, shows offline or preload content.
        if (drawParams.mRole != DPRole.NONE) {
            return false;
        }
        if (contentType == 15) return false;
        List<Object> list = new ArrayList<>();
        if (outsizePreload) {
            if (preloadVideo != null) {
                list.add(0, preloadVideo);
            }
        }
        // Example: a preload item and 8 pooled items on a weak network give 9 items with the
        // preload item first; on a strong network only the preload item is shown and false is
        // returned.
        if (!NetworkUtils.isStrongNetwork(getContext()) && !cachedItems.isEmpty()) {
            list.addAll(cachedItems);
            // Clearing drawData's list makes later checks treat this screen as having no outside
            // data.
            if (drawData != null && drawData.feedList != null) {
                drawData.feedList = null;
            }
            fromCache = true;
            offlineMode = true;
            loadSource = "disconnected";
            if (!list.isEmpty()) {
                if (adapter != null) {
                    adapter.clearData();
                    adapter.addData(list);
                }
            }
            return true;
        } else {
            // When the pool is not used, a preload item is still shown alone; an empty list leaves
            // the adapter untouched.
            if (!list.isEmpty()) {
                if (adapter != null) {
                    adapter.clearData();
                    adapter.addData(list);
                }
            }
        }
        return false;
    }

    /**
     * Shows the toast for a report made in the separate report activity; a success also removes or
     * skips the reported video.
     */
    @Override
    public void onResumed() {
        super.onResumed();
        if (reportPending) {
            if (reportSuccess) {
                ToastHelper.show(getHostActivity(), getResources().getString(R.string.ttdp_report_success_tip));
                removeAndUpdateWhenReport();
            } else {
                ToastHelper.show(getHostActivity(), getResources().getString(R.string.ttdp_report_fail_tip));
            }
            reportPending = false;
        }
    }

    @Override
    protected void onShow() {
        super.onShow();
        // All three timers start together; onHide uses visibleStartTime and resumeTime, and the
        // first-frame report uses loadStartTime.
        visibleStartTime = System.currentTimeMillis();
        loadStartTime = System.currentTimeMillis();
        resumeTime = System.currentTimeMillis();
        if (refreshCallback != null && channelId != null) {
            eventTracker.logShow(contentType, refreshCallback.getPageName(), getCurrentVideo());
        }
        // Ad status is refreshed on each show for the NONE role, except for type 15.
        if (contentType != 15 && drawParams.mRole == DPRole.NONE) {
            AdStatusUpdater.getInstance().update();
        }
        if (firstResume && contentType == 15) {
            firstResume = false;
            ((DrawPresenter) presenter).refresh(false);
        }
        // The enter log carries the first outside item, or null when there is no outside data.
        DrawItem item = null;
        if (drawData != null && drawData.hasData()) {
            item = drawData.feedList.get(0);
        }
        if (channelId != null) {
            DrawEventLogger.logEnter(channelId, item, contentType, channelName,
                    entranceType, drawData != null ? drawData.commonParams : null);
        }
        // Guide state is reloaded on every show, and an open follow guide keeps playback paused.
        if (drawParams.mRole == DPRole.NONE) {
            pauseForGuide();
            loadGuideState();
        }
    }

    @Override
    protected void onHide() {
        super.onHide();
        // Stay time is measured from resumeTime; the duration log runs only while visibleStartTime
        // is armed and disarms it, so a repeated onHide does not log twice.
        if (channelId != null) {
            eventTracker.logStay(contentType, System.currentTimeMillis() - resumeTime, getCurrentVideo());
        }
        // 监控视频时长
        if (channelId != null && visibleStartTime > 0) {
            long watchTime = System.currentTimeMillis() - visibleStartTime;
            DrawEventLogger.logDuration(channelId, "draw", channelName, watchTime,
                    drawData != null ? drawData.commonParams : null);
            visibleStartTime = -1;
        }
    }

    @Override
    protected void onActivated() {
        super.onActivated();
        // handlePageSelected reads this flag, so it must be set before page 0 is selected below.
        userVisible = true;
        DPGlobalReceiver.register(networkReceiver);
        // The first activation selects page 0, because its earlier selection was skipped while
        // hidden; later activations resume playback unless a report panel is open.
        if (canSwitchPage) {
            canSwitchPage = false;
            if (viewPager != null && viewPager.getCurrentItem() == 0) {
                handlePageSelected(0);
            }
        } else if (adapter != null && reportFragment == null && !reportOpen) {
            adapter.resume();
        }
        // The draw reporter runs only for content types 0, 17 and 18.
        if (drawReporter != null) {
            if (contentType == 0 || contentType == 17 || contentType == 18) {
                drawReporter.start(channelName);
            }
        }
        // The flag is consumed here whether or not it blocks the refresh, so it affects one
        // activation only.
        boolean followRefreshing = manualRefreshing && contentType == 15;
        manualRefreshing = false;
        // An empty list is refreshed again when the connection is up, but not for the USER role,
        // type 2, or screens that were given outside data.
        if (!followRefreshing && NetworkUtils.isActive(getContext())) {
            if (adapter != null && adapter.getCount() <= 0 && drawParams.mRole != DPRole.USER && contentType != 2 && presenter != null) {
                if (drawData == null || !drawData.hasData()) {
                    ((DrawPresenter) presenter).refresh(false);
                }
            }
        }

        // 隐私设置变更后重新请求
        if (contentType != 19 && contentType != 20 &&
                contentType != 2 && contentType != 16 && lastCacheMode != AdConfig2.getInstance().getDrawMode()
                && drawParams.mRole != DPRole.USER) {
            if (presenter != null) {
                ((DrawPresenter) presenter).refresh(false);
            }
            // The mode is recorded after the refresh so the same change does not trigger it again.
            lastCacheMode = AdConfig2.getInstance().getDrawMode();
        }

        // Completes the removal that an ItemRemoveEvent asked for while the screen was away.
        if (pendingRemove) {
            pendingRemove = false;
            removeLastItem();
        }
        if (followChanged && contentType == 15) {
            ((DrawPresenter) presenter).refresh(false);
            followChanged = false;
        }
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        userVisible = false;
        // The receiver is removed while hidden, so network changes during that time are not
        // applied until the next activation.
        DPGlobalReceiver.unregister(networkReceiver);

        if (adapter != null) {
            adapter.pause();
            LG.i("DPDrawFragment", "DPDrawFragment onUserInvisible");
        }

        if (drawReporter != null) {
            drawReporter.stop();
        }
    }

    /**
     * Inflates the draw toast layout from the host activity each time it is shown.
     */
    private void showDrawToast(String toast) {
        ToastHelper.showCustom(getHostActivity(), View.inflate(getHostActivity(), R.layout.ttdp_view_toast_draw, null), toast);
    }

    /**
     * Receives list data from the presenter. isLoading means a refresh that replaces the list, and
     * false means data appended at the end. It also reports to the host and updates the error,
     * empty and offline state.
     */
    @Override
    public void onDataLoaded(int code, boolean isLoading, boolean isLoadMore, List data) {
        // Codes -4 and -1 show a retry toast only for refreshes; load-more failures stay quiet.
        if ((code == -4 || code == -1) && !isLoadMore) {
            ToastHelper.show(getHostActivity(), getResources().getString(R.string.ttdp_str_network_error_retry));
        }
        if (isLoading && drawParams != null && drawParams.mListener != null) {
            try {
                drawParams.mListener.onDPRefreshFinish();
                LG.d("DPDrawFragment", "onDPRefreshFinish");
            } catch (Throwable throwable) {
                LG.e("DPDrawFragment", "error occurred: IDPDrawListener.onDPRefreshFinish()", throwable);
            }
        }
        // Every result stops the pull spinner and tells the host the refresh is done, including
        // results with empty or null data.
        refreshLayout.setRefreshing(false);
        if (refreshCallback != null) {
            refreshCallback.onRefreshDone();
        }
        // The first non-empty network result after offline display logs how many cached items were
        // shown and how many remained after the current page.
        if (fromCache && data != null && !data.isEmpty() && !loadedMore) {
            loadedMore = true;
            int preCount = adapter.countFrom(currentPosition + 1);
            eventTracker.logOfflineReplace(((DrawPresenter) presenter).getRequestId(), cachedItems.size(), preCount);
        }

        if (drawParams != null && drawParams.mListener != null) {
            try {
                Map<String, Object> map = new HashMap<>();
                // Type 1 marks a refresh and 2 an append; the data is the items' JSON encrypted
                // with a random 6-character IV, and the IV is put in front of the cipher text.
                map.put("type", isLoading ? 1 : 2);
                JSONObject deObject = JSON.build();
                JSONArray deData = new JSONArray();
                if (data != null) {
                    for (Object o : data) {
                        if (o instanceof DrawItem) {
                            deData.put(((DrawItem) o).toJson());
                        }
                    }
                }
                deObject.put("data", deData);
                String deStr = deObject.toString();
                String iv = CryptoUtils.randomString(6);
                // setSyncData reverses this layout: it takes the first 6 characters as the IV and
                // decrypts the rest.
                map.put("data", iv + CryptoUtils.encrypt("YOUR_32_CHAR_ENCRYPTION_KEY_HERE", deStr, iv));
                drawParams.mListener.onDPListDataChange(map);
            } catch (Throwable throwable) {
                LG.e("DPDrawFragment", "error occurred: IDPDrawListener.onDPListDataChange()", throwable);
            }
        }
        if (isLoading) {
            if (data != null && !data.isEmpty()) {
                // The last video of the new page is saved for the next cold start before the
                // adapter changes.
                saveAsPreload(data, true);
                if (contentType == 15 && followEmptyStub.getVisibility() == View.VISIBLE) {
                    followEmptyStub.setVisibility(View.GONE);
                }
                // Fresh data allows page 0 to be started again, even before the fragment is
                // visible.
                canSwitchPage = true;
                // 用网络数据替换离线缓存数据
                final boolean replaceCache = fromCache && !loadedMore;
                // Runs after the adapter swaps data: it clears interstitials attached to the old
                // items and returns the pager to page 0.
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        if (!replaceCache && adapter.getData() != null) {
                            try {
                                for (Object object : adapter.getData()) {
                                    if (object instanceof DrawItem) {
                                        DrawItem item = (DrawItem) object;
                                        if (item.getHalfInterstitial() != null ||
                                                item.getFullInterstitial() != null ||
                                                item.getSmallInterstitial() != null) {
                                            item.resetInterstitials();
                                        }
                                    }
                                }
                            } catch (Throwable ignored) {
                            }
                        }
                        if (viewPager.getCurrentItem() != 0) {
                            viewPager.scrollToItem(0, false);
                        }
                    }
                };
                if (replaceCache) {
                    runnable.run();
                    adapter.addData(data);
                } else {
                    adapter.setData(data, runnable);
                }
                // The pager reports no selection when it stays on page 0, so the selection is
                // applied by hand to start the new first item.
                if (viewPager.getCurrentItem() == 0) {
                    // 强制触发一次
                    handlePageSelected(viewPager.getCurrentItem());
                }
            } else if (contentType == 15) {
                // An empty refresh for type 15 clears the list and shows the empty stub; its
                // button sends GoFollowEvent unless the channel type is 3, where it is hidden.
                adapter.setData(new ArrayList(), null);
                followEmptyStub.setVisibility(View.VISIBLE);
                View go = findView(R.id.ttdp_follow_no_data_go);
                if (go != null) {
                    if (drawParams.mDrawChannelType != 3) {
                        go.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                new GoFollowEvent().send();
                            }
                        });
                    } else {
                        go.setVisibility(View.GONE);
                    }
                }
            }
        } else {
            // Appended pages are also saved for preload, and empty pages leave the adapter
            // unchanged.
            saveAsPreload(data, false);
            if (data != null && !data.isEmpty()) {
                adapter.addData(data);
            }
        }
        // The error view follows the final item count, for example shown after an empty refresh
        // into an empty list.
        if (adapter != null) {
            errorView.show(adapter.getCount() <= 0);
        }

        // Real data ends offline and cache mode; an empty result keeps the cached items on screen.
        if (data != null && !data.isEmpty()) {
            fromCache = false;
            offlineMode = false;
        }

        // When no outside data was given, types 3, 21, 12, 13, 4 and 10 announce the first video
        // in the list to other screens.
        if (drawData != null && !drawData.hasData() && adapter.getCount() != 0) {
            if (contentType == 3 || contentType == 21 || contentType == 12 ||
                    contentType == 13 || contentType == 4 || contentType == 10) {
                DrawItem first = null;
                for (Object object : adapter.getData()) {
                    if (!(object instanceof DrawItem)) {
                        continue;
                    }
                    DrawItem item = (DrawItem) object;

                    if (item.isVideo()) {
                        first = item;
                        break;
                    }
                }

                if (first != null) {
                    EventBus.getInstance().post(new FirstVideoEvent(first));
                }
            }
        }

        if (contentType == 15) {
            if (adapter != null && adapter.getCount() > 0) {
                try {
                    followEmptyStub.setVisibility(View.GONE);
                } catch (Throwable ignored) {
                }
            }
        }
        // Refreshes the debug overlay after the data change.
        updatePageInfo();
    }

    /**
     * Handles mix results for types 19 and 20. A first load replaces the list and opens at the
     * awake item, a later load appends, and an earlier load prepends, with the slide dialog kept
     * in step.
     */
    @Override
    public void onDataRefreshed(int code, boolean isLoading, boolean isLoadMore, List lists) {
        // Network errors end the refresh and show the error view, but the loading spinner of a
        // load-more is not reset on this path.
        if (code == -4 || code == -1) {
            ToastHelper.show(getHostActivity(), getResources().getString(R.string.ttdp_str_network_error_retry));
            errorView.show(true);
            refreshLayout.setRefreshing(false);
            return;
        }
        if (isLoading) {
            // A first load with a non-zero code or no items shows the error view instead of data.
            if (code != 0) {
                refreshLayout.setRefreshing(false);
                errorView.show(true);
                return;
            }
            if (lists != null && !lists.isEmpty()) {
                adapter.clearData();
                adapter.addData(lists);

                // Opens at the first mix item whose index equals awakeTabType; example: with
                // awakeTabType 3 and the third-episode item at list index 2, the pager starts at
                // 2. If none match, it starts at 0.
                int index = 0;
                for (Object entryObject : lists) {
                    if (!(entryObject instanceof DrawItem)) continue;
                    DrawItem entryItem = (DrawItem) entryObject;
                    if (entryItem.isMixItem() && awakeTabType == entryItem.getMixInfo().getIndex()) {
                        index = lists.indexOf(entryObject);
                        break;
                    }
                }
                viewPager.scrollToItem(index, false);
                refreshLayout.setRefreshing(false);
                showSlideDialog();
            } else {
                refreshLayout.setRefreshing(false);
                errorView.show(true);
                return;
            }
        } else {
            // Later items go to the end of both the adapter and the dialog, and both loading
            // spinners stop.
            if (isLoadMore) {
                adapter.addData(lists);
                refreshLayout.setLoading(false);
                if (slideDialog != null) {
                    slideDialog.appendData(lists);
                    slideDialog.setLoadMoreLoading(false);
                }
            } else {
                // 向前加载数据
                if (slideDialog != null) {
                    slideDialog.insertData(0, lists);
                }
                // Prepending changes every existing index; the dialog and adapter both receive the
                // new items at 0, so their positions stay aligned.
                adapter.insertData(0, lists);
                if (refreshCallback != null) {
                    refreshCallback.onRefreshDone();
                    if (slideDialog != null) {
                        slideDialog.setRefreshLoading(false);
                    }
                }
                refreshLayout.setRefreshing(false);
            }
        }
        // Cover images are fetched in the background for every result, including prepended ones.
        prefetchCovers(lists);
    }

    private void prefetchCovers(List<Object> data) {
        if (data != null) {
            for (Object object : data) {
                if (object instanceof DrawItem) {
                    DrawItem drawItem = (DrawItem) object;
                    if (!TextUtils.isEmpty(drawItem.getCoverUrl())) {
                        ImageLoader.with(InnerManager.getContext()).load(drawItem.getCoverUrl()).fetch();
                    }
                }
            }
        }
    }

    /**
     * The flag is passed straight to the layout's loading state.
     */
    @Override
    public void setLoadMoreFinished(boolean finished) {
        if (refreshLayout != null) {
            refreshLayout.setLoading(finished);
        }
    }

    @Override
    public void setRefreshFinished(boolean flag) {
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(flag);
        }
    }

    /**
     * Scans from the end for the last item that is neither an ad nor virtual and returns its behot
     * time, or 0 when none exists.
     */
    @Override
    public long getLastGroupId() {
        // 找到最后一个非广告视频，且不是虚拟数据的item
        if (adapter != null) {
            for (int i = adapter.getCount() - 1; i >= 0; i--) {
                Object item = adapter.getItem(i);
                if (item instanceof DrawItem) {
                    DrawItem drawItem = (DrawItem) item;
                    if (!drawItem.isAd() && !drawItem.isVirtual()) {
                        return drawItem.getBehotTime();
                    }
                }
            }
        }
        return 0;
    }

    /**
     * Despite the name, this switches load-more for the layout and the slide dialog; for type 15,
     * disabling it on an empty list shows the empty stub.
     */
    @Override
    public void setRefreshEnabled(boolean enabled) {
        if (refreshLayout != null) {
            refreshLayout.setLoadEnable(enabled);
        }
        if (slideDialog != null && slideDialog.isShowing()) {
            slideDialog.setLoadMoreEnabled(enabled);
        }
        if (contentType == 15) {
            if (!enabled && adapter != null && adapter.getCount() <= 0) {
                followEmptyStub.setVisibility(View.VISIBLE);
                View go = findView(R.id.ttdp_follow_no_data_go);
                if (go != null) {
                    if (drawParams.mDrawChannelType != 3) {
                        go.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                new GoFollowEvent().send();
                            }
                        });
                    } else {
                        go.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    /**
     * Reports the adapter's play position, which may differ from currentPosition.
     */
    @Override
    public int getPosition() {
        return adapter == null ? 0 : adapter.getPlayPosition();
    }

    @Override
    public int getItemCount() {
        return adapter == null ? 0 : adapter.getCount();
    }

    @Override
    public Object getItemAt(int index) {
        return adapter == null ? null : adapter.getItem(index);
    }

    @Override
    public int getNewItemCount() {
        return newItemCount;
    }

    /**
     * Controls the pull-to-refresh gesture, and the slide dialog's refresh when it exists.
     */
    @Override
    public void setPullEnabled(boolean enable) {
        if (slideDialog != null) {
            slideDialog.setRefreshEnabled(enable);
        }
        if (refreshLayout != null) {
            refreshLayout.setRefreshEnable(enable);
        }
    }

    /**
     * Each call builds a new report panel for the current page.
     */
    @Override
    public Fragment getReportFragment() {
        return buildReportProxy().getFragment();
    }

    @Override
    public android.app.Fragment getReportFragment2() {
        return buildReportProxy().getFragment2();
    }

    /**
     * Builds a report panel for the item at currentPosition; while it is open, playback is paused
     * and back presses are held.
     */
    private ReportFragment buildReportProxy() {
        ReportBuilder builder = ReportBuilder.create().setTopPadding(drawParams.mReportTopPadding)
                .setListener(new ReportBuilder.Listener() {
                    @Override
                    public void onOpen(FragmentProxy proxy) {
                        // reportOpen is what onActivated and onPlayComplete check, so it is set
                        // before the reference is stored.
                        reportOpen = true;
                        if (adapter != null) {
                            adapter.pause();
                            LG.i("DPDrawFragment", "DPReportFragment onOpen fragProxy = " + proxy);
                        }

                        if (proxy instanceof ReportFragment) {
                            reportFragment = (ReportFragment) proxy;
                        }
                    }

                    @Override
                    public void onClose(FragmentProxy proxy) {
                        // Closing resumes playback whether or not the panel was tracked.
                        reportOpen = false;
                        if (adapter != null) {
                            adapter.resume();
                        }

                        if (proxy instanceof ReportFragment) {
                            if (reportFragment != null) {
                                reportFragment = null;
                            }
                        }
                    }

                    @Override
                    public void onReportResult(boolean success, Map<String, Object> result) {
                        if (success) {
                            ToastHelper.show(getHostActivity() == null ? InnerManager.getContext() : getHostActivity(), getResources().getString(R.string.ttdp_report_success_tip));
                        } else {
                            ToastHelper.show(getHostActivity() == null ? InnerManager.getContext() : getHostActivity(), getResources().getString(R.string.ttdp_report_fail_tip));
                        }
                        if (drawParams != null && drawParams.mListener != null) {
                            drawParams.mListener.onDPReportResult(success);
                            drawParams.mListener.onDPReportResult(success, result);
                        }
                    }
                });
        // Non-DrawItem pages get a report panel with neither channel id nor item.
        if (adapter != null) {
            Object o = adapter.getItem(currentPosition);
            if (o instanceof DrawItem) {
                DrawItem item = (DrawItem) o;
                builder.setChannelId(channelId).setItem(item);
            }
        }
        // The pager's current item is used for the position, which can differ from currentPosition
        // before the first selection.
        builder.setPosition(viewPager.getCurrentItem());
        return ReportFragment.create(isSupportMode()).setBuilder(builder);
    }

    /**
     * Ignored when the host activity is gone and for types 2, 19 and 20.
     */
    @Override
    public void refresh() {
        if (getHostActivity() == null || getHostActivity().isFinishing()) {
            return;
        }
        if (contentType == 19 || contentType == 2 || contentType == 20) {
            return;
        }
        ((DrawPresenter) presenter).refresh(false);
    }

    /**
     * Tears down in order: pending messages, bus listeners, adapter binding, dialogs, network
     * receiver, data observer and reporter. Watched ids are saved last so guide progress survives.
     */
    @Override
    public void releaseResources() {
        super.releaseResources();
        pendingAwakeData = null;

        // Removing all messages drops any pending slow-render, toast and guide work, so none of it
        // runs after teardown.
        handler.removeCallbacksAndMessages(null);
        EventBus.getInstance().unregister(categoryListener);
        EventBus.getInstance().unregister(busListener);

        if (adapter != null) {
            adapter.detach(viewPager);
        }

        if (reportDialog != null) {
            if (reportDialog.isShowing()) {
                reportDialog.dismiss();
            }
            reportDialog.setListener(null);
            reportDialog = null;
        }

        if (slideDialog != null) {
            if (slideDialog.isShowing()) {
                slideDialog.dismiss();
            }
            slideDialog = null;
        }

        DPGlobalReceiver.unregister(networkReceiver);
        if (adapter != null) {
            try {
                adapter.unregisterDataSetObserver(dataObserver);
            } catch (Throwable ignored) {
            }
        }

        if (drawReporter != null) {
            drawReporter.stop();
        }

        if (loadingLayout != null) {
            loadingLayout.setVisibility(View.INVISIBLE);
        }
        // Watched ids are stored only while a guide is still pending and the content type takes
        // part in guides.
        if ((!likeGuideShown || !followGuideShown) && !GuideStore.isNoGuideType(contentType)) {
            guideStore.saveWatchedSet(watchedIds);
            Log.i("DPDrawFragment", "save watched video count on detach: " + watchedIds.size());
        }
    }

    @Override
    public boolean canBackPress() {
        // An open comment input takes the back press; otherwise back passes only when no comment
        // or report panel is tracked.
        if (commentFragment != null) {
            if (commentFragment.isInputShowing()) {
                return false;
            }
        }
        return commentFragment == null && reportFragment == null;
    }

    /**
     * Only content type 0 refreshes on back, using refresh(true); every other type shows the tip
     * toast alone.
     */
    @Override
    public void backRefresh() {
        if (contentType != 0) {
            if (getHostActivity() != null && !getHostActivity().isFinishing() && presenter != null) {
                ToastHelper.show(getHostActivity(), getResources().getString(R.string.ttdp_back_tip));
            }
            return;
        }
        if (getHostActivity() != null && !getHostActivity().isFinishing() && presenter != null) {
            ToastHelper.show(getHostActivity(), getResources().getString(R.string.ttdp_back_tip));
            ((DrawPresenter) presenter).refresh(true);
        }
    }

    @Override
    public void destroy() {
        super.destroy();
        if (drawParams != null) {
            // Removes every ad listener bound under this fragment's slot id, which
            // initAdStrategies set to drawParams.hashCode().
            AdListenerRegistry.getInstance().removeAll(drawParams.hashCode());
        }
    }

    /**
     * provide defined count of preload for different device
     *
     * @return count
     */
    public static int computePreloadCount(int from, int count) {
        // Type 0 keeps the count it was given; other types use the configured page size, or 20
        // when it is 0 or less, plus 16 on non-foldable tablets, so 20 becomes 36.
        if (from != 0) {
            count = AdConfig2.getInstance().getPageSize() <= 0 ? 20 : AdConfig2.getInstance().getPageSize();
            if (DeviceUtils.isTablet() && !DeviceUtils.isFoldable()) {
                count = count + 16;
            }
        }
        return count;
    }

    /**
     * Reads from currentPosition, so before the first selection this is the item at index 0.
     */
    Object getCurrentItem() {
        return adapter == null ? null : adapter.getItem(currentPosition);
    }

    /**
     * @return 当前条目为 {@link DrawItem} 时返回该条目，否则为 null
     */
    DrawItem getCurrentVideo() {
        Object obj = getCurrentItem();
        if (obj instanceof DrawItem) {
            return (DrawItem) obj;
        }
        return null;
    }

    /**
     * Affects only the attached holder of the current page; without one, nothing happens.
     */
    void pauseCurrentItem() {
        PageHolder<?> holder = findFragmentByPosition(currentPosition);
        if (holder != null) {
            holder.pausePlay();
        }
    }

    void resumeCurrentItem() {
        PageHolder<?> holder = findFragmentByPosition(currentPosition);
        if (holder != null) {
            holder.resumePlay();
        }
    }

    /**
     * Marks the refresh as manual, so onActivated does not send a second one for type 15.
     */
    void refreshManually() {
        if (presenter != null) {
            manualRefreshing = true;
            ((DrawPresenter) presenter).refresh(false);
        }
    }

    /**
     * Pauses adapter playback without changing the visibility flags.
     */
    void pauseInvisible() {
        if (adapter != null) {
            adapter.pause();
            LG.i("DPDrawFragment", "DPDrawFragment slide2Invisible");
        }
    }

    void setCurrentItemVisible(boolean visible) {
        PageHolder<?> holder = findFragmentByPosition(currentPosition);
        if (holder != null) {
            holder.setBottomTipVisible(visible);
        }
    }

    /**
     * Dispatches the delayed work scheduled elsewhere: 100 slow-render fallback, 101 network
     * toast, 102 like guide, 103 follow guide, 104 retry of the follow-guide check.
     */
    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 100) {
            // 渲染时间过长
            if (!firstPageShown && !cachedItems.isEmpty()) {
                // The fallback applies only if the first page has not rendered yet and the offline
                // pool has items; otherwise the message does nothing.
                fromCache = true;
                if (adapter != null) {
                    loadSource = "render_slow_online";
                    List<DrawItem> tests = drawData != null ? drawData.feedList : new ArrayList<>();
                    // The render_slow label names the source of the slow first item: the preload
                    // item, an outside item, or online data.
                    if (preloadVideo == preloadedVideo) {
                        loadSource = "render_slow_preload";
                    } else if ((outsideList != null && outsideList.contains(preloadedVideo)) || (tests != null && tests.contains(preloadedVideo))) {
                        loadSource = "render_slow_outside";
                    }
                    // The offline pool replaces the whole list, and page 0 is selected by hand
                    // because staying on page 0 reports no selection.
                    adapter.setData((List) cachedItems, null);
                    if (viewPager.getCurrentItem() == 0) {
                        // 强制触发一次
                        handlePageSelected(viewPager.getCurrentItem());
                    }
                }
            }
        } else if (msg.what == 101) {
            // Posted by the network receiver 2 seconds after losing the connection, and cancelled
            // if the connection returns first.
            ToastHelper.showWithType(getHostActivity(), getResources().getString(R.string.ttdp_str_network_error), DPToastType.NETWORK_ERROR);
        } else if (msg.what == 102) {
            Context context = rootView.getContext();
            if (context != null) {
                if (likeGuideView == null) {
                    likeGuideView = new DPLikeGuideView(context);
                }
                // The like guide is shown for 2500 ms over the root view and marked shown both
                // here and in GuideStore, so it appears only once.
                likeGuideView.setDuration(2500L);
                likeGuideView.setParentView((ViewGroup) rootView);
                likeGuideView.show();
                likeGuideShown = true;
                guideStore.markLikeGuideShown();
            }
            likeGuideScheduled = false;
        } else if (msg.what == 103) {
            // Targets are collected at show time, so their positions reflect the current layout.
            if (msg.obj instanceof VideoPageHolder) {
                collectGuideTargets((VideoPageHolder) msg.obj);
            }
            // The guide view keeps the same targets map, so entries collected for later pages
            // overwrite earlier ones.
            if (followGuideView == null) {
                followGuideView = new DPFollowGuideView(rootView.getContext(), guideTargets);
            }
            if (rootView != null) {
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
                );
                // When drawData is present, the overlay starts below the status bar.
                if (drawData != null) {
                    params.topMargin = StatusBarUtils.getStatusBarHeight(getHostActivity());
                }
                ((ViewGroup) rootView).addView(followGuideView, params);
            }
            // Dismissing removes the overlay, resumes playback and drops the reference, so the
            // next guide builds a new view.
            followGuideView.setOnDismissListener(new DPFollowGuideView.OnDismissListener() {
                @Override
                public void onDismiss() {
                    if (rootView != null) {
                        ((ViewGroup) rootView).removeView(followGuideView);
                    }
                    if (adapter != null) {
                        adapter.resume();
                    }
                    followGuideView.setVisibility(View.GONE);
                    followGuideView = null;
                }
            });
            followGuideView.show();

            // Playback pauses while the follow guide is up; pauseForGuide keeps it paused across
            // onShow.
            if (adapter != null) {
                adapter.pause();
                LG.i("DPDrawFragment", "DPDrawFragment onUserInvisible when guide shown");
            }
            guideStore.markFollowGuideShown();
            followGuideShown = true;
            followGuideScheduled = false;
        } else if (msg.what == 104) {
            // Re-runs the follow-guide check after the like guide had blocked it.
            if (msg.obj instanceof VideoPageHolder) {
                maybeShowFollowGuide((VideoPageHolder) msg.obj);
            }
        }
    }

    /**
     * Loads outside items passed as a string. It is ignored for type 15 and for empty data; before
     * attachment the data is stored for loadInitialData, and off the main thread it is dropped.
     */
    @Override
    public void setAwakeData(String data) {
        super.setAwakeData(data);
        if (contentType == 15) {
            return;
        }
        if (TextUtils.isEmpty(data)) {
            LG.d("DPDrawFragment", "setAwakeData is null");
            return;
        }
        if (getHostActivity() == null || getHostActivity().isFinishing() || !isFragmentAdded()) {
            LG.d("DPDrawFragment", "setAwakeData is not add");
            // not ready, cache it
            pendingAwakeData = data;
            return;
        }
        if (Looper.getMainLooper() != Looper.myLooper()) {
            LG.d("DPDrawFragment", "setAwakeData is not ui thread");
            return;
        }

        if (drawReporter != null) {
            drawReporter.setEnterMethod("outside");
        }
        // AwakeDataCache turns the string into items; the first one is marked outside and its
        // group id is passed to the presenter.
        outsideList = AwakeDataCache.getInstance().load(data);
        if (outsideList != null && !outsideList.isEmpty()) {
            DrawItem item = outsideList.get(0);
            if (item != null) {
                item.setOutside(true);
                currentGroupId = item.getGroupId();
                if (presenter != null) {
                    ((DrawPresenter) presenter).setCurrentGroupId(currentGroupId);
                }
            }

            // Offline display takes priority; otherwise the outside items are fed in as a refresh
            // result, which replaces the list.
            if (!tryShowOfflineCache(false)) {
                fromCache = false;
                loadedMore = false;
                offlineMode = false;
                handler.removeCallbacksAndMessages(null);
                try {
                    pendingAwakeData = null;
                    onDataLoaded(0, true, false, outsideList);
                } catch (Throwable throwable) {
                    LG.d("DPDrawFragment", "setAwakeData refresh error: ", throwable);
                }
            }
        }
    }

    @Override
    public void setAwakeShareData(long groupId) {
        // The content type becomes 17 before any check, so even a rejected or deferred call
        // changes later behaviour.
        this.contentType = 17;
        if (groupId < 0) {
            LG.d("DPDrawFragment", "setAwakeShareData is null");
            return;
        }
        if (getHostActivity() == null || getHostActivity().isFinishing() || !isFragmentAdded()) {
            LG.d("DPDrawFragment", "setAwakeShareData is not add");
            // not ready, cache it
            awakeShareId = groupId;
            return;
        }
        if (Looper.getMainLooper() != Looper.myLooper()) {
            LG.d("DPDrawFragment", "setAwakeShareData is not ui thread");
            return;
        }

        if (drawReporter != null) {
            drawReporter.setEnterMethod("share");
        }

        // With no offline content, flags and pending messages are cleared and the presenter loads
        // around the shared group id.
        if (!tryShowOfflineCache(false)) {
            fromCache = false;
            loadedMore = false;
            offlineMode = false;
            handler.removeCallbacksAndMessages(null);
            try {
                if (presenter != null) {
                    ((DrawPresenter) presenter).loadByGroupId(groupId);
                }
            } catch (Throwable throwable) {
                LG.d("DPDrawFragment", "setAwakeData refresh error: ", throwable);
            }
        }
    }

    @Override
    public void setPushData(long groupId) {
        super.setPushData(groupId);
        // Sets the content type to 18 and the current group before the readiness check, so a
        // deferred push still starts around that group.
        this.contentType = 18;
        if (groupId < 0) {
            LG.d("DPDrawFragment", "setAwakeShareData is null");
            return;
        }
        currentGroupId = groupId;
        if (getHostActivity() == null || getHostActivity().isFinishing() || !isFragmentAdded()) {
            LG.d("DPDrawFragment", "setAwakeShareData is not add");
            pushId = groupId;
            return;
        }
        if (Looper.getMainLooper() != Looper.myLooper()) {
            LG.d("DPDrawFragment", "setAwakeShareData is not ui thread");
            return;
        }

        if (drawReporter != null) {
            drawReporter.setEnterMethod("outapp_push");
        }

        // Follows the same path as a share: offline display first, otherwise the cache flags are
        // reset and the group is loaded.
        if (!tryShowOfflineCache(false)) {
            fromCache = false;
            loadedMore = false;
            offlineMode = false;
            handler.removeCallbacksAndMessages(null);
            try {
                if (presenter != null) {
                    ((DrawPresenter) presenter).loadByGroupId(groupId);
                }
            } catch (Throwable throwable) {
                LG.d("DPDrawFragment", "setAwakeData refresh error: ", throwable);
            }
        }
    }

    @Override
    public void resume() {
        super.resume();
        // Only a video holder on the current page gets the resumed flag.
        PageHolder<?> test = findFragmentByPosition(currentPosition);
        if (test instanceof VideoPageHolder) {
            VideoPageHolder holder = (VideoPageHolder) test;
            holder.setResumed(true);
        }
    }

    @Override
    public void pause() {
        super.pause();
        PageHolder<?> test = findFragmentByPosition(currentPosition);
        if (test instanceof VideoPageHolder) {
            VideoPageHolder holder = (VideoPageHolder) test;
            holder.setResumed(false);
        }
    }

    @Override
    public boolean setCurrentPage(int index) {
        if (adapter == null) {
            return false;
        }
        // Out-of-range indexes return false: with 5 items, index 5 or -1 is rejected and 4 is
        // accepted.
        if (index >= adapter.getCount() || index < 0) {
            return false;
        }
        viewPager.setCurrentItem(index);
        return true;
    }

    /**
     * Applies data synced from another instance. Before attachment it is stored for
     * loadInitialData; off the main thread it is dropped; otherwise it is decrypted, parsed and
     * applied.
     */
    @Override
    public void setSyncData(final String data, int syncType, IDPWidgetFactory.IEnterListener syncListener) {
        super.setSyncData(data, syncType, syncListener);
        if (getHostActivity() == null || getHostActivity().isFinishing() || !isFragmentAdded()) {
            LG.d("DPDrawFragment", "fragment is not add");
            this.syncData = data;
            this.syncType = syncType;
            enterListener = syncListener;
            return;
        }
        if (Looper.getMainLooper() != Looper.myLooper()) {
            LG.d("DPDrawFragment", "setSyncData is not ui thread");
            return;
        }

        // The cache flags and pending messages are cleared first, so a slow-render fallback cannot
        // overwrite the synced list.
        fromCache = false;
        loadedMore = false;
        offlineMode = false;
        handler.removeCallbacksAndMessages(null);
        List list = null;
        try {
            // The first 6 characters are the IV that onDataLoaded put in front of the cipher text;
            // a string shorter than that throws and is reported as a parse failure.
            String iv = data.substring(0, 6);
            String result = CryptoUtils.decrypt("YOUR_32_CHAR_ENCRYPTION_KEY_HERE", data.substring(6), iv);
            list = parseDrawItems(result);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (list != null && !list.isEmpty()) {
            // syncType 2 appends the items; any other value replaces the list.
            if (syncType == 2) {
                onDataLoaded(0, false, false, list);
            } else {
                onDataLoaded(0, true, false, list);
            }
            // The enter listener gets 0 on success and -1 when decryption or parsing produced no
            // items.
            if (syncListener != null) {
                syncListener.onEnterResult(0, "success");
            }
        } else {
            if (syncListener != null) {
                syncListener.onEnterResult(-1, "数据解析失败");
            }
        }
    }

    @Override
    public void seekTo(int position, long seekTo) {
        super.seekTo(position, seekTo);
        // Seeks only when the target is the current page and its holder is an attached video page.
        if (position != currentPosition) {
            return;
        }
        PageHolder<?> holder = findFragmentByPosition(position);
        if (holder instanceof VideoPageHolder) {
            ((VideoPageHolder) holder).seekTo(seekTo);
        }
    }

    /**
     * Reads the "data" array; ad entries become empty NativeAdItem placeholders when the host's
     * codes pass AdUtils.hasAdCode, and FeedAdItem placeholders otherwise.
     */
    public List parseDrawItems(String json) {
        List<Object> list = new ArrayList<>();
        try {
            JSONArray array = JSON.build(json).getJSONArray("data");
            if (array != null) {
                int size = array.length();
                for (int i = 0; i < size; i++) {
                    DrawItem item = DrawItemParser.parse(array.optJSONObject(i));
                    if (item.isAd()) {
                        if (AdUtils.hasAdCode(drawParams.mAdCodeId, drawParams.mNativeAdCodeId)) {
                            list.add(new NativeAdItem());
                        } else {
                            list.add(new FeedAdItem());
                        }
                    } else {
                        list.add(item);
                    }
                }
            }
        } catch (Exception e) {
            // Any parse failure makes the whole result null rather than a partial list.
            list = null;
        }
        return list;
    }

    /**
     * Updates the count on every item with that group id, and then on every attached holder, so
     * both the data and the visible page change.
     */
    private void updateCommentCount(long groupId, int count) {
        if (adapter == null) return;
        List<Object> list = adapter.getData();
        if (list == null) return;
        for (Object o : list) {
            if (o instanceof DrawItem) {
                DrawItem item = (DrawItem) o;
                if (item.getGroupId() == groupId) {
                    item.setCommentCount(count);
                }
            }
        }
        // Holders receive the update even when no list item matched.
        for (PageHolder<?> holder : collectPageHolders()) {
            holder.updateCommentCount(groupId, count);
        }
    }

    /**
     * Counts the video on a rendered page toward the guides; position -1, used when there is no
     * pager, is ignored.
     */
    private void accumulateWatched(int position) {
        if (position == -1) {
            return;
        }
        if (!likeGuideShown || !followGuideShown) {
            Log.i("DPDrawFragment", "accumulationWatchedVideo" +
                    ", mHadLikeGuideShown = " + likeGuideShown +
                    " mHadFollowGuideShown = " + followGuideShown);
            if (adapter != null) {
                Object o = adapter.getItem(position);
                if (o instanceof DrawItem) {
                    DrawItem item = (DrawItem) o;
                    if (item.isVideo()) {
                        // The set is saved after each new video, so progress survives even without
                        // releaseResources.
                        watchedIds.add(item.getVid());
                        guideStore.saveWatchedSet(watchedIds);
                        Log.i("DPDrawFragment", "save watched video count on accumulationWatchedVideo ：mWatchedVideoSetSize" + watchedIds.size());
                    }
                }
            }
        }
    }

    /**
     * Tries the like and follow guides only on a video page that will not show an interstitial.
     */
    private void showInterstitialAt(int position) {
        if (adapter != null && position != -1) {
            PageHolder<?> test = findFragmentByPosition(position);
            if (test instanceof VideoPageHolder) {
                VideoPageHolder holder = (VideoPageHolder) test;
                Log.i("DPDrawFragment", "will show interstitial ad ? ：" + holder.willShowInterstitial());
                // 已经显示广告时不再尝试显示“点赞引导”或“关注引导”
                if (!holder.willShowInterstitial()) {
                    shouldShowLikeGuide();
                    maybeShowFollowGuide(holder);
                }
            }
        }
    }

    /**
     * Records screen rectangles for the guide steps: step1 is the share icon, step2 is the follow
     * button, and step3 is the second child of the host tab layout's first child. Hidden views are
     * skipped.
     */
    private void collectGuideTargets(VideoPageHolder holder) {
        View view = holder.getItemView();
        if (view != null) {
            View shareView = view.findViewById(R.id.ttdp_draw_item_share_icon);
            if (shareView != null && shareView.getVisibility() == View.VISIBLE) {
                int[] loc = new int[2];
                int[] dim = new int[2];
                shareView.getLocationOnScreen(loc);
                dim[0] = shareView.getMeasuredWidth();
                dim[1] = shareView.getMeasuredHeight();
                Log.i("DPDrawFragment", "shareView x = " + loc[0] + "y = " + loc[1]);
                guideTargets.put("step1", GuideInfo.Target.create().setLocation(loc).setSize(dim));
            }
            View followView = view.findViewById(R.id.ttdp_draw_item_follow);
            if (followView != null && followView.getVisibility() == View.VISIBLE) {
                int[] loc = new int[2];
                int[] dim = new int[2];
                followView.getLocationOnScreen(loc);
                dim[0] = followView.getMeasuredWidth();
                dim[1] = followView.getMeasuredHeight();
                Log.i("DPDrawFragment", "focusOnView x = " + loc[0] + "y = " + loc[1]);
                guideTargets.put("step2", GuideInfo.Target.create().setLocation(loc).setSize(dim));
            }
        }
        if (refreshCallback != null && refreshCallback.getTabHost() != null) {
            // Assumes the host tab layout's first child is a ViewGroup with at least two children.
            View tabView = ((ViewGroup) refreshCallback.getTabHost().getTabLayout().getChildAt(0)).getChildAt(1);
            if (tabView != null) {
                int[] loc = new int[2];
                int[] dim = new int[2];
                tabView.getLocationOnScreen(loc);
                dim[0] = tabView.getMeasuredWidth();
                dim[1] = tabView.getMeasuredHeight();
                guideTargets.put("step3", GuideInfo.Target.create().setLocation(loc).setSize(dim));
            }
        }
    }

    /**
     * The like guide needs at least 3 watched videos and fires 100 ms later; likeGuideScheduled
     * keeps it from being queued twice.
     */
    private void shouldShowLikeGuide() {
        Log.i("DPDrawFragment", "shouldShowLikeGuide" +
                " HadLikeGuideShown:" + likeGuideShown + "  WatchedVideoSet.size() = " + watchedIds.size());
        if (likeGuideShown || watchedIds.size() < 3 || likeGuideScheduled) return;

        likeGuideScheduled = true;
        handler.sendEmptyMessageDelayed(102, 100);
    }

    /**
     * The follow guide needs 7 watched videos, follow shown, and an author not yet followed. While
     * the like guide is pending or visible, the check retries every 500 ms through message 104;
     * otherwise the guide is queued once for 300 ms later.
     */
    private void maybeShowFollowGuide(VideoPageHolder holder) {
        boolean followed = false;
        if (holder != null) {
            DrawItem item = holder.getItem();
            if (item != null) {
                followed = AdUtils.isFollowedAuthor(item.getAuthor());
            }
        }
        Log.i("DPDrawFragment", "shouldShowFollowGuide" +
                " HadFollowGuideShown:" + followGuideShown + "  WatchedVideoSet.size() = " + watchedIds.size());
        // Hidden follow buttons, an earlier showing, fewer than 7 watched videos, or an already
        // followed author stop the guide.
        if (drawParams.mIsHideFollow ||
                followGuideShown || watchedIds.size() < 7 || followed) return;

        if (likeGuideScheduled || (likeGuideView != null && likeGuideView.getVisibility() == View.VISIBLE)) {
            Message message = Message.obtain();
            message.what = 104;
            message.obj = holder;
            handler.sendMessageDelayed(message, 500);
            return;
        }

        if (followGuideScheduled) return;
        followGuideScheduled = true;
        Message message = Message.obtain();
        message.obj = holder;
        message.what = 103;
        handler.sendMessageDelayed(message, 300);
    }

    private void loadGuideState() {
        // A guide counts as shown when GuideStore says so or when remote config disables it; when
        // both count as shown, the watched set is not loaded.
        likeGuideShown = guideStore.isLikeGuideShown() || !drawConfig.isLikeGuideEnabled();
        followGuideShown = guideStore.isFollowGuideShown() || !drawConfig.isFollowGuideEnabled();
        if (GuideStore.isNoGuideType(contentType) ||
                likeGuideShown && followGuideShown) return;
        // Ids stored earlier are merged into the set, so progress accumulates across sessions.
        Set<String> s = guideStore.getWatchedSet();
        if (s != null) {
            watchedIds.addAll(s);
        }
        Log.i("DPDrawFragment", "current watched count ：" + (s == null ? 0 : s.size()));
    }

    /**
     * Keeps playback paused when the fragment is shown again while the follow guide is still up.
     */
    private void pauseForGuide() {
        if (followGuideView != null && followGuideView.getVisibility() == View.VISIBLE) {
            if (adapter != null) {
                adapter.pause();
                LG.i("DPDrawFragment", "DPDrawFragment onUserInvisible when pauseForGuide called");
            }
        }
    }

    /**
     * Content type 100 always reports ad content type 2; every other type uses the host's draw
     * content type.
     */
    private int getContentTypeForAd() {
        return contentType == 100 ? 2 : drawParams.mDrawContentType;
    }

    /**
     * Only type 0 in the NONE role saves a preload item. The last item is used if it is a video;
     * otherwise the second-to-last is tried.
     */
    private void saveAsPreload(List data, boolean isRefresh) {
        if (data == null || data.isEmpty()) return;
        if (contentType == 0 && drawParams.mRole == DPRole.NONE) {
            LG.i("DPDrawFragment", "PreLoad: saveAsPreload, size = " + data.size() + ", isRefreh = " + isRefresh);
            int index = -1;
            int size = data.size();
            // Example: with 10 items where index 9 is an ad and index 8 a video, index 8 is saved;
            // if neither is a video, nothing is saved and index stays -1.
            Object o = data.get(size - 1);
            if (o instanceof DrawItem && ((DrawItem) o).isVideo()) {
                // 取最后一项
                PreloadCache.getInstance().save((DrawItem) o);
                index = size - 1;
            } else if (size - 2 >= 0) {
                // 取倒数第二项
                o = data.get(size - 2);
                if (o instanceof DrawItem) {
                    DrawItem test = (DrawItem) o;
                    if (test.isVideo()) {
                        PreloadCache.getInstance().save(test);
                        index = size - 2;
                    }
                }
            }
            LG.i("DPDrawFragment", "PreLoad: after saveAsPreload, size = " + data.size() + ", isRefreh = " + isRefresh + ", index = " + index);
        } else {
            LG.i("DPDrawFragment", "PreLoad: return, mFrom = " + contentType + ", mRole = " + drawParams.mRole);
        }
    }
}
