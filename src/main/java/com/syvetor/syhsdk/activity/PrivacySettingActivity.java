/*
 * Shows a privacy and settings screen whose rows are turned on or off by a PrivacySettingBean
 * passed in the launch intent, and sends each row click to its own handler. Two switches are kept
 * as fields. The notification switch is read from a preferences file, then flipped and saved at
 * once on each tap. The news switch comes from CacheManager and changes only after the user
 * confirms a restart dialog, which saves it and restarts the app process. onCreate must run
 * parseIntent and initView before setViews, which reads both the bean and the views.
 */
package com.syvetor.syhsdk.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvetor.basis.base.dialog.CommonConfirmDialog;
import com.syvetor.basis.componentprovider.syh.bean.PrivacySettingBean;
import com.syvetor.basis.utils.AppContext;
import com.syvetor.basis.utils.CacheManager;
import com.jakewharton.processphoenix.ProcessPhoenix;
import com.syvetor.syhsdk.R;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.adcore.core.PrivacyActions;
import com.telmeno.core.base.BaseActivity;
import com.telmeno.core.support.functions.a;
import com.telmeno.core.support.functions.setting.SettingBean;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import unnamed.PrefsHelper;
import unnamed.ScreenUtils2;

public class PrivacySettingActivity extends BaseActivity implements View.OnClickListener {

    private ImageView mOpenNotification,mSettingOpenNews,mSettingBack;
    private RelativeLayout mNotificationPanel,mPrivacyPanel,mUserTermPanel,mSdkListPanel,mPermissionPanel,mRollbackPanel,mFeedbackPanel;
    private RelativeLayout mUserDataList;
    private TextView mSettingLogoutAccount;
    private boolean mOpenSwitch;
    private boolean mOpenNewsSwitch;
    private PrefsHelper mSharePrefenceUtils;
    /**
     * Switch icons: index 0 is drawn when a switch is true, and index 1 when it is false.
     */
    private static int[] mDrawableId  = new int[]{
            R.mipmap.ssdk_setting_switch_on,
            R.mipmap.ssdk_setting_switch_off
    };

    /**
     * Built in parseIntent; it keeps SettingBean's default flags when the intent carries no bean,
     * and it decides every row's visibility in setViews.
     */
    private SettingBean mSettingBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScreenUtils2.setImmersive(this,false);
        setContentView(R.layout.weather_support_activity_setting);
        mSharePrefenceUtils = new PrefsHelper(AdCoreConfig.getContext(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The notification switch starts as false when nothing has been stored yet.
        mOpenSwitch = mSharePrefenceUtils.getBooleanOrDefault(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
        // The news flag is read only here; later changes take effect through the restart in
        // showRestartDialog.
        mOpenNewsSwitch = CacheManager.getInstance().isNewsEnabled();

        // Order matters: setViews reads mSettingBean and every view field, so calling it before
        // parseIntent or initView would throw a NullPointerException.
        parseIntent();
        initView();
        setViews();
    }

    private void parseIntent() {
        // A missing extra gives null and leaves every flag at its default; an extra of another
        // Serializable type would make this cast throw ClassCastException.
        PrivacySettingBean parcelableExtra = (PrivacySettingBean) getIntent().getSerializableExtra(StringDecoder.decode(new byte[]{}, new byte[]{}));

        mSettingBean = new SettingBean();
        if(parcelableExtra != null){
            mSettingBean.setShowPrivacy(parcelableExtra.showPrivacy);
            mSettingBean.setShowUserTerm(parcelableExtra.showUserTerm);
            mSettingBean.setShowSDKList(parcelableExtra.showSDKList);
            mSettingBean.setShowPermission(parcelableExtra.showPermission);
            mSettingBean.setShowRollback(parcelableExtra.showRollback);
            mSettingBean.setShowFeedback(parcelableExtra.showFeedback);
            mSettingBean.setShowLogoutAccount(parcelableExtra.showLogoutAccount);
            mSettingBean.setShowPushMessage(parcelableExtra.showPushMessage);
            mSettingBean.setUserDataList(parcelableExtra.userDataList);
        }
    }

    private void setViews() {
        mNotificationPanel.setVisibility(mSettingBean.isShowPushMessage() ? View.VISIBLE : View.GONE);
        mPrivacyPanel.setVisibility(mSettingBean.isShowPrivacy() ? View.VISIBLE : View.GONE);
        mUserTermPanel.setVisibility(mSettingBean.isShowUserTerm() ? View.VISIBLE : View.GONE);
        mSdkListPanel.setVisibility(mSettingBean.isShowSDKList() ? View.VISIBLE : View.GONE);
        mPermissionPanel.setVisibility(mSettingBean.isShowPermission() ? View.VISIBLE : View.GONE);
        mRollbackPanel.setVisibility(mSettingBean.isShowRollback() ? View.VISIBLE : View.GONE);
        mFeedbackPanel.setVisibility(mSettingBean.isShowFeedback() ? View.VISIBLE : View.GONE);
        mSettingLogoutAccount.setVisibility(mSettingBean.isShowLogoutAccount() ? View.VISIBLE : View.GONE);
        mUserDataList.setVisibility(mSettingBean.isUserDataList() ? View.VISIBLE : View.GONE);

        // The notification icon is drawn only when its row is visible, while the news icon is
        // always refreshed.
        if (mSettingBean.isShowPushMessage()) {
            updateNotificationSwitch();
        }
        updateNewsSwitch();
    }

    private void initView() {
        mSettingBack = findViewById(R.id.setting_back);
        mNotificationPanel = findViewById(R.id.notification_panel);
        mPrivacyPanel = findViewById(R.id.privacy_panel);
        mUserTermPanel = findViewById(R.id.user_term_panel);
        mSdkListPanel = findViewById(R.id.sdk_list_panel);
        mPermissionPanel = findViewById(R.id.permission_panel);
        mRollbackPanel = findViewById(R.id.rollback_panel);
        mFeedbackPanel = findViewById(R.id.feedback_panel);
        mSettingLogoutAccount = findViewById(R.id.setting_logout_account);
        mOpenNotification = findViewById(R.id.setting_open_notification);
        mSettingOpenNews = findViewById(R.id.setting_open_news);
        mUserDataList = findViewById(R.id.user_data_panel);

        // One listener, this activity, serves every clickable view, and onClick tells them apart
        // by view id.
        mSettingBack.setOnClickListener(this);
        mPrivacyPanel.setOnClickListener(this);
        mUserTermPanel.setOnClickListener(this);
        mSdkListPanel.setOnClickListener(this);
        mPermissionPanel.setOnClickListener(this);
        mRollbackPanel.setOnClickListener(this);
        mFeedbackPanel.setOnClickListener(this);
        mSettingLogoutAccount.setOnClickListener(this);
        mOpenNotification.setOnClickListener(this);
        mSettingOpenNews.setOnClickListener(this);
        mUserDataList.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int vId = v.getId();
        // Every branch, back included, falls through to the click-tracking call at the end.
        if (vId == R.id.setting_back) {
            finish();
        } else if (vId == R.id.privacy_panel) {
            a.openPrivacyPolicy(this);
        } else if (vId == R.id.user_term_panel) {
            a.openUserTerms(this);
        } else if (vId == R.id.sdk_list_panel) {
            a.openSdkList(this);
        } else if (vId == R.id.permission_panel) {
            a.openPermissions(this);
        } else if (vId == R.id.rollback_panel) {
            PrivacyActions.revokeAgreement(this);
        } else if (vId == R.id.feedback_panel) {
            a.openFeedback(this);
        } else if (vId == R.id.setting_logout_account) {
            PrivacyActions.logoutAccount(this);
        } else if (vId == R.id.setting_open_notification) {
            // The flag is flipped first, so the redraw and the saved value both see the new state.
            mOpenSwitch = !mOpenSwitch;
            updateNotificationSwitch();
            mSharePrefenceUtils.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), mOpenSwitch);
        } else if (vId == R.id.setting_open_news) {
            // Unlike the notification switch, a tap on the news switch changes nothing yet; the
            // dialog decides.
            showRestartDialog();
        } else if (vId == R.id.user_data_panel) {
            a.openPersonalInfoList(this);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void updateNotificationSwitch() {
        mOpenNotification.setImageResource(mOpenSwitch?mDrawableId[0]:mDrawableId[1]);
    }

    private void updateNewsSwitch() {
        mSettingOpenNews.setImageResource(mOpenNewsSwitch?mDrawableId[0]:mDrawableId[1]);
    }

    /**
     * Button A only closes the dialog and leaves the news flag and icon unchanged; button B is the
     * only path that changes the flag.
     */
    private void showRestartDialog() {
        CommonConfirmDialog dialog = new CommonConfirmDialog(this);
        dialog.setTitleText(StringDecoder.decode(new byte[]{}, new byte[]{}));
        dialog.setSubTitle(StringDecoder.decode(new byte[]{}, new byte[]{}));
        dialog.setBtnAText(StringDecoder.decode(new byte[]{}, new byte[]{}));
        dialog.setBtnBText(StringDecoder.decode(new byte[]{}, new byte[]{}));
        dialog.setOnBtnClickListener(new CommonConfirmDialog.OnBtnClickListener() {
            @Override
            public void onBtnAClick() {
                dialog.dismiss();
            }

            @Override
            public void onBtnBClick() {
                // 点击立即重启
                mOpenNewsSwitch = !mOpenNewsSwitch;
                // The icon is not redrawn because the activity finishes and ProcessPhoenix
                // restarts the app process, and any later onCreate reads the flag again from
                // CacheManager. The save must come before triggerRebirth, because the rebirth ends
                // the current process.
                CacheManager.getInstance().setNewsEnabled(mOpenNewsSwitch);
                finish();
                ProcessPhoenix.triggerRebirth(AppContext.getContext());
            }
        });
        dialog.show();
    }
}
