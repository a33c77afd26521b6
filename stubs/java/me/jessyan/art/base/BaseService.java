/*
 * Stands in for MVPArt's BaseService (me.jessyan.art), which no registry serves: a Service that
 * runs init() when created and does not bind.
 */
package me.jessyan.art.base;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public abstract class BaseService extends Service {
    @Override
    public void onCreate() {
        super.onCreate();
        init();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public abstract void init();
}
