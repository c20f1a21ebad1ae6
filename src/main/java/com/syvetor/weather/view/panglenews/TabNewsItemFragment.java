/*
 * Hosts one tab's news feed. The factory packs the channel, refresh flag, and content position
 * name and id into arguments, and onViewCreated reads them back into fields before calling
 * refreshData. refreshData asks the settings component's news provider to load a fragment for that
 * channel and session position. The loaded fragment comes back in a callback, where the same
 * provider configures it with the refresh flag and a position that depends on the user group. It
 * is then swapped into the id_dp_content container through the child fragment manager. Nothing
 * loads until onViewCreated has run with arguments present.
 */
package com.syvetor.weather.view.panglenews;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.syvetor.basis.base.fragment.LayoutBaseFragment;
import com.syvetor.basis.componentprovider.setting.SettingComponentProvider;
import com.syvetor.basis.utils.LogUtils;
import com.syvetor.vipgift.StringDecoder;
import com.syvetor.weather.R;
import com.syvetor.weather.util.UserGroupState;

import unnamed.SessionInfo;

public class TabNewsItemFragment extends LayoutBaseFragment {

    private static final String CHANNEL = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String NEED_REFRESH = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String CONTENT_POS_NAME = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String CONTENT_POS_ID = StringDecoder.decode(new byte[]{}, new byte[]{});

    private String channel;
    private boolean needRefresh;

    private String contentPosName;

    private String contentPosId;

    private int retryCount;
    private boolean hasDoneReplaceDpRefresh;


    /**
     * Values go into fragment arguments rather than constructor parameters so they survive when
     * the framework recreates the fragment.
     */
    public static TabNewsItemFragment newInstance(final String channel, final boolean needRefresh, final String contentPosName, final String contentPosId) {
        final Bundle args = new Bundle();
        args.putString(CHANNEL, channel);
        args.putBoolean(NEED_REFRESH, needRefresh);
        args.putString(CONTENT_POS_NAME, contentPosName);
        args.putString(CONTENT_POS_ID, contentPosId);

        final TabNewsItemFragment fragment = new TabNewsItemFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The override is empty and does not call super, so any saved state passed in is dropped and
     * the fragment rebuilds itself from its arguments.
     */
    @Override
    public void setInitialSavedState(SavedState state) {
    }

    @Override
    protected int layoutResID() {
        return R.layout.weather_tabs_news_view_item_fragment_layout;
    }

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without arguments the fields stay null and refreshData is never reached, so the content
        // container stays empty.
        if (getArguments() == null) {
            return;
        }
        final Bundle arguments = getArguments();
        this.channel = arguments.getString(CHANNEL);
        this.needRefresh = arguments.getBoolean(NEED_REFRESH);
        this.contentPosName = arguments.getString(CONTENT_POS_NAME);
        this.contentPosId = arguments.getString(CONTENT_POS_ID);
        refreshData();
    }

    public void refreshData() {
        // A null or empty channel means no load. This also makes calls arriving before
        // onViewCreated has set the field do nothing.
        if (TextUtils.isEmpty(channel)) {
            return;
        }

        String from = StringDecoder.decode(new byte[]{}, new byte[]{});
        final SessionInfo tabsPosition = SessionInfo.of(contentPosId, contentPosName, from);
        // The lambda must return a value for the provider's callback type, hence the null. The
        // delivered fragment is handled in showDpFragment.
        SettingComponentProvider.getInstance().getNewsProvider().loadNewsFragment(getContext(), channel, tabsPosition, dpFragment -> {
            showDpFragment(dpFragment);
            return null;
        });
    }

    private void showDpFragment(Fragment dpFragment) {
        // The callback can arrive after this fragment is detached. isAdded gates use of the child
        // fragment manager, which needs an attached host.
        if (isAdded()) {
            try {
                LogUtils.log(StringDecoder.decode(new byte[]{-56, -93, -126, -41, -81, -84, 106, -48, -108, -99, -53, -120, -84}, new byte[]{}), this + StringDecoder.decode(new byte[]{}, new byte[]{}));

                // Position 2 for the matched user group, 1 for every other state.
                int pos = UserGroupState.getInstance().getState() == UserGroupState.STATE_MATCHED ? 2 : 1;

                SettingComponentProvider.getInstance().getNewsProvider().setupNewsFragment(dpFragment, needRefresh, pos);

                // commitNowAllowingStateLoss runs the replace synchronously and does not throw
                // after state has been saved. Any exception from setup or the transaction is
                // swallowed, leaving the previous content in place.
                getChildFragmentManager().beginTransaction().replace(R.id.id_dp_content, dpFragment).commitNowAllowingStateLoss();
            } catch (Exception ignored) {
            }
        } else {
            if (getView() == null) {
                return;
            }
        }
    }
}
