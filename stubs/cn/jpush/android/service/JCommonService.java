// Stand-in for JPush/JCore (cn.jpush.android), not served by any registry: the service the app declares for the
// SDK's long connection, which is not rebuilt here (it binds to nothing).
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class JCommonService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
