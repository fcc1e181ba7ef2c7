/*
 * Sets up process-wide libraries once when the application starts. Key-value storage, the
 * Bluetooth manager, the popup colour and crash logging are configured first. The keep-alive
 * service and the music service are then started, and default notification styling is set last.
 */
package com.wm.shaokao

import android.app.Application
import android.content.Intent
import android.graphics.Color
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.CrashUtils
import com.clj.fastble.BleManager
import com.lxj.xpopup.XPopup
import com.tencent.mmkv.MMKV
import com.wm.shaokao.constant.MyConfig
import com.wm.shaokao.service.MusicService
import com.wm.shaokao.service.ServiceUtil
import com.wm.shaokao.service.TraceServiceImpl
import com.xdandroid.hellodaemon.DaemonEnv
import io.karn.notify.Notify

class APP : Application() {
    override fun onCreate() {
        super.onCreate()
        MMKV.initialize(this)
        //蓝牙初始化
        BleManager.getInstance()
            .enableLog(false)
            .setConnectOverTime(6000)
            .setReConnectCount(1, 500)
            .init(this)
        //弹窗主题色
        XPopup.setPrimaryColor(ColorUtils.getColor(R.color.color_btn))
        //崩溃日志记录路径
        CrashUtils.init(MyConfig.FILE_CRASH)
        //启动守护进程
        DaemonEnv.initialize(this, TraceServiceImpl::class.java, 360000)
        // The stop flag is cleared before starting, so the daemon service is allowed to run.
        TraceServiceImpl.sShouldStopService = false
        DaemonEnv.startServiceMayBind(TraceServiceImpl::class.java)
        ServiceUtil.startService(this,Intent(this, MusicService::class.java))
        //初始化通知栏
        Notify.defaultConfig {
            header {
                color = Color.RED
            }
            // Alerting settings for the "application_notification" channel use a red light.
            alerting("application_notification") {
                lightColor = Color.RED
            }
        }
    }
}
