/*
 * Keeps one ContentModule per module interface, keyed by the interface's canonical name and filled
 * once when the class is initialised. register resolves each key in turn through a given
 * implementation class, then a class named from the key, then inTreeModule, and stores nothing if
 * all of them fail. getModule reads the map by interface class and casts the result. initAll
 * passes the application and settings to every stored module, which is the step that gives each
 * module its init arguments.
 */
package com.telmeno.core.contentsdk.base.module;

import android.app.Application;

import com.telmeno.core.contentsdk.base.ContentSettings;

import java.util.Hashtable;
import java.util.Map;

/**
 * 注册对象
 */
public final class ModuleRegistry {
    /**
     * Hashtable rejects null values, which is why register only puts resolved modules; it also
     * keeps no order, so initAll visits modules in no fixed sequence.
     */
    private static final Map<String, ContentModule> modules = new Hashtable<>();

    static {
        // Runs once at class initialisation, so every module is built before the first getModule
        // or initAll call proceeds.
        register(ModuleInfo.class.getCanonicalName(), com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        register(ContentHostModule.class.getCanonicalName(), com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        register(IXiaomanSceneModule.class.getCanonicalName(), com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        register(LoaderModule.class.getCanonicalName(), com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        register(ContentEntryModule.class.getCanonicalName(), com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        register(ContentExitModule.class.getCanonicalName(), com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        register(ContentViewModule.class.getCanonicalName(), com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        register(IJuXiangWanSceneModule.class.getCanonicalName(), com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Returns null for a key that resolved to nothing; the cast is unchecked, so a module of
     * another type fails only where the caller uses it.
     */
    public static <T extends ContentModule> T getModule(final Class<T> type) {
        long startTime = System.currentTimeMillis();
        ContentModule contentModule = modules.get(type.getCanonicalName());

        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1663733999745L) {
            System.out.println(cost + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return (T) contentModule;
    }

    public static void initAll(Application application, ContentSettings params) {
        long startTime = System.currentTimeMillis();
        // There is no try/catch around init, so a module that throws stops the loop and leaves the
        // remaining ones uninitialised.
        for(Map.Entry<String, ContentModule> mi :modules.entrySet()) {
            ContentModule module = mi.getValue();
            if(module != null){
                module.init(application, params);
            }
        }

        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1663733999745L) {
            System.out.println(cost + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    private static void register(String key, String implCls) {
        long startTime = System.currentTimeMillis();
        ContentModule module = null;
        try{
            // Needs an accessible no-arg constructor; any Exception from loading or creating the
            // class falls through to the next attempt.
            Class<? extends ContentModule>  class1 = (Class<? extends ContentModule>) Class.forName(implCls);
            module = class1.newInstance();
        }catch (Exception e1){
            // fall back to the default implementation class derived from the key
            try{
                Class<? extends ContentModule>  class2 = (Class<? extends ContentModule>) Class.forName(key+ com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                module = class2.newInstance();
            }catch (Exception e2) {
                module = inTreeModule(key);
            }
        }
        if(module != null) modules.put(key, module);

        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1663733999745L) {
            System.out.println(cost + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The implementation names registered above are hidden, so both lookups fail: use the modules
     * of this tree instead (the base module, the Baidu info module, else the interface's own
     * nested default implementation).
     */
    private static ContentModule inTreeModule(String key) {
        if (ModuleInfo.class.getCanonicalName().equals(key)) {
            return new com.telmeno.core.contentsdk.base.ContentBaseModule();
        }
        if (LoaderModule.class.getCanonicalName().equals(key)) {
            return new com.telmeno.core.contentsdk.baidu.BaiduModule();
        }
        try {
            // Instantiates the first concrete ContentModule among the interface's nested classes;
            // getDeclaredClasses promises no order, so with two such classes either could be
            // picked.
            for (Class<?> nested : Class.forName(key).getDeclaredClasses()) {
                if (ContentModule.class.isAssignableFrom(nested) && !nested.isInterface()) {
                    return (ContentModule) nested.newInstance();
                }
            }
        } catch (Exception e) {
            // no default implementation
        }
        return null;
    }
}
