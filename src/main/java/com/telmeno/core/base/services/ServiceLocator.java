/*
 * Registry that hands out one shared instance per service interface, created lazily by reflection
 * and cached. getService checks registered instances first, then the class named for the interface
 * in IMPLEMENTATIONS, then the interface's nested EmptyService; get does the same but throws when
 * nothing is found. Services that implement ApplicationDelegate get init with the Application
 * once, when they are created. register may override or clear an entry at any time, and clearing
 * makes the next lookup create a fresh instance.
 */
package com.telmeno.core.base.services;

import android.app.Application;
import android.content.Context;

import com.telmeno.core.base.AppContextHolder;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import unnamed.ApplicationDelegate;

/**
 * 按接口类型取服务的登记处。
 * <p>查找顺序：登记的实例；本表里该接口的实现类；接口内的 {@code EmptyService}（什么也不做的实现）。
 * 实现了 {@link ApplicationDelegate} 的服务在第一次取用时以应用对象初始化。
 */
public final class ServiceLocator {

    /**
     * Instances already in use; a concurrent map so the lock-free first read in getService is
     * safe.
     */
    private static final Map<Class<?>, Object> SERVICES = new ConcurrentHashMap<>();
    /**
     * Filled only in the static block and read afterwards, so a plain HashMap is enough.
     */
    private static final Map<Class<?>, String> IMPLEMENTATIONS = new HashMap<>();

    static {
        // by name: an implementation that is not in the build leaves its interface to the EmptyService
        IMPLEMENTATIONS.put(IUserService.class, "com.telmeno.core.base.services.UserService");
        // Classes are named as strings and loaded by reflection, so a package-private
        // implementation still resolves and a missing one falls back without a compile-time
        // dependency.
        IMPLEMENTATIONS.put(IModuleSceneAdService.class, "com.telmeno.core.base.services.ModuleSceneAdService");
        IMPLEMENTATIONS.put(ISdkConfigService.class, "com.telmeno.core.base.services.SdkConfigService");
        IMPLEMENTATIONS.put(ISupportService.class, "com.telmeno.core.base.services.SupportService");
        IMPLEMENTATIONS.put(IAliLoginService.class, "com.telmeno.core.support.commonsdk.aliapi.AliLoginService");
    }

    private ServiceLocator() {
    }

    /**
     * 登记一个服务实例（替换已有的）
     */
    public static <T> void register(Class<T> type, T service) {
        // Registering null removes the entry, so the next getService goes back to reflective
        // creation.
        if (service == null) {
            SERVICES.remove(type);
        } else {
            SERVICES.put(type, service);
        }
    }

    /**
     * 取服务；没有任何实现时返回 null
     */
    public static <T> T getService(Class<T> type) {
        Object service = SERVICES.get(type);
        if (service == null) {
            // Double-checked under a lock so two threads racing on the same type create only one
            // instance.
            synchronized (SERVICES) {
                service = SERVICES.get(type);
                if (service == null) {
                    service = create(type);
                    // A failed creation is not cached, so every later lookup of that type retries
                    // the reflection.
                    if (service != null) {
                        SERVICES.put(type, service);
                    }
                }
            }
        }
        // cast passes null through unchanged, so getService returns null rather than throwing when
        // nothing was found.
        return type.cast(service);
    }

    /**
     * 取服务；没有任何实现时抛出 {@link IllegalStateException}
     */
    public static <T> T get(Class<T> type) {
        // Same lookup as getService, for callers that cannot continue without the service.
        T service = getService(type);
        if (service == null) {
            throw new IllegalStateException("no service for " + type.getName());
        }
        return service;
    }

    private static Object create(Class<?> type) {
        // IMPLEMENTATIONS.get returns null for an unmapped type, and instantiate turns that null
        // into null, which moves on to the EmptyService fallback.
        Object service = instantiate(IMPLEMENTATIONS.get(type), type);
        if (service == null) {
            // Looks for a nested class named EmptyService inside the interface, for example
            // IUserService$EmptyService.
            service = instantiate(type.getName() + "$EmptyService", type);
        }
        // init runs only on this creation path; an instance passed to register is never
        // initialized here.
        if (service instanceof ApplicationDelegate) {
            Context context = AppContextHolder.getContext();
            // When the held context is not an Application, init is skipped but the instance is
            // still returned and cached.
            if (context instanceof Application) {
                ((ApplicationDelegate) service).init((Application) context);
            }
        }
        return service;
    }

    private static Object instantiate(String className, Class<?> type) {
        if (className == null) {
            return null;
        }
        try {
            Class<?> clazz = Class.forName(className);
            // Guards against a configured class that does not implement the interface; it is
            // treated as absent instead of being cached under the wrong type.
            if (!type.isAssignableFrom(clazz)) {
                return null;
            }
            java.lang.reflect.Constructor<?> constructor = clazz.getDeclaredConstructor();
            // Needed because implementations such as UserService are package-private with implicit
            // constructors.
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (ReflectiveOperationException | LinkageError e) {
            return null;
        }
    }
}
