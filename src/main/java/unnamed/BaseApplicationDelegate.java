/*
 * Keeps the Application passed to init; the final getters return that same object as Application
 * or Context, and null before init is called.
 */
package unnamed;

import android.app.Application;
import android.content.Context;

public abstract class BaseApplicationDelegate implements ApplicationDelegate {

    protected Application mApplication;

    @Override
    public void init(Application application) {
        mApplication = application;
    }

    @Override
    public final Application getApplication() {
        return mApplication;
    }

    @Override
    public final Context getApplicationContext() {
        return mApplication;
    }

}
