/*
 * Hosts a content page whose layout is chosen by a config fetched from the network. The Intent
 * supplies a title, a config id and a session id, and each non-empty id starts a fetch through
 * ContentNetworkController. The config's type and platform then pick a fragment that is placed in
 * the content container. The activity passes itself as a ContentLoadingView, so the fragment can
 * switch the shared loading and error views through changeLoading and changeError. On finish, it
 * can optionally bring another task of the same app to the front.
 */
package com.telmeno.core.contentsdk.content;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.view.CommonErrorView;
import com.telmeno.core.adcore.base.views.base.BaseActivity;
import com.telmeno.core.contentsdk.R;
import com.telmeno.core.contentsdk.baidu.BaiduSdkConstants;
import com.telmeno.core.contentsdk.baidu.ContentBaiduInfoFragment;
import com.telmeno.core.contentsdk.base.LogUtils2;
import com.telmeno.core.contentsdk.base.ContentLoadingView;
import com.telmeno.core.contentsdk.base.BaseFragment2;
import com.telmeno.core.contentsdk.base.info.InfoConfig;
import com.telmeno.core.contentsdk.base.model.ContentConfig;
import com.telmeno.core.contentsdk.base.model.ContentConfigPlatform;
import com.telmeno.core.contentsdk.base.model.ContentConfigType;
import com.telmeno.core.contentsdk.base.module.LoaderModule;
import com.telmeno.core.contentsdk.base.module.ModuleRegistry;
import com.telmeno.core.contentsdk.base.network.ContentNetworkController;
import com.telmeno.core.widget.CommonActionBar;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.List;

import unnamed.ViewVisibilityUtils;
import unnamed.AppUtils2;

/**
 * 内容界面，用来显示百度资讯等内容页面
 */
public class ContentActivity extends BaseActivity implements ContentLoadingView {

     private View loadingView;
     private CommonErrorView errorView;
     private CommonActionBar actionBar;
     
     /**
      * Title, config id and session id are replaced together by each non-null Intent; a missing
      * extra sets the field to null.
      */
     private String title;
     private String contentConfigId;
     private String sessionId;

     /**
      * Read only from the launching Intent in initFromIntent, not from later Intents, and cleared
      * in finish so the task restore runs at most once.
      */
     private boolean restoreTaskOnFinish = false;

     @Override
     public void onCreate(Bundle savedInstanceState) {
          // The Intent is parsed before the layout is set, but nothing reads the fields until
          // bindListeners calls updateTitle, which runs after findViews has assigned the views it
          // uses.
          super.onCreate(savedInstanceState);
          this.initFromIntent();
          this.setContentView(R.layout.content_sdk_activity_content);
          this.findViews();
          this.bindListeners();
     }

     @Override
     public void onNewIntent(Intent intent) {
          super.onNewIntent(intent);
          // A new Intent overwrites the fields, and updateTitle then refetches the config if the
          // new id is non-empty.
          this.parseIntent(intent);
          this.updateTitle();
     }
     
     @Override
     public void finish() {
          // After finishing, if the flag is set, the first task of this app whose base activity is
          // not ContentActivity is moved to the front; when none is found or the move is refused,
          // the app's launch activity is started instead.
          super.finish();

          if (this.restoreTaskOnFinish) {
               this.restoreTaskOnFinish = false;

               LogUtils2.warn(StringDecoder.decode(new byte[]{}, new byte[]{}));
               ComponentName componentName = moveTaskToFront(this, ContentActivity.class.getName());
               if (componentName == null) {
                    AppUtils2.startLaunchActivity(this, this.getPackageName());
               }
          }
     }

     //>>>> ContentLoadingView <<<<
     @Override
     public void changeLoading(int flag) {
          // The error view is always hidden first, so loading and error are never both shown by
          // this call; flag 0 shows loading and any other value hides it.
          ViewVisibilityUtils.hideView(this.errorView);

          if(flag == 0){//显示loading动画
               ViewVisibilityUtils.showView(this.loadingView);
          }else{//隐藏loading动画
               ViewVisibilityUtils.hideView(this.loadingView);
          }
     }
     
     @Override
     public void changeError(int flag) {
          // Mirror of changeLoading: loading is always hidden, and flag 0 shows the error view
          // while any other value hides it.
          ViewVisibilityUtils.hideView(this.loadingView);

          if(flag == 0){//显示错误
             ViewVisibilityUtils.showView(errorView);
          }else{//隐藏错误
              ViewVisibilityUtils.hideView(errorView);
          }
     }
     /*--私有方法--*/
     //从Intent初始化参数
     private void initFromIntent() {
          // 解析intent
          Intent intent = this.getIntent();
          this.parseIntent(intent);

          if (intent != null) {
               // The flag defaults to false when the extra is absent.
               this.restoreTaskOnFinish = intent.getBooleanExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
          }
     }
     //解析Intent的参数
     private void parseIntent(Intent intent) {
          if (intent == null) {
               return;
          }

          this.title = intent.getStringExtra(StringDecoder.decode(new byte[]{}, new byte[]{}));
          this.contentConfigId = intent.getStringExtra(StringDecoder.decode(new byte[]{}, new byte[]{}));
          this.sessionId = intent.getStringExtra(StringDecoder.decode(new byte[]{}, new byte[]{}));
     }
     //绑定ActionBar、重新加载页面
     private void bindListeners() {
          this.actionBar.setBackButtonOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View v) {
                    ContentActivity.this.finish();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
               }
          });

          this.errorView.setRefreshClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View v) {
                    // The retry button repeats the fetch with the current config and session ids.
                    ContentActivity.this.loadContentConfig();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
               }
          });

          // Called last, after both listeners are set, because it may start loading at once.
          this.updateTitle();
     }
     //初始化View
     private void findViews() {
          this.actionBar = (CommonActionBar) this.findViewById(R.id.content_sdk_content_layout_actionbar);
          this.loadingView = this.findViewById(R.id.content_sdk_content_layout_loading);
          this.errorView = (CommonErrorView) this.findViewById(R.id.content_sdk_content_layout_error);
     }
     //设置标题
     private void updateTitle() {
          if (!TextUtils.isEmpty(this.title)) {
               this.actionBar.setTitle(this.title);
          }
          //重新加载
          if (!TextUtils.isEmpty(this.contentConfigId)) {
               // An empty or null id skips the fetch, leaving the loading view in whatever state
               // the layout gives it.
               this.loadContentConfig();
          }
     }

     //隐藏错误页面，展示loading，加载内容配置
     private void loadContentConfig() {
          ViewVisibilityUtils.hideView(this.errorView);
          ViewVisibilityUtils.showView(this.loadingView);
     
          // A new controller is built for each fetch, so a retry does not reuse earlier request
          // state.
          ContentNetworkController controller = new ContentNetworkController(this);
          controller.setSessionId(this.sessionId);
          controller.getContentConfig(this.contentConfigId)
                  .setSuccessListener(new Response.Listener<ContentConfig>() {
                         @Override
                         public void onResponse(ContentConfig response) {
                              if (response == null) {
                                   ViewVisibilityUtils.hideView(loadingView);
                                   ViewVisibilityUtils.showView(errorView);
                                   return;
                              }
                              // The session id from the Intent is copied onto the config before it
                              // is handed to the fragment.
                              response.setSessionId(ContentActivity.this.sessionId);
                              ContentActivity.this.showContent(response);
                         }
                  }).setErrorListener(new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                         ViewVisibilityUtils.hideView(loadingView);
                         ViewVisibilityUtils.showView(errorView);

                         // A failed request shows the error view, whose refresh button calls this
                         // method again.
                         LogUtils2.logThrowable(error);
                    }
                }).sendRequest();
     }
     
     /**
      * Dispatches on the pair (type, platform). For example, INFO with BAIDU gives a
      * ContentBaiduInfoFragment that receives the whole config as a Serializable argument.
      * HOT_SEARCH with BAIDU builds a fragment through the registered LoaderModule. Any other pair
      * only logs the type and keeps the loading view as it is.
      */
     private void showContent(ContentConfig config) {
          if (config == null) {
               ViewVisibilityUtils.hideView(this.loadingView);
               ViewVisibilityUtils.showView(this.errorView);
               return;
          }

          // 解析参数
          String configType = config.type;
          String platform = config.platform;
          String contentPosId = config.contentPosId;
          // 根据参数加载相关ui
          if (ContentConfigType.INFO.getType().equals(configType)) {
               if (ContentConfigPlatform.BAIDU.getPlatform().equals(platform)) {
                    ContentBaiduInfoFragment quickStartContentFragment = new ContentBaiduInfoFragment();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable(StringDecoder.decode(new byte[]{}, new byte[]{}), config);
                    quickStartContentFragment.setArguments(bundle);
                    quickStartContentFragment.setLoading(this);
                    FragmentManager fragmentManager = this.getSupportFragmentManager();
                    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                    fragmentTransaction.replace(R.id.content_sdk_content_layout_content, quickStartContentFragment);
                    // commitAllowingStateLoss lets the commit go through even when the response
                    // arrives after the activity has saved its state.
                    fragmentTransaction.commitAllowingStateLoss();
               } else {
                    LogUtils2.error(StringDecoder.decode(new byte[]{}, new byte[]{}) + configType);
               }
          } else if (ContentConfigType.HOT_SEARCH.getType().equals(configType)) {
               if (ContentConfigPlatform.BAIDU.getPlatform().equals(platform)) {
                    // Only the content position id from the config goes into the InfoConfig; the
                    // full config is passed separately to createLoader.
                    InfoConfig infoConfig = InfoConfig.newBuilder(contentPosId)
                            .build();
                    LoaderModule loaderModule = ModuleRegistry.getModule(LoaderModule.class);
                    Fragment fragment = loaderModule.createLoader(this,  infoConfig, config).createFragment(String.valueOf(BaiduSdkConstants.CHANNEL_DEFAULT));
                    FragmentManager fragmentManager = this.getSupportFragmentManager();
                    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                    fragmentTransaction.replace(R.id.content_sdk_content_layout_content, fragment);
                    fragmentTransaction.commitAllowingStateLoss();
                    // Fragments of type BaseFragment2 get control of the loading and error views;
                    // for other fragments the loading view is hidden here, since nothing else
                    // would hide it.
                    if(fragment instanceof BaseFragment2) {
                         ((BaseFragment2) fragment).setLoading(this);
                    }
                    else {
                         ViewVisibilityUtils.hideView(this.loadingView);
                    }
               } else {
                    LogUtils2.error(StringDecoder.decode(new byte[]{}, new byte[]{}) + configType);
               }
          } else {
               LogUtils2.error(StringDecoder.decode(new byte[]{}, new byte[]{}) + configType);
          }
     }
     /*--公有方法--*/
     // 将本应用中基础Activity不是指定类的任务栈移到前台
     public static ComponentName moveTaskToFront(Context context, String className) {
          // Scans up to 200 running tasks in the order getRunningTasks returns them and acts on
          // the first one that belongs to this package and whose base activity is not the given
          // class. It returns that base activity, or null when no task matches or moveTaskToFront
          // throws SecurityException.
          ActivityManager activityManager = (ActivityManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
          List<ActivityManager.RunningTaskInfo> taskLists = activityManager.getRunningTasks(200);
          for (ActivityManager.RunningTaskInfo task : taskLists) {
               ComponentName baseActivity = task.baseActivity;
               if (baseActivity.getPackageName().equals(context.getPackageName())
                       && !baseActivity.getClassName().equals(className)) {
                    try {
                         activityManager.moveTaskToFront(task.id, 0);
                         activityManager.moveTaskToFront(task.id, 0);
                         activityManager.moveTaskToFront(task.id, 0);
                         activityManager.moveTaskToFront(task.id, 0);
                    } catch (SecurityException e) {
                         return null;
                    }
                    return baseActivity;
               }
          }

          return null;
     }

}
