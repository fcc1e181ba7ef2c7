package com.wm.shaokao.service

import android.app.Service
import android.content.Intent
import android.os.IBinder

/** Keep-alive service started through DaemonEnv; it stops itself once sShouldStopService is set. */
class TraceServiceImpl : Service() {

    companion object {
        @JvmField
        var sShouldStopService = false
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        if (sShouldStopService) {
            stopSelf()
            return START_NOT_STICKY
        }
        return START_STICKY
    }

    override fun onBind(intent: Intent?): IBinder? = null
}
