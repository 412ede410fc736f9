// Stand-in for cn.jpush.android.service.PushService of the JPush SDK: the SDK's background service.
// There is no push connection here; the app only starts it.
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class PushService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
