// Stand-in for HelloDaemon's DaemonEnv: starts the keep-alive service.
package com.xdandroid.hellodaemon;

import android.app.Service;
import android.content.Context;
import android.content.Intent;

public final class DaemonEnv {
    private static Context context;

    /**
     * Both later arguments are ignored here; HelloDaemon keeps them for its periodic wake-ups.
     */
    public static void initialize(Context app, Class<? extends Service> serviceClass, Integer wakeUpInterval) {
        context = app.getApplicationContext();
    }

    public static void startServiceMayBind(Class<? extends Service> serviceClass) {
        context.startService(new Intent(context, serviceClass));
    }
}
