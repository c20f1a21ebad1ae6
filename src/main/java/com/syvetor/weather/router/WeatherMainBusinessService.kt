/*
 * Connects the weather module to the host's main screen through IMainBusinessService. Main
 * activity and fragment lifecycle calls become UsageTracker reports and UsageTimer sessions, and
 * A/B config is passed to UserGroupTestManager. The start-up permission outcome is reported to a
 * LifecycleListener. An extra read in onActivityCreated or onActivityNewIntent is stored and
 * posted as a sticky EventBus event on the next onActivityResumed. The two fields carry that
 * state, so a read must come before the resume that posts it.
 */
package com.syvetor.weather.router

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.core.content.ContextCompat
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.BarUtils
import com.syvetor.basis.base.fragment.LayoutBaseFragment
import com.syvetor.basis.componentprovider.main.IMainBusinessService
import com.syvetor.basis.componentprovider.syh.bean.AppEvent
import com.syvetor.basis.utils.ActivityHelper
import com.syvetor.basis.utils.CacheManager
import com.syvetor.basis.utils.date.DateFormatUtils
import com.syvetor.vipgift.StringDecoder
import com.syvetor.weather.R
import com.syvetor.weather.WeatherMainFragment
import com.syvetor.weather.activity.CheckPermissionBaseActivity
import com.syvetor.weather.activity.WeatherAppStartCheckPermissionActivity
import com.syvetor.weather.util.UserGroupTestManager
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject
import unnamed.AdConfig
import unnamed.LifecycleListener
import unnamed.TextHolder
import unnamed.UsageTimer
import unnamed.UsageTracker
import unnamed.WeatherLocator
import unnamed.EventQueue
import java.util.Date

class WeatherMainBusinessService : IMainBusinessService {
    /**
     * False means launchExtra still has to be posted. It is set back to false whenever the extra
     * is read again.
     */
    private var extraPosted = false
    /**
     * This is null when the intent lacks the extra. Nothing is posted then, but extraPosted is
     * still set.
     */
    private var launchExtra: String? = null
    override fun init(application: Context?) {
    }

    override fun initSdks() {
        UsageTracker.startTiming()
        UsageTracker.reportLaunch()
    }

    override fun setToUserGroup(abConfigs: JSONObject?) {
        // A null config or a missing group object leaves the groups unchanged. A missing id string
        // sets that group to "".
        abConfigs?.let { config ->
            val groupConfig = config.optJSONObject(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            groupConfig?.let { ab ->
                UserGroupTestManager.getInstance().setGroupOneIds(ab.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), ""))
                UserGroupTestManager.getInstance().setGroupTwoIds(ab.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), ""))
                UserGroupTestManager.getInstance().setGroupThreeIds(ab.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), ""))
                UserGroupTestManager.getInstance().setGroupFourIds(ab.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), ""))
            }
        }
    }

    override fun release() {
        WeatherLocator.getInstance().init()
    }

    override fun requestAppstartPermission(iContainerHost: LifecycleListener) {
        // If permission cannot be requested at start, onStop is reported at once. Otherwise
        // onStart is called before the request. The callback later maps allow to onPause and
        // reject to onResume, each followed by second timing.
        if (WeatherAppStartCheckPermissionActivity.canRequestPermissionInAppStart()) {
            iContainerHost.onStart()
            WeatherAppStartCheckPermissionActivity.requestPermissionInAppStart(object : CheckPermissionBaseActivity.WeatherPermissionCallback {
                override fun allow() {
                    iContainerHost.onPause()
                    UsageTracker.startSecondTiming()
                }

                override fun reject() {
                    iContainerHost.onResume()
                    UsageTracker.startSecondTiming()
                }
            })
        } else {
            iContainerHost.onStop()
        }
    }

    override fun onMainFragmentResume() {
        UsageTracker.reportOnceWithData(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
    }

    override fun onMainFragmentStop() {
        UsageTracker.reportStageFifteen()
    }

    override fun onMainFragmentPause() {
        UsageTracker.reportCheckin()
    }

    override fun onMainFragmentStart() {
        UsageTracker.reportStageThree()
    }

    override fun onMainFragmentHiddenChanged() {}

    override fun onMainActivityStop() {
        UsageTimer.stopSession()
        UsageTracker.reportOnceWithData(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
    }

    override fun onMainActivityResume() {
        // Queued events are flushed on every main activity resume, after the session restarts.
        UsageTimer.startSession()
        EventQueue.getInstance().flush()
    }

    override fun setStatusBar(activity: Activity) {
        ActivityHelper.setup(activity)
        // Here the status bar is hidden, while setFullStatusBar shows it transparent. Both paint a
        // visible navigation bar black.
        BarUtils.setStatusBarVisibility(activity, false)
        if (BarUtils.isNavBarVisible(activity)) {
            BarUtils.setNavBarColor(activity, ContextCompat.getColor(activity, R.color.color_000000))
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        // Resetting the flag lets the next resume post this newly read extra.
        extraPosted = false
        launchExtra = activity.intent.getStringExtra(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
    }

    override fun onActivityResumed(activity: Activity?) {
        // Posts the extra read from the intent only once until it is read again
        if (!extraPosted) {
            // The post runs on the main looper after the current resume work finishes. The flag is
            // set immediately, so a quick second resume does not post twice. A sticky post keeps
            // the event for subscribers that register later.
            Handler(Looper.getMainLooper()).post {
                launchExtra?.let { EventBus.getDefault().postSticky(TextHolder(it)) }
            }
            extraPosted = true
        }
    }

    override fun onActivityNewIntent(activity: Activity, intent: Intent?) {
        // Same reset as in onActivityCreated, so the extra is posted again at the next resume.
        extraPosted = false
        launchExtra = activity.intent.getStringExtra(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
    }

    override fun onActivityDestroyed(activity: Activity?) {}

    override fun onAppEvent(event: AppEvent?) {}

    override fun setEnabled(enabled: Boolean) {}

    override fun setFullStatusBar(activity: Activity) {
        BarUtils.setStatusBarVisibility(activity, true)
        BarUtils.transparentStatusBar(activity)
        if (BarUtils.isNavBarVisible(activity)) {
            BarUtils.setNavBarColor(activity, ContextCompat.getColor(activity, R.color.color_000000))
        }
    }

    override fun openMainFragment(activity: Activity?, adIds: AdConfig?,callback: IMainBusinessService.FragmentCallback?) {

        // Today's formatted date is cached every time the main fragment is opened.
        CacheManager.getInstance().saveDate(DateFormatUtils.formatDate(Date()))
        // The route path of the main fragment is hidden: the fragment is created directly
        WeatherMainFragment().apply {
            // The fragment is handed over only when it is a LayoutBaseFragment and a callback
            // exists; otherwise the new instance is dropped. The activity and adIds arguments are
            // not used.
            if(this is LayoutBaseFragment){
                if(callback!=null){
                    callback.addFragment(this)
                }
            }
        }

    }


}
