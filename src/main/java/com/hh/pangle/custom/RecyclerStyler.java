/*
 * Restyles a content list fragment from an SDK once it starts. It recolors the fragment's root,
 * error, loading and refresh views, and finds the first RecyclerView in the fragment's view tree.
 * Unless told to keep it, it also lifts that list out of its DPRefreshLayout and into the layout's
 * slot. After observeLifecycle registers, every ON_START runs applyRootStyle and then
 * installBindHook, and each is guarded by a flag so its work sticks after one success. The hook
 * sends each item bind to styleItem, which acts only in MODE_ALTERNATE, as do the spacing and the
 * refresh-layout coloring.
 */
package com.hh.pangle.custom;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.dp.host.core.view.refresh.DPRefreshLayout;
import com.bytedance.sdk.dp.proguard.av.b;
import com.syvetor.basis.utils.AppContext;
import com.syvetor.basis.utils.DensityUtils;
import com.syvetor.basis.widget.SpaceItemDecoration;
import com.hh.dsfgg.R;

import java.lang.reflect.Field;
import java.util.List;

public class RecyclerStyler {
    private static final int MODE_DEFAULT = 1;
    private static final int MODE_ALTERNATE = 2;

    private final Fragment fragment;
    /**
     * When false, applyRootStyle removes the DPRefreshLayout around the list and puts the list in
     * its place; when true the layout stays.
     */
    private final boolean keepRefreshLayout;
    private final int backgroundColor;
    private final int textColor;
    private final int translucentColor;
    /**
     * Only MODE_ALTERNATE (2) turns on item styling, the loading-text color, spacing and
     * refresh-layout coloring; MODE_DEFAULT or any other value leaves all of those out.
     */
    private int mode;
    private RecyclerView recyclerView;
    private SpaceItemDecoration spaceDecoration;
    private boolean hookInstalled;
    private boolean rootStyled;

    public RecyclerStyler(Fragment fragment, boolean keepRefreshLayout, int mode) {
        this.fragment = fragment;
        this.keepRefreshLayout = keepRefreshLayout;
        this.mode = mode;
        // Colors are resolved once here through AppContext, so AppContext must already hold a
        // context when a styler is built.
        this.backgroundColor = AppContext.getContext().getColor(R.color.color_00000000);
        this.textColor = AppContext.getContext().getColor(R.color.color_ffffff);
        this.translucentColor = AppContext.getContext().getColor(R.color.color_80ffffff);
    }

    public static RecyclerStyler create(Fragment fragment, boolean keepRefreshLayout, int mode) {
        return new RecyclerStyler(fragment, keepRefreshLayout, mode);
    }

    public void observeLifecycle() {
        fragment.getLifecycle().addObserver(new LifecycleEventObserver() {
            @Override
            public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
                // ON_START can fire many times over the fragment's life; the hookInstalled and
                // rootStyled flags keep each step from redoing its work.
                if (event == Lifecycle.Event.ON_START) {
                    applyRootStyle();
                    installBindHook();
                } else if (event == Lifecycle.Event.ON_RESUME) {
                }
            }
        });
    }

    // Reaches the SDK's list adapter through reflection and hooks its bind callback.
    private void installBindHook() {
        try {
            if (hookInstalled) {
                return;
            }
            Class<?> fragmentClass = fragment.getClass();
            // Reads the fragment's declared field b, then field i of that value. getDeclaredField
            // looks only at the exact runtime class, so a subclass throws NoSuchFieldException and
            // ends in the catch.
            Field presenterField = fragmentClass.getDeclaredField("b");
            presenterField.setAccessible(true);
            Object presenter = presenterField.get(fragment);
            if (presenter != null) {
                Field fieldI = presenter.getClass().getDeclaredField("i");
                fieldI.setAccessible(true);
                Object adapter = fieldI.get(presenter);
                // Only an adapter of type a gets the callback; the lambda hands the holder,
                // position and list straight to styleItem.
                if (adapter instanceof com.bytedance.sdk.dp.proguard.au.a) {
                    ((com.bytedance.sdk.dp.proguard.au.a) adapter).setmBindViewHolder((viewHolder, pos, dataBeen) -> {
                        styleItem(viewHolder, pos, dataBeen);
                    });
                }
            }
            // Set once the lookups finish without throwing, even when the value was null or of
            // another type, so later ON_START events do not retry; an exception leaves it false
            // and the next ON_START tries again.
            hookInstalled = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void styleItem(b viewHolder, int pos, List dataBeen) {
        if (mode != MODE_ALTERNATE) {
            return;
        }
        try {
            // The bind callback can run when the fragment has no view, and then there is nothing
            // to style.
            if (fragment.getView() == null) {
                return;
            }
            // These fragment-level texts are recolored on every item bind, not only once.
            TextView errorText = fragment.getView().findViewById(R.id.ttdp_news_error_toast_text);
            if (errorText != null) {
                errorText.setTextColor(textColor);
            }
            TextView loadMoreText = fragment.getView().findViewById(R.id.ttdp_load_more_text);
            if (loadMoreText != null) {
                loadMoreText.setTextColor(backgroundColor);
            }
            TextView titleText = viewHolder.itemView.findViewById(R.id.ttdp_news_title);
            if (titleText != null) {
                viewHolder.itemView.setBackgroundColor(backgroundColor);
                // A title already showing ttdp_news_source_text_color keeps it; any other color
                // becomes textColor.
                if (titleText.getCurrentTextColor() != titleText.getResources().getColor(R.color.ttdp_news_source_text_color)) {
                    titleText.setTextColor(textColor);
                }
            } else {
                // Items without a ttdp_news_title view get translucentColor instead of
                // backgroundColor.
                viewHolder.itemView.setBackgroundColor(translucentColor);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void applyRootStyle() {
        // Stays false until a list whose parent is a ViewGroup is found, so a view not yet built
        // or holding no RecyclerView is tried again on the next ON_START.
        if (rootStyled) {
            return;
        }
        View selfView = fragment.getView();
        if (selfView instanceof ViewGroup) {
            View rootView = selfView.findViewById(R.id.ttdp_root_view);
            View errorLayout = selfView.findViewById(R.id.ttdp_news_error_toast_layout);
            if (rootView != null) {
                rootView.setBackgroundColor(backgroundColor);
            }
            if (errorLayout != null) {
                errorLayout.setBackgroundColor(backgroundColor);
            }
            ViewGroup container = (ViewGroup) selfView;
            recyclerView = findRecyclerView(container);
            if (recyclerView != null) {
                recyclerView.setBackgroundColor(backgroundColor);
                // Failures while styling the loading text or adding spacing are swallowed, so the
                // parent handling below still runs.
                try {
                    if (mode == MODE_ALTERNATE) {
                        TextView loadingView = selfView.findViewById(R.id.ttdp_news_loading_view);
                        if (loadingView != null) {
                            loadingView.setTextColor(textColor);
                        }
                        applySpacing();
                    }
                } catch (Exception e) {
                }
                ViewParent parent = recyclerView.getParent();
                if (parent instanceof ViewGroup) {
                    if (parent instanceof DPRefreshLayout) {
                        if (mode == MODE_ALTERNATE) {
                            ((ViewGroup) parent).setBackgroundColor(backgroundColor);
                            View refreshView = ((ViewGroup) parent).findViewById(R.id.ttdp_news_refresh_view);
                            if (refreshView != null) {
                                refreshView.setBackgroundColor(backgroundColor);
                                if (refreshView.getParent() instanceof ViewGroup) {
                                    ((ViewGroup) refreshView.getParent()).setBackgroundColor(backgroundColor);
                                }
                            }
                        }
                        // Replace the refresh layout with the bare list at the same position.
                        if (!keepRefreshLayout) {
                            ViewGroup parentGroup = (ViewGroup) parent;
                            ViewParent grandParent = parentGroup.getParent();
                            if (grandParent instanceof ViewGroup) {
                                int index = -1;
                                ViewGroup grandContainer = (ViewGroup) grandParent;
                                int childCount = grandContainer.getChildCount();
                                for (int i = 0; i < childCount; i++) {
                                    // The slot is found before any removal; for example, if the
                                    // refresh layout is child 2 of 4, index becomes 2.
                                    if (grandContainer.getChildAt(i) == parentGroup) {
                                        index = i;
                                        break;
                                    }
                                }
                                // The list must leave its old parent first, because
                                // ViewGroup.addView throws IllegalStateException for a child that
                                // still has one.
                                parentGroup.removeView(recyclerView);
                                grandContainer.removeView(parentGroup);
                                // After the layout is removed, the 4 children become 3, and
                                // inserting at 2 puts the list exactly where the layout was.
                                grandContainer.addView(recyclerView, index);
                            }
                        }
                    }
                    rootStyled = true;
                }
            }
        }
    }

    private void applySpacing() {
        int count = recyclerView.getItemDecorationCount();
        if (count > 0) {
            // If our decoration is already first, the list was styled before and nothing changes.
            if (spaceDecoration != null && recyclerView.getItemDecorationAt(0) == spaceDecoration) {
                return;
            }
            // Removing from the last index down keeps the remaining indices valid while the count
            // shrinks.
            for (int i = count - 1; i >= 0; i--) {
                recyclerView.removeItemDecorationAt(i);
            }
        }
        if (spaceDecoration == null) {
            // Built once and reused, so the identity check above recognizes it later; 0.5 dp is
            // converted to pixels by DensityUtils.
            spaceDecoration = new SpaceItemDecoration(DensityUtils.dpToPx(0.5f));
        }
        recyclerView.addItemDecoration(spaceDecoration);
    }

    private RecyclerView findRecyclerView(ViewGroup parent) {
        if (parent == null || parent.getChildCount() <= 0) {
            return null;
        }
        // The search is pre-order and depth-first: each ViewGroup child is searched fully before
        // its next sibling, so the first RecyclerView met wins, and a RecyclerView's own children
        // are never searched.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (child instanceof RecyclerView) {
                return (RecyclerView) child;
            }
            if (child instanceof ViewGroup) {
                RecyclerView result = findRecyclerView((ViewGroup) child);
                if (result != null) {
                    return result;
                }
            }
        }
        return null;
    }
}
