package com.wm.shaokao.constant

import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.SDCardUtils

/**
 * Builds the log and crash folder paths once, on first use, under external storage in a folder
 * named after the app.
 */
object MyConfig {

    val FILE_LOG = SDCardUtils.getSDCardPathByEnvironment() + "/" + AppUtils.getAppName() + "/Log"
    val FILE_CRASH =
        SDCardUtils.getSDCardPathByEnvironment() + "/" + AppUtils.getAppName() + "/Crash"
}
