/*
 * Robolectric tests of the basis base screens. SettingPage and BarePage subclass
 * BaseTitleBarActivity. They check that a title, layout and background color are applied and that
 * back finishes the activity, and that a null title-bar option hides the bar while layout 0 leaves
 * the content empty. CountingFragment subclasses LayoutBaseFragment to check lazy loading. A
 * fragment added hidden builds its view but fetches nothing until shown, and repeated showing
 * fetches and initializes only once.
 */
package com.syvetor.basis.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.syvetor.basis.R;
import com.syvetor.basis.base.activity.BaseTitleBarActivity;
import com.syvetor.basis.base.activity.TitleBarOptions;
import com.syvetor.basis.base.fragment.LayoutBaseFragment;
import com.syvetor.basis.utils.AppContext;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BaseScreensTest {

    @Before
    public void setUp() {
        // Runs before each test, so AppContext is initialized before any activity below is built.
        AppContext.init(RuntimeEnvironment.getApplication());
    }

    /** 设置页的形式：标题、内容布局、内容背景色 */
    public static class SettingPage extends BaseTitleBarActivity {
        boolean viewReady;

        @Override
        protected TitleBarOptions titleBarOptions() {
            return TitleBarOptions.create("settings");
        }

        @Override
        protected int layoutResID() {
            return R.layout.basis_dialog_loading_v2;
        }

        @Override
        protected void initView() {
            // True only if the layout had already been inflated into the window when initView ran.
            viewReady = findViewById(R.id.basis_loading_progress) != null;
        }

        @Override
        protected int backgroundColor() {
            // A color resource id, not a color value; the test compares the content background
            // against its resolved color.
            return R.color.basis_dialog_button;
        }
    }

    /** 启动页的形式：没有标题栏，也没有内容布局 */
    public static class BarePage extends BaseTitleBarActivity {
        @Override
        protected TitleBarOptions titleBarOptions() {
            return null;
        }

        @Override
        protected int layoutResID() {
            return 0;
        }

        @Override
        protected void initView() {
        }
    }

    @Test
    public void titleBarPageShowsTitleAboveItsLayoutAndBackCloses() {
        SettingPage page = Robolectric.buildActivity(SettingPage.class).setup().get();
        assertTrue(page.viewReady);
        assertEquals(View.VISIBLE, page.findViewById(R.id.basis_title_bar).getVisibility());
        assertEquals("settings", ((TextView) page.findViewById(R.id.basis_title_bar_title)).getText().toString());
        View content = page.findViewById(R.id.basis_content);
        assertEquals(page.getColor(R.color.basis_dialog_button), ((ColorDrawable) content.getBackground()).getColor());

        page.findViewById(R.id.basis_title_bar_back).performClick();
        // Drains posted work so the finish triggered by the back click is processed before
        // isFinishing is read.
        ShadowLooper.idleMainLooper();
        assertTrue(page.isFinishing());

        BarePage bare = Robolectric.buildActivity(BarePage.class).setup().get();
        assertEquals(View.GONE, bare.findViewById(R.id.basis_title_bar).getVisibility());
        assertEquals(0, ((ViewGroup) bare.findViewById(R.id.basis_content)).getChildCount());
    }

    public static class CountingFragment extends LayoutBaseFragment {
        int fetches;
        int inits;

        @Override
        protected int layoutResID() {
            return R.layout.basis_dialog_loading_v2;
        }

        @Override
        protected void lazyFetchData() {
            fetches++;
            // Calling tryInit from the fetch hook is how firstInit gets reached in this fragment.
            tryInit();
        }

        @Override
        public void firstInit() {
            inits++;
        }
    }

    @Test
    public void hiddenFragmentFetchesOnceWhenFirstShown() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CountingFragment fragment = new CountingFragment();
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, fragment).hide(fragment).commitNow();
        assertEquals(0, fragment.fetches);
        assertNotNull(fragment.getView());

        // Show, hide, show: the second show must not fetch or initialize again, which the counts
        // of 1 confirm.
        activity.getSupportFragmentManager().beginTransaction().show(fragment).commitNow();
        activity.getSupportFragmentManager().beginTransaction().hide(fragment).commitNow();
        activity.getSupportFragmentManager().beginTransaction().show(fragment).commitNow();
        assertEquals(1, fragment.fetches);
        assertEquals(1, fragment.inits);
        assertTrue(fragment.hasInit());
    }
}
