/*
 * Contract for a provider service that initializes an SDK with the application context and loads a
 * fragment, either for a position id or without one. It hands the fragment back through a Kotlin
 * callback, sets up an already loaded fragment and toggles a debug flag.
 */
package com.syvetor.basis.componentprovider.thridggsdk;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.syvetor.basis.componentprovider.IBasicIProvider;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import unnamed.SessionInfo;

public interface IThridGGSdkService extends IBasicIProvider {

    void initialize(Context appContext);

    void loadNewsFragment(Context activity, String adPositionId, SessionInfo sessionInfo, Function1<Fragment, Unit> fragmentCallback);

    void loadAdWithoutKey(Context activity, SessionInfo sessionInfo, Function1<Fragment, Unit> fragmentCallback);

    void setupNewsFragment(Fragment fragment, boolean hide, int adposition);

    void setDebugMode(boolean isDebug);

    boolean isDebugMode();
}
