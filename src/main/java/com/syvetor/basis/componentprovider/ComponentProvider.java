/*
 * Central lookup for the app's modules. ComponentProvider is a lazily created singleton whose
 * module fields are built together with it, so every getter and alias returns the same instance
 * for the life of the process. SettingComponentProvider is a second singleton for page-level
 * services. Most of its getters forward to the ComponentProvider modules, while it owns the
 * settings, SyhProvider, NetworkDialog and the news component. The main business service and the
 * news component are created by reflection from class names on first request, so this layer
 * compiles without those modules and yields null or an empty implementation when they are absent.
 */
package com.syvetor.basis.componentprovider;

import android.content.Context;

import com.syvetor.basis.componentprovider.account.AccountModule;
import com.syvetor.basis.componentprovider.account.UserModule;
import com.syvetor.basis.componentprovider.app.AppModule;
import com.syvetor.basis.componentprovider.main.IMainBusinessService;
import com.syvetor.basis.componentprovider.push.IPushService;
import com.syvetor.basis.componentprovider.push.PushModule;
import com.syvetor.basis.componentprovider.server.ServerModule;
import com.syvetor.basis.componentprovider.service.ServiceModule;
import com.syvetor.basis.componentprovider.setting.NetworkDialog;
import com.syvetor.basis.componentprovider.setting.Settings;
import com.syvetor.basis.componentprovider.stat.StatModule;
import com.syvetor.basis.componentprovider.syh.AdModule;
import com.syvetor.basis.componentprovider.syh.SyhProvider;
import com.syvetor.basis.componentprovider.thridggsdk.EmptyThridGGSdkService;
import com.syvetor.basis.componentprovider.thridggsdk.IThridGGSdkService;
import com.syvetor.basis.utils.CacheManager;

import java.util.function.Supplier;

/**
 * 组件入口：应用启动时用到的各模块（ComponentProvider），以及页面用到的各服务（SettingComponentProvider）。
 * 每个模块只有一个实例，各种取法拿到的是同一个对象。
 */
public class ComponentProvider {

    /**
     * 主页业务和资讯组件由各自的模块实现，按类名查找，基础层编译时不依赖它们
     */
    static final String MAIN_BUSINESS_SERVICE = "com.syvetor.weather.router.WeatherMainBusinessService";

    /**
     * This class is instantiated through create only when the news switch is on.
     */
    static final String NEWS_SERVICE = "com.hh.pangle.provider.ThridGGSdkService";

    public static final Companion Companion = new Companion();

    /**
     * Each get returns the one SettingComponentProvider instance.
     */
    public static final Supplier<SettingComponentProvider> settingProvider = SettingComponentProvider::getInstance;

    /**
     * All modules are created together when the singleton is first built and are never replaced.
     */
    private final AccountModule accountModule = new AccountModule();

    private final UserModule userModule = new UserModule();

    private final AdModule adModule = new AdModule();

    private final AppModule appModule = new AppModule();

    private final ServerModule serverModule = new ServerModule();

    private final ServiceModule serviceModule = new ServiceModule();

    private final StatModule statModule = new StatModule();

    private final PushModule pushModule = new PushModule();

    private final LaunchManager launchManager = new LaunchManager();

    /**
     * Filled on the first successful lookup in getMainBusinessService, and stays null while the
     * class is missing.
     */
    private IMainBusinessService mainBusinessService;

    private ComponentProvider() {
    }

    /**
     * Holder idiom: the JVM initialises INSTANCE once, on the first getInstance call, without
     * explicit locking.
     */
    private static class Holder {
        private static final ComponentProvider INSTANCE = new ComponentProvider();
    }

    public static ComponentProvider getInstance() {
        return Holder.INSTANCE;
    }

    public AccountModule getAccountModule() {
        return accountModule;
    }

    public UserModule getUserModule() {
        return userModule;
    }

    public AdModule getAdModule() {
        return adModule;
    }

    public AppModule getAppModule() {
        return appModule;
    }

    /**
     * Alias of getAppModule that returns the same object; getPushHandler relates to getPushModule
     * the same way.
     */
    public AppModule getAppService() {
        return appModule;
    }

    public ServerModule getServerModule() {
        return serverModule;
    }

    public ServiceModule getServiceModule() {
        return serviceModule;
    }

    public StatModule getStatModule() {
        return statModule;
    }

    public PushModule getPushModule() {
        return pushModule;
    }

    public PushModule getPushHandler() {
        return pushModule;
    }

    public LaunchManager getLaunchManager() {
        return launchManager;
    }

    /**
     * 给应用服务绑定通知 ID：推送服务自己给出通知 ID（getNotificationId），应用服务不需要记下它
     */
    public void bindNotifyId(AppModule appService, int notifyId) {
    }

    /**
     * 主界面的业务（首页 Fragment、生命周期），天气模块不在应用中时为 null
     */
    public synchronized IMainBusinessService getMainBusinessService() {
        // Only a non-null result is cached, so while the class is absent every call repeats the
        // reflective lookup and returns null. The method is synchronized so two threads cannot
        // create two instances.
        if (mainBusinessService == null) {
            mainBusinessService = create(MAIN_BUSINESS_SERVICE, IMainBusinessService.class);
        }
        return mainBusinessService;
    }

    /**
     * 按类名创建组件，类不在应用中时为 null
     */
    static <T> T create(String className, Class<T> type) {
        try {
            // Needs an accessible no-argument constructor. A missing class, a missing or
            // inaccessible constructor, a constructor that throws, or a class that fails to link
            // all end in null. A class that loads but does not implement type makes type.cast
            // throw ClassCastException, which is not caught here.
            return type.cast(Class.forName(className).getDeclaredConstructor().newInstance());
        } catch (ReflectiveOperationException | LinkageError e) {
            return null;
        }
    }

    public SettingComponentProvider getSettingProvider() {
        return SettingComponentProvider.getInstance();
    }

    /**
     * 供 ComponentProvider.Companion.getInstance() 的写法使用
     */
    public static final class Companion {

        private Companion() {
        }

        public ComponentProvider getInstance() {
            return ComponentProvider.getInstance();
        }
    }

    /**
     * 页面和业务代码用到的服务
     */
    public static class SettingComponentProvider {

        /**
         * Built eagerly when the nested class initialises. The protected constructor allows
         * subclasses, but getInstance always returns this object.
         */
        private static final SettingComponentProvider INSTANCE = new SettingComponentProvider();

        /**
         * Static so that the static getSettings and the instance getSettingService return the same
         * Settings.
         */
        private static final Settings SETTINGS = new Settings();

        private final SyhProvider syhProvider = new SyhProvider();

        private final NetworkDialog networkDialog = new NetworkDialog();

        private IThridGGSdkService newsProvider;

        protected SettingComponentProvider() {
        }

        public static SettingComponentProvider getInstance() {
            return INSTANCE;
        }

        public static Settings getSettings() {
            return SETTINGS;
        }

        public Settings getSettingService() {
            return SETTINGS;
        }

        private static ComponentProvider modules() {
            return ComponentProvider.getInstance();
        }

        /**
         * Delegates to PushModule.getService, so this returns whatever that module currently
         * gives.
         */
        public IPushService getPushService() {
            return modules().getPushModule().getService();
        }

        /**
         * These four names are aliases for the one AccountModule; the user, app, ad, stat and
         * launch getters below follow the same pattern.
         */
        public AccountModule getAccountService() {
            return modules().getAccountModule();
        }

        public AccountModule getAccountProvider() {
            return modules().getAccountModule();
        }

        public AccountModule getUserProvider() {
            return modules().getAccountModule();
        }

        public AccountModule getActionService() {
            return modules().getAccountModule();
        }

        public UserModule getUserService() {
            return modules().getUserModule();
        }

        public UserModule getUserComponent() {
            return modules().getUserModule();
        }

        public AppModule getAppProvider() {
            return modules().getAppModule();
        }

        public AppModule getVersionProvider() {
            return modules().getAppModule();
        }

        public AdModule getAdService() {
            return modules().getAdModule();
        }

        public AdModule getAdComponent() {
            return modules().getAdModule();
        }

        public AdModule getAdProvider() {
            return modules().getAdModule();
        }

        public StatModule getEventProvider() {
            return modules().getStatModule();
        }

        public StatModule getStatisticsProvider() {
            return modules().getStatModule();
        }

        public SyhProvider getSyhProvider() {
            return syhProvider;
        }

        public NetworkDialog getNetworkDialog() {
            return networkDialog;
        }

        public LaunchManager getLaunchService() {
            return modules().getLaunchManager();
        }

        public LaunchManager getLaunchComponent() {
            return modules().getLaunchManager();
        }

        public LaunchManager getLaunchHelper() {
            return modules().getLaunchManager();
        }

        public LaunchManager getLaunchManager() {
            return modules().getLaunchManager();
        }

        public LaunchManager getExecutor() {
            return modules().getLaunchManager();
        }

        /**
         * 启动是否已完成（同意协议、服务已启动）
         */
        public boolean isReady() {
            // Reflects only LaunchManager's launched flag, which onLaunchComplete sets once and
            // never clears.
            return modules().getLaunchManager().isLaunched();
        }

        /**
         * 启动完成后执行，已完成则立即执行
         */
        public void whenReady(Context context, Runnable runnable) {
            // Delegates to LaunchManager.runAfterLaunch. Before launch the runnable is queued;
            // afterwards it runs on the main thread, directly when already there and posted
            // otherwise. The context argument plays no part.
            modules().getLaunchManager().runAfterLaunch(runnable::run);
        }

        /**
         * 资讯内容组件
         */
        public synchronized IThridGGSdkService getNewsProvider() {
            // Synchronized lazy creation, so concurrent first calls share one instance. The result
            // is never null, because createNewsProvider falls back to the empty implementation.
            if (newsProvider == null) {
                newsProvider = createNewsProvider();
            }
            return newsProvider;
        }

        /**
         * 资讯开关打开时用穿山甲内容组件，关闭或组件不在应用中时用空实现（开关在重启后生效）
         */
        private static IThridGGSdkService createNewsProvider() {
            IThridGGSdkService service = null;
            if (CacheManager.getInstance().isNewsEnabled()) {
                service = create(NEWS_SERVICE, IThridGGSdkService.class);
            }
            return service != null ? service : new EmptyThridGGSdkService();
        }

        /**
         * Returns the news component as its base interface, creating it on first use.
         */
        public IBasicIProvider getProvider() {
            return getNewsProvider();
        }

        /**
         * 注销组件：资讯组件注销后换成空实现
         */
        public synchronized void unregister(IBasicIProvider provider, int componentId) {
            // Matches by reference against the current news component only; other providers and
            // componentId change nothing. Once the component is replaced, getNewsProvider keeps
            // returning the empty implementation for the rest of the process.
            if (provider != null && provider == newsProvider) {
                newsProvider = new EmptyThridGGSdkService();
            }
        }
    }
}
