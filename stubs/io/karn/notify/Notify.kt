// Stand-in for io.karn.notify: a small DSL that posts notifications through NotificationCompat.
package io.karn.notify

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat

class Notify private constructor(private val context: Context) {

    class Header {
        var color = 0
    }

    class Alerts(val channelKey: String) {
        var lightColor = 0
        var channelImportance = NotificationManager.IMPORTANCE_DEFAULT
    }

    class Content {
        var title: CharSequence? = null
        var text: CharSequence? = null
    }

    class Config {
        internal val header = Header()
        internal var alerts = Alerts("application_notification")

        fun header(block: Header.() -> Unit) = header.block()

        fun alerting(key: String, block: Alerts.() -> Unit) {
            alerts = Alerts(key).apply(block)
        }
    }

    private val content = Content()

    fun content(block: Content.() -> Unit): Notify = apply { content.block() }

    /** Posts on the channel named by the alerting key, with the app's icon. */
    fun show() {
        val alerts = config.alerts
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(alerts.channelKey, alerts.channelKey, alerts.channelImportance)
            channel.enableLights(true)
            channel.lightColor = alerts.lightColor
            (context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).createNotificationChannel(channel)
        }
        val notification = NotificationCompat.Builder(context, alerts.channelKey)
            .setSmallIcon(context.applicationInfo.icon)
            .setColor(config.header.color)
            .setLights(alerts.lightColor, 1000, 1000)
            .setContentTitle(content.title)
            .setContentText(content.text)
            .build()
        // The id is only posted here, since this show returns nothing, whereas the library's show
        // returns the id of the notification it posted.
        NotificationManagerCompat.from(context).notify(++lastId, notification)
    }

    companion object {
        private val config = Config()
        private var lastId = 0

        fun defaultConfig(block: Config.() -> Unit) = config.block()

        fun with(context: Context, block: Notify.() -> Unit = {}): Notify = Notify(context).apply(block)
    }
}
