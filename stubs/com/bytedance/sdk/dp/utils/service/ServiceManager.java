// Stand-in for a Pangle content SDK (DP) internal: ServiceManager, the registry of optional SDK
// services (video player, luck view ...). No service is registered here: each is a do-nothing proxy
// that returns empty values.
package com.bytedance.sdk.dp.utils.service;

import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

public final class ServiceManager {
    private static final ServiceManager INSTANCE = new ServiceManager();
    private final Map<Class<?>, Object> services = new HashMap<>();

    private ServiceManager() {
    }

    public static ServiceManager getInstance() {
        return INSTANCE;
    }

    @SuppressWarnings("unchecked")
    public synchronized <T> T getService(Class<T> type) {
        Object service = services.get(type);
        if (service == null) {
            service = Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
                Class<?> r = method.getReturnType();
                if (r == boolean.class) {
                    return false;
                } else if (r == String.class) {
                    return "";
                } else if (r.isPrimitive() && r != void.class) {
                    return r == long.class ? 0L : r == float.class ? 0f : r == double.class ? 0d
                            : r == char.class ? (Object) '\0' : r == byte.class ? (byte) 0 : r == short.class ? (short) 0 : 0;
                }
                return null;
            });
            services.put(type, service);
        }
        return (T) service;
    }
}
