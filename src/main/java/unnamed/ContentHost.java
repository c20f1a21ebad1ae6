package unnamed;

import androidx.fragment.app.Fragment;

import com.telmeno.core.contentsdk.base.ContentBase;

public interface ContentHost extends ContentBase {

    Fragment getFragment();

    void startActivity();

}
