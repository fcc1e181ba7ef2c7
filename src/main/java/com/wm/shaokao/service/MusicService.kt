/*
 * A service with no binding interface; because onStartCommand returns START_STICKY, the system
 * recreates it after killing its process.
 */
package com.wm.shaokao.service

import android.app.Service
import android.content.Intent
import android.os.IBinder

/** Keep-alive service: sticky until stopService. */
class MusicService : Service() {

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int) = START_STICKY

    override fun onBind(intent: Intent?): IBinder? = null
}
