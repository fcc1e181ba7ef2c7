/*
 * Starts a service from any Context by passing the intent straight to startService.
 */
package com.wm.shaokao.service

import android.content.Context
import android.content.Intent

object ServiceUtil {

    fun startService(context: Context, intent: Intent) {
        context.startService(intent)
    }
}
