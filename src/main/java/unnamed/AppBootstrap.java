/*
 * Runs application startup in two phases around a privacy agreement. init() sets up MMKV storage,
 * pre-initialises Umeng analytics with logging off and silent SDK logging, then registers
 * foreground monitoring. start(config) sets up the component modules, the update-notification
 * channel and background work, and calls initAfterAgreement() right away only if acceptance was
 * already cached. Otherwise onUserAgreed() runs that step later. The static started flag shared by
 * both paths makes sure the post-agreement work runs at most once per process.
 */
package unnamed;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import com.blankj.utilcode.util.MetaDataUtils;
import com.syvetor.basis.componentprovider.ComponentProvider;
import com.syvetor.basis.componentprovider.syh.bean.LaunchConfig;
import com.syvetor.basis.componentprovider.syh.bean.PageConfig;
import com.syvetor.basis.net.NetUtils;
import com.syvetor.basis.net.download.update.UpdateNotification;
import com.syvetor.basis.utils.ActivityUtils2;
import com.syvetor.basis.utils.AppContext;
import com.syvetor.basis.utils.AppLauncher;
import com.syvetor.basis.utils.CacheManager;
import com.syvetor.basis.utils.DebugUtils;
import com.syvetor.basis.utils.DensityUtils;
import com.syvetor.basis.utils.FileUtils;
import com.syvetor.basis.utils.LogUtils;
import com.syvetor.basis.utils.WebViewHelper;
import com.syvetor.bugly.BuglyHelper;
import com.syvetor.main.MainActivity;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.tencent.mmkv.MMKV;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.umcrash.UMCrash;
import com.umeng.umcrash.UMCrashCallback;

import org.json.JSONObject;

public class AppBootstrap {

    /**
     * Reading the holder's field here creates the single instance as soon as AppBootstrap itself
     * is initialised.
     */
    private static final AppBootstrap INSTANCE = SingletonHolder.INSTANCE;

    /**
     * Taken once from AppContext in the constructor, so AppContext must already hold the
     * Application before this class is first touched.
     */
    private final Application app;
    /**
     * Static so it holds for the whole process; it is set either by start() when acceptance was
     * cached or by onUserAgreed().
     */
    private static boolean started = false;
    /**
     * Null until start() runs; initComponents() writes launchActivity into it and hands it to the
     * app module.
     */
    private LaunchConfig config;

    private AppBootstrap() {
        app = AppContext.getApplication();
    }

    private static class SingletonHolder {
        //在内部类当中可以直接初始化外部类的私有化构造函数
        private static final AppBootstrap INSTANCE = new AppBootstrap();
    }

    //调用getInstance方法事,才会去初始化INSTANCE
    public static AppBootstrap getInstance() {
        return INSTANCE;
    }

    /**
     * Needs to run before start(), because it initialises MMKV storage and the Umeng pre-init that
     * the later Umeng init relies on.
     */
    public void init() {
        MMKV.initialize(app);
        preInitUmeng();
        initSdkLogging();
        //设置前后台监测
        ForegroundMonitor.getInstance().register(app);
    }

    /**
     * config must be non-null, because initComponents() dereferences it.
     */
    public void start(final LaunchConfig config) {
        this.config = config;

        ComponentProvider.Companion.getInstance().getAccountModule().refresh();

        DensityUtils.init(app);

        WebViewHelper.init(app);

        ComponentProvider.Companion.getInstance().getAdModule().preInit(app);

        NotificationHelper2.getInstance(app).createChannel(UpdateNotification.getChannelId(), true, true);

        // On the pool thread, the user-module init is posted back to the main thread, and
        // ActivityUtils2.init() runs on the pool thread itself.
        ThreadHelper.runOnThreadPool(AppBootstrap::initInBackground);

        // The cache is loaded before isAgreementAccepted() is read, so the decision uses persisted
        // state.
        CacheManager.getInstance().load();
        initComponents();
        if (CacheManager.getInstance().isAgreementAccepted()) {
            started = true;
            initAfterAgreement();
        }
        // Push setup runs whether or not the agreement has been accepted.
        initPushService();
    }

    private static void initInBackground() {
        ThreadHelper.runOnMainThread(AppBootstrap::initBackgroundTasks);
        ActivityUtils2.init();
    }

    private static void initBackgroundTasks() {
        ComponentProvider.Companion.getInstance().getUserModule().init();
    }

    /**
     * 隐私协议同意之后才可执行如下代码
     */
    private void initAfterAgreement() {
        trackLaunch();

        initUmengAndBugly();

        // Login is forced only when the user module has a user id but the cache says the user is
        // not logged in; refresh() runs in every case.
        if (!TextUtils.isEmpty(ComponentProvider.Companion.getInstance().getUserModule().getUserId())
                && !CacheManager.getInstance().isLoggedIn()) {
            ComponentProvider.Companion.getInstance().getAccountModule().login();
        }
        ComponentProvider.Companion.getInstance().getAccountModule().refresh();

        checkMetaData();

        ComponentProvider.Companion.getInstance().getServerModule().register();
    }

    private void preInitUmeng() {
        // Log调试
        UMConfigure.setLogEnabled(DebugUtils.isDebug());

        // The app key is read from manifest meta-data under a decoded name. String.valueOf turns a
        // null channel into the text "null" rather than failing.
        String appkey = MetaDataUtils.getMetaDataInApp(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String chanelId = String.valueOf(ChannelReader2.getChannel(app));
        UMConfigure.preInit(app, appkey, chanelId);

        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
    }

    private void initUmengAndBugly() {
        final String chanelId = String.valueOf(ChannelReader2.getChannel(AppContext.getApplication()));
        final String appVersionCode = Integer.toString(AppLauncher.getVersionCode(AppContext.getApplication(),
                AppContext.getApplication().getPackageName()));
        final String appVersionName = AppLauncher.getVersionName(AppContext.getApplication(),
                AppContext.getApplication().getPackageName());
        // Debug builds report the build code held in the cache, and release builds report
        // AppConfig.BUILD_CODE. Integer.toString turns, for example, 42 into "42".
        final String appBuildCode = Integer.toString(DebugUtils.isDebug()
                ? CacheManager.getInstance().getDebugBuildCode() : AppConfig.BUILD_CODE);
        String appkey = MetaDataUtils.getMetaDataInApp(StringDecoder.decode(new byte[]{}, new byte[]{}));

        UMConfigure.init(AppContext.getApplication(), appkey, chanelId, 1, AppConfig.UMENG_PUSH_SECRET);
        // 自定义Crash上传版本信息
        UMCrash.setAppVersion(appVersionName, appBuildCode, appVersionCode);
        UMCrash.registerUMCrashCallback(new UMCrashCallback() {
            @Override
            public String onCallback() {
                // The text returned here is attached to crash reports: a decoded prefix followed
                // by the build code captured above.
                return StringDecoder.decode(new byte[]{}, new byte[]{}) + appBuildCode;
            }
        });

        BuglyHelper.initCrashReport(AppContext.getApplication(), chanelId,
                FileUtils.getDeviceId(AppContext.getApplication()), Build.MODEL, appVersionName, appBuildCode,
                DebugUtils.isDebug());
    }

    private void initSdkLogging() {
        // Output depends on isLoggable() below, which passes only in debug builds, and covers
        // priorities 0 to 7.
        LogConfig config = LogConfig.builder()
                .enabled(false)
                .minLevel(0)
                .maxLevel(7)
                .tag(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .build();
        // 仅在调试模式下输出日志
        LogManager.init(new LogPrinter(config) {
            @Override
            public boolean isLoggable(int priority, String tag) {
                return DebugUtils.isDebug();
            }
        });
    }

    //初始化组件
    private void initComponents() {
        // 同步初始化
        ComponentProvider.Companion.getInstance().getAppModule().init(app, true);
        new PageConfig().applyDefaults();
        // 设置启动信息
        config.launchActivity = MainActivity.class;
        ComponentProvider.Companion.getInstance().getAppModule().setLaunchConfig(app, config);

        if (DebugUtils.isDebug()) {
            // The network device id is passed to the app module only in debug builds.
            ComponentProvider.Companion.getInstance().getAppModule().setDeviceId(NetUtils.getDeviceId(app));
        }

        ComponentProvider.Companion.getInstance().getServiceModule().register(app);
    }

    private void trackLaunch() {
        final String channel = ComponentProvider.Companion.getInstance().getUserModule().getChannel();
        // The channel set on the user module wins, and the packaged channel from ChannelReader2 is
        // used only when that value is empty.
        final String userChannel = TextUtils.isEmpty(channel)
                ? ChannelReader2.getChannel(AppContext.getApplication()) : channel;

        JSONObject properties;
        // Any failure while building or sending the launch event is printed and swallowed, so the
        // module setup below still runs.
        try {
            properties = new JSONObject();
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), userChannel);
            SensorsDataAPI.sharedInstance().track(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    properties);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // This second init passes false, after the synchronous init(app, true) that start() ran in
        // initComponents().
        ComponentProvider.Companion.getInstance().getAppModule().init(app, false);

        //配置首页信息
        LaunchConfig sdkConfig = new LaunchConfig();

        PageConfig fragmentConfig = new PageConfig();
        fragmentConfig.applyDefaults();
        sdkConfig.pageConfig = fragmentConfig;
        sdkConfig.launchActivity = MainActivity.class;
        ComponentProvider.Companion.getInstance().getAppModule().setSdkConfig(app, sdkConfig);

        ComponentProvider.Companion.getInstance().getStatModule().init(AppContext.getApplication());

        startServices();
    }

    /**
     * 初始化推送服务
     */
    private void initPushService() {
        ComponentProvider.Companion.getInstance().getPushModule().init();
    }

    public void checkMetaData() {
        // When the check is disabled, only a log line is written and the ad module is not
        // initialised here.
        if (CacheManager.getInstance().isMetaDataCheckEnabled()) {
            ApplicationInfo appInfo = null;
            try {
                appInfo = AppContext.getApplication().getPackageManager().getApplicationInfo(AppContext.getApplication()
                        .getPackageName(), PackageManager.GET_META_DATA);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // A lookup failure leaves appInfo null, and the method then returns without touching
            // the ad module.
            if (appInfo == null) {
                return;
            }

            final String metaDataValue = appInfo.metaData.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // The ad module gets its full init only when the decoded meta-data key has a non-empty
            // value.
            if (!TextUtils.isEmpty(metaDataValue)) {
                ComponentProvider.Companion.getInstance().getAdModule().init(AppContext.getApplication());
            }
        } else {
            LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void startServices() {
        ComponentProvider.Companion.getInstance().getServiceModule().start();
    }

    /**
     * 用户同意协议后业务初始化
     */
    public void onUserAgreed() {
        // Repeated calls do nothing, as does a call after start() has already run the
        // post-agreement path.
        if (started) {
            return;
        }
        started = true;
        // Acceptance is persisted, so the next process's start() runs initAfterAgreement()
        // directly.
        CacheManager.getInstance().setAgreementAccepted();
        initAfterAgreement();

        // Collection is switched on only after consent. The user is then identified as
        // AppConfig.USER_ID_PREFIX plus a decoded string plus the device id.
        SensorsDataAPI.sharedInstance().enableDataCollect();
        SensorsDataAPI.sharedInstance().identify(AppConfig.USER_ID_PREFIX + StringDecoder.decode
                (new byte[]{}, new byte[]{}) + NetUtils.getDeviceId(AppContext.getApplication()));
    }
}
