/*
 * Contract for showing a page in an activity from view options and content config.
 */
package unnamed;

import android.app.Activity;

import com.telmeno.core.contentsdk.base.model.ContentConfig;

public interface PageStarter {
    void showPage(Activity activity, ViewOptions viewOptions, ContentConfig config);
}
