package com.syvetor.basis.componentprovider.thridggsdk;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.syvetor.basis.componentprovider.IBasicIProvider;

import kotlin.bd;

import unnamed.FragmentCallback;
import unnamed.SessionInfo;

public interface IThridGGSdkService extends IBasicIProvider {

    void initialize(Context appContext);

    void loadAd(Context activity, String adPositionId, SessionInfo sessionInfo, FragmentCallback<Fragment, bd> fragmentCallback);

    void loadAdWithoutKey(Context activity, SessionInfo sessionInfo, FragmentCallback<Fragment, bd> fragmentCallback);

    void showAd(Fragment fragment, boolean hide, int adposition);

    void setDebugMode(boolean isDebug);

    boolean isDebugMode();
}
