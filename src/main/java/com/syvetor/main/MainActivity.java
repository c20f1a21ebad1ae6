/*
 * Hosts the app's first screen. It shows the splash and agreement view, and once that view
 * finishes it starts the SDKs and asks for startup permissions. The first later signal, whether a
 * permission-page lifecycle callback or a MainScreenEvent, has the main business service build the
 * home fragment into main_container. The mainOpened flag makes sure that happens only once.
 * Lifecycle calls and back presses are forwarded to the service and to the current fragment.
 */
package com.syvetor.main;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.syvetor.basis.componentprovider.ComponentProvider;
import com.syvetor.basis.base.fragment.LayoutBaseFragment;
import com.syvetor.basis.componentprovider.main.IMainBusinessService;
import com.syvetor.basis.utils.DebugUtils;
import com.syvetor.main.debug.DebugFullMenuLauncher;
import com.syvetor.main.view.SplashScreen;
import com.valnemex.weather.raindrop.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusException;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.AdConfig;
import unnamed.LifecycleListener;
import unnamed.MainScreenEvent;
import unnamed.PayResultEvent;

/**
 * 主界面: 先展示闪屏与用户协议, 之后由主页业务(IMainBusinessService)创建首页
 */
public class MainActivity extends AppCompatActivity {

    private IMainBusinessService mainService;
    private boolean mainOpened;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_activity);
        // If registration throws EventBusException, the activity simply does not subscribe, and
        // onMainScreenEvent and onPayResultEvent are never delivered.
        try {
            EventBus.getDefault().register(this);
        } catch (EventBusException e) {
            // 索引中的订阅方法名被隐藏, 找不到时不订阅
        }
        // The service is fetched before any other call uses it. Every lifecycle method below
        // assumes it is not null.
        mainService = ComponentProvider.getInstance().getMainBusinessService();
        mainService.onActivityCreated(this, savedInstanceState);
        mainService.setStatusBar(this);
        SplashScreen splash = findViewById(R.id.main_splash);
        // If the agreement was already accepted, show calls onSplashFinished right away, during
        // onCreate.
        splash.show(this::onSplashFinished);
        if (DebugUtils.isDebug()) {
            // This asks for the permission the full debug menu needs; it runs only in debug
            // builds.
            DebugFullMenuLauncher.requestFullDebugMenuPermission(this);
        }
    }

    private void onSplashFinished() {
        mainService.initSdks();
        // This listener tracks the permission flow. Any of stop, pause or resume means it has
        // moved on, and each one tries to open the main screen; duplicate calls are blocked by
        // mainOpened.
        mainService.requestAppstartPermission(new LifecycleListener() {
            @Override
            public void onStart() {
                // 权限页已打开, 等待用户选择
            }

            @Override
            public void onStop() {
                openMainScreen();
            }

            @Override
            public void onPause() {
                openMainScreen();
            }

            @Override
            public void onResume() {
                openMainScreen();
            }
        });
    }

    private void openMainScreen() {
        // The guard makes the first caller win, whether that is a listener callback or the event.
        // A finishing activity never builds the home page.
        if (mainOpened || isFinishing()) {
            return;
        }
        mainOpened = true;
        // The service delivers the fragment through addFragment, possibly later. A new AdConfig
        // with its defaults is passed each time.
        mainService.openMainFragment(this, new AdConfig(), this::addFragment);
    }

    private void addFragment(Fragment fragment) {
        // commitAllowingStateLoss lets the fragment be added even after the state has been saved,
        // at the cost of losing it if the activity is restored.
        getSupportFragmentManager().beginTransaction().replace(R.id.main_container, fragment).commitAllowingStateLoss();
    }

    @Override
    public void onBackPressed() {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.main_container);
        // The current fragment may consume the back press. If it returns false, the activity's
        // normal back handling runs.
        if (fragment instanceof LayoutBaseFragment && ((LayoutBaseFragment) fragment).onBackPressed()) {
            return;
        }
        super.onBackPressed();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainScreenEvent(MainScreenEvent event) {
        openMainScreen();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPayResultEvent(PayResultEvent event) {
        // Only pay results with a message show a short toast; an empty message shows nothing.
        if (!TextUtils.isEmpty(event.message)) {
            Toast.makeText(this, event.message, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both resume hooks are called on every resume, in this order.
        mainService.onMainActivityResume();
        mainService.onActivityResumed(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        mainService.onMainActivityStop();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        mainService.onActivityNewIntent(this, intent);
    }

    @Override
    protected void onDestroy() {
        mainService.onActivityDestroyed(this);
        // The activity callbacks go first and release second. Unregistering also runs when
        // registration had failed; how EventBus treats an object it never registered is up to that
        // library.
        mainService.release();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
