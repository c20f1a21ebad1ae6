/*
 * Acts as a pass-through screen: initView navigates with ARouter to a path decoded by
 * StringDecoder, then closes this activity.
 */
package com.syvetor.vipgift;

import com.alibaba.android.arouter.launcher.ARouter;
import com.syvetor.basis.base.activity.BaseTitleBarActivity;
import com.syvetor.basis.base.activity.TitleBarOptions;

public class StartActivity extends BaseTitleBarActivity {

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
        ARouter.getInstance().build(StringDecoder.decode(new byte[]{}, new byte[]{})).navigation();
        // Finishing here means Back does not return to this screen.
        finish();
    }
}
