/*
 * Builds a test screen: it sizes an icon and a vertical progress bar, maps a typed number to an
 * adjusted progress value on button click, and starts a temperature animation at 39. It sets
 * default notification styling, then a coroutine waits two seconds and messages a main-thread
 * handler that shows a toast. Toggling the switch vibrates and, when on, posts a notification
 * built from those defaults.
 */
package com.wm.shaokao

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.NotificationManager.IMPORTANCE_HIGH
import android.app.NotificationManager.IMPORTANCE_MAX
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Build
import android.os.Handler
import android.os.Vibrator
import android.view.View

import com.blankj.utilcode.util.ConvertUtils
import com.wm.shaokao.base.BaseDataBindingActivity
import com.wm.shaokao.databinding.ActivityTestBinding
import com.wm.toast.extension.showToast

import io.karn.notify.Notify

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class TestActivity : BaseDataBindingActivity<ActivityTestBinding>(R.layout.activity_test) {


    /**
     * The handler is created while the activity is constructed on the main thread, so its callback
     * runs there. Returning false lets the Handler's own handleMessage run too.
     */
    val mHandler = Handler(Handler.Callback {
        if (it.what == 0) "通知".showToast()
        false})


    override fun initData() {

    }

    override fun initView() {
        val sourceOptions = BitmapFactory.Options()
        val sourceBitmap = BitmapFactory.decodeResource(
            resources,
            R.mipmap.wdj_bj_temperature,sourceOptions
        );
        var sourceWidth = sourceBitmap.width
        var sourceHeight = sourceBitmap.height

        val sourceBitmap1 = BitmapFactory.decodeResource(
            resources,
            R.mipmap.wdj_bj_c,BitmapFactory.Options()
        );
        val width = sourceBitmap1.width
        val height = sourceBitmap1.height




        val lp = bind.rightIcon.getLayoutParams()
        lp.width = ConvertUtils.dp2px(63f)
        lp.height = ConvertUtils.dp2px(390f)

        val lp1 = bind.verticalProgressBar.getLayoutParams()
        lp1.height = ConvertUtils.dp2px(432f)
        lp1.width = ConvertUtils.dp2px(43f)

        bind.btn.setOnClickListener {
            // Non-numeric or empty text makes toInt throw NumberFormatException.
            var progress = bind.edit.text.toString().toInt()
            // The first matching range wins, so 10 falls in 10..29 and becomes 7, not 6. Another
            // example: 55 becomes 54. Values of 70 or more and negative values pass through
            // unchanged.
            when (progress) {
                in 50..69 -> {
                    progress -= 1
                }
                in 30..49 -> {
                    progress -= 2
                }
                in 10..29 -> {
                    progress -= 3
                }
                in 0..10 -> {
                    progress -= 4
                }
            }
            bind.verticalProgressBar.progress = progress
        }

        // Setting layoutParams back on the view makes it lay out again with the new 43×432 dp
        // size.
        bind.verticalProgressBar.layoutParams = lp1
        bind.shadowLayout.setOnClickListener {
            "点击".showToast()
        }
        bind.tem.setValueAndStartAnim(39.0f)

        // These defaults apply to every later Notify.with call, including the one in the switch
        // listener below.
        Notify.defaultConfig {
            header {
                color = Color.RED
            }
            alerting("application_notification"){
                this.lightColor = Color.RED
                this.channelImportance = IMPORTANCE_MAX
            }
        }

        // The delay runs off the main thread. Message 0 is then sent to mHandler, so the toast is
        // shown on the main thread.
        GlobalScope.launch {
            delay(2000L)
            mHandler.sendEmptyMessage(0)
        }

        val mVibrator = getSystemService(VIBRATOR_SERVICE) as Vibrator
        // Every toggle vibrates for 30 ms before the branch on the new state.
        bind.switchBtn1.setOnCheckedChangeListener { _, isChecked ->
            mVibrator.vibrate(30)
            if (isChecked){
                val manager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
                Notify.with(this.applicationContext){
                    content {
                        title = "探针4"
                        text = "设置的烧烤时间到了"
                    }
                }.show()
                "开".showToast()

            } else{
                "关".showToast()

            }
        }
    }

    override fun onDebouncingClick(view: View) {

    }

    /**
     * On API 26 and above, the builder needs a channel id, so the "test" channel is created first.
     * Both branches post with id 1, so a repeat call replaces the earlier notification.
     */
    fun showNotify(){
        val manager: NotificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val mNotificationChannel =  NotificationChannel("test","shaokao", IMPORTANCE_HIGH)
            manager.createNotificationChannel(mNotificationChannel)
            val mNotification =  Notification.Builder(this,"test").apply {
                this.setSmallIcon(R.mipmap.ic_launcher).setContentText("探针4").setContentTitle("设置的烧烤时间到了")
            }.build()
            manager.notify(1,mNotification)
        }else {
            val mNotification =  Notification.Builder(this).apply {
                this.setSmallIcon(R.mipmap.ic_launcher).setContentText("探针4").setContentTitle("设置的烧烤时间到了")
            }.build()
            manager.notify(1,mNotification)
        }
    }
}
