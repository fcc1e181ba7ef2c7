/*
 * Makes an activity's content draw under a coloured status bar and switches the bar's icons
 * between light and dark. initStatusBarStyle runs translucent, then setDark, and records the mode
 * in mStatuBarType. getStatusBarHeight reads the bar's height in pixels from the system resources.
 */
package com.wm.shaokao.utils

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.Window
import android.view.WindowManager

/**
 * The window flags and systemUiVisibility used here are deprecated in newer Android APIs.
 */
@Suppress("DEPRECATION")
object StatusBarUtils {

    /** 3 once the content is laid out under a transparent status bar (initStatusBarStyle). */
    var mStatuBarType = 0

    /** Lays the content under a status bar of the given colour; dark gives dark status-bar icons. */
    fun initStatusBarStyle(activity: Activity, dark: Boolean, color: Int) {
        translucent(activity.window, color)
        setDark(activity.window, dark)
        mStatuBarType = 3
    }

    fun translucent(window: Window?, color: Int) {
        window ?: return
        // A translucent status bar would override statusBarColor, so that flag is cleared before
        // the colour is set.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        // Without this flag the window does not draw the bar background, and statusBarColor has no
        // effect.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        // ORed in so that existing visibility bits survive; the two flags let the content lay out
        // under the bar.
        window.decorView.systemUiVisibility = window.decorView.systemUiVisibility or
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        window.statusBarColor = color
    }

    fun setStatusBarDarkMode(activity: Activity) = setDark(activity.window, true)

    fun getStatusBarHeight(context: Context?): Int {
        val res = context?.resources ?: return 0
        val id = res.getIdentifier("status_bar_height", "dimen", "android")
        // A missing resource gives an id of 0, so the height falls back to 0, as it does for a
        // null context.
        return if (id > 0) res.getDimensionPixelSize(id) else 0
    }

    private fun setDark(window: Window, dark: Boolean) {
        val decor = window.decorView
        decor.systemUiVisibility = if (dark) {
            decor.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        } else {
            // Clears only the light-status-bar bit and leaves the other bits as they were.
            decor.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
        }
    }
}
