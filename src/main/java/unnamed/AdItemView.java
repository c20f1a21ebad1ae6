/*
 * Contract for one ad item view: bind material data to it, set its visibility, expose its root
 * view and release it.
 */
package unnamed;

import android.view.View;

import com.telmeno.core.adcore.ad.adsources.zhike_ad.data.MaterialDto;

public interface AdItemView {
    void bind(MaterialDto data);
    void setVisibility(int visibility);
    View getView();
    void release();
}
