/*
 * Holds the Application passed to init and exposes it as Application and Context.
 */
package unnamed;

import android.app.Application;
import android.content.Context;

public interface ApplicationDelegate {

    void init(Application application);

    Application getApplication();

    Context getApplicationContext();

}
