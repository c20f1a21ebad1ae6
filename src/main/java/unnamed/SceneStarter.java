/*
 * Contract for starting a scene in an activity from an entrance holder.
 */
package unnamed;

import android.app.Activity;

import com.telmeno.core.contentsdk.base.model.ContentConfig;

public interface SceneStarter {
    void startScene(Activity activity, ContentAdHolder entranceHolder, ContentConfig config);
}
