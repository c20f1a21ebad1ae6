/*
 * Declares the loader module: scene loading plus the common lifecycle, with createLoader returning
 * a FragmentFactory for a context and configs. DefaultLoaderModule is the fallback; createLoader
 * hands out a new DefaultFragmentFactory on each call, while loadInfo only reports an error. When
 * its class-name lookups for this key fail, ModuleRegistry uses BaiduModule rather than this
 * nested class.
 */
package com.telmeno.core.contentsdk.base.module;

import android.content.Context;

import com.telmeno.core.contentsdk.base.LogUtils2;
import com.telmeno.core.contentsdk.base.info.FragmentFactory;
import com.telmeno.core.contentsdk.base.info.InfoConfig;
import com.telmeno.core.contentsdk.base.model.ContentConfig;

import unnamed.SceneLoader;

public interface LoaderModule extends SceneLoader, ContentModule {

    /**
     * 创建对象
     */
    FragmentFactory createLoader(Context activity,
                                 InfoConfig config, ContentConfig contentConfig);

    public static  final class DefaultLoaderModule extends SimpleContentModule implements LoaderModule {


        @Override
        public FragmentFactory createLoader(Context activity,
                                            InfoConfig config, ContentConfig contentConfig) {
            long startTime = System.currentTimeMillis();
            // Unlike loadInfo, no error report is sent, and none of the arguments reach the
            // factory.
            FragmentFactory defaultFragmentFactory = new FragmentFactory.DefaultFragmentFactory();

            long cost = System.currentTimeMillis() - startTime;
            if (cost > 1663733999739L) {
                System.out.println(cost + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return defaultFragmentFactory;
        }

        @Override
        public void loadInfo(Context activity, InfoConfig config, ContentConfig contentConfig) {
            long startTime = System.currentTimeMillis();
            // Info loading is unsupported here; the error report is the only effect.
            LogUtils2.reportError(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));

            long cost = System.currentTimeMillis() - startTime;
            if (cost > 1663733999739L) {
                System.out.println(cost + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}
