// Stand-in for the Pangle content SDK (DP) public API: IDPWidget, a content widget (a fragment).
package com.bytedance.sdk.dp;

import androidx.fragment.app.Fragment;

public interface IDPWidget {

    Fragment getFragment();
}
