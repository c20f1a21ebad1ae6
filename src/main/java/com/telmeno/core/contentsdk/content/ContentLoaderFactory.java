/*
 * Extends ProviderRegistry with preload hooks for native, banner and content items.
 * DefaultContentLoaderFactory satisfies the whole contract with inert behaviour: its create
 * methods return the default providers, and all preload methods are empty.
 */
package com.telmeno.core.contentsdk.content;

import android.app.Activity;
import android.content.Context;

import com.telmeno.core.contentsdk.base.info.InfoConfig;

import unnamed.ContentAdHolder;
import unnamed.JuXiangWanSceneEntrance;
import unnamed.ProviderRegistry;
import unnamed.ViewOptions;
import unnamed.XiaomanSceneEntrance;

public interface ContentLoaderFactory extends ProviderRegistry {

     /**
      * 预加载接口
      */
     void preloadNative(Activity activity, ContentAdHolder contentAdHolder);

     void preloadBanner(Activity activity, ViewOptions options);

     /**
      * 使用Activity预加载内容的接口，已废弃，建议使用带Context的接口
      */
     @Deprecated
     void preloadContent(Activity activity, InfoConfig config);
     /**
      * Context form of preloadContent; the parameter is named activity but accepts any Context.
      */
     void preloadContentWithContext(Context activity, InfoConfig config);

     class DefaultContentLoaderFactory implements ContentLoaderFactory {

          @Override
          public XiaomanSceneEntrance createContent(String contentId) {
               // The contentId argument is ignored, and a new default provider is returned on
               // every call.
               return new XiaomanSceneEntrance.DefaultXiaomanProvider();
          }

          @Override
          public JuXiangWanSceneEntrance createContentInfo(String contentId) {
               return new JuXiangWanSceneEntrance.DefaultJuXiangWanProvider();
          }

          /**
           * Empty in the default factory, as are the three preload methods below, so calling them
           * has no effect.
           */
          @Override
          public void preloadNative(Activity activity, ContentAdHolder contentAdHolder) {

          }

          @Override
          public void preloadBanner(Activity activity, ViewOptions options) {

          }

          @Override
          public void preloadContent(Activity activity, InfoConfig infoConfig) {

          }

          @Override
          public void preloadContentWithContext(Context activity, InfoConfig config) {

          }

    }
}
