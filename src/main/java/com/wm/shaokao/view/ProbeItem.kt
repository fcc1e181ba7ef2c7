/*
 * Drives one probe card on the home screen: it shows the probe's live temperature, battery level,
 * food name, target temperature and a cooking clock, and warns when thresholds are crossed.
 * Outside code pushes events in through the public update, connect and disConnect methods. Each of
 * those writes the new values into the shared mProbeInfo and then redraws the matching views. The
 * Start button runs one of two clocks: a one-second count-up when no target time is set, or a
 * count-down armed by updateTime. Temperature and battery warnings are throttled by
 * PreferencesUtils.warningInterval, and system notifications are sent only while the bus reports
 * the app as not in front.
 */
package com.wm.shaokao.view

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.TypedArray
import android.os.Handler
import android.os.Message
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.BusUtils
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.StringUtils
import com.wm.shaokao.R
import com.wm.shaokao.bean.Menu
import com.wm.shaokao.bean.ProbeInfo
import com.wm.shaokao.constant.BusConfig
import com.wm.shaokao.dialog.WarningDialog
import com.wm.shaokao.utils.PreferencesUtils
import com.wm.shaokao.utils.Utils
import com.wm.shaokao.view.button.RoundButton
import com.wm.shaokao.view.layout.ShadowLayout
import com.wm.toast.extension.showWarningToast
import `in`.xiandan.countdowntimer.CountDownTimerSupport
import `in`.xiandan.countdowntimer.OnCountDownTimerListener
import io.karn.notify.Notify
import java.util.Timer
import java.util.TimerTask

/**
 * Takes its ProbeInfo through the constructor, so it cannot be inflated from XML. mProbeInfo is
 * the one model that every update method writes into, and getProbeInfo returns that same instance.
 */
@SuppressLint("ViewConstructor")
class ProbeItem(context: Context, attrs: AttributeSet?, var mProbeInfo: ProbeInfo) :
    BaseView(context, attrs) {

    /**
     * Set by connect and disConnect, in step with mProbeInfo.isConnect. It is the first condition
     * checkStart tests.
     */
    var isConnect: Boolean = false
    /**
     * Count-down clock, created once in initTimer. Its duration is set later through
     * setMillisInFuture by updateTime and timeOut.
     */
    var mTimer: CountDownTimerSupport? = null
    /**
     * Count-down time already used up, equal to mMillisInFuture minus the remaining time in
     * onTick. updateTime subtracts it so that changing the target keeps the time already spent.
     */
    var mDiffMillis: Long = 0
    /**
     * Last target passed to updateTime that still had time left. updateTime compares a new target
     * against it to decide whether a running count-down must restart.
     */
    var mMillisInFuture = 0L
    /**
     * True from a Start press until Stop, timeOut or disConnect, whichever clock is running.
     */
    var isStart: Boolean = false
    var timer: Timer? = null
    /**
     * The value -1 means no low-battery warning has been shown yet. Otherwise it holds the
     * wall-clock time of the last warning, used for throttling.
     */
    private var mBatteryTimer: Long = -1
    /**
     * Same scheme as mBatteryTimer, but for the temperature alarm.
     */
    private var mTemperTimer: Long = -1
    /**
     * Starts true and is flipped by the two bus handlers. sendNotify reads it to decide whether to
     * post a notification.
     */
    private var isFront: Boolean = true
    /**
     * Each of these placeholder dialogs is replaced by a fresh WarningDialog, built against the
     * current top activity, the next time a warning is shown. The isShowing check in each show
     * path stops the same warning from stacking.
     */
    private var mTimerDialog = WarningDialog("", ActivityUtils.getTopActivity())
    private var mTemperDialog = WarningDialog("", ActivityUtils.getTopActivity())
    private var mBatteryDialog = WarningDialog(
        StringUtils.getString(R.string.toast_low_power),
        ActivityUtils.getTopActivity()
    )

    /**
     * BusUtils.register is what lets frontDesk and back receive their tags. initTimer must run
     * before any update or click handler uses mTimer.
     */
    init {
        //设置对应位置标题
        setNumTitle(mProbeInfo.index)
        BusUtils.register(this)
        //初始化计时器
        initTimer()
    }

    /**
     * The no-argument Handler binds to the looper of the thread that builds the view. This moves
     * the count-up ticks from the Timer's background thread onto that thread, so the views can be
     * touched safely.
     */
    var mHandler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            // The elapsed milliseconds, boxed as a Long by startTimer.
            val time: Long = msg.obj as Long
            findViewById<TextView>(R.id.probe_time).text = Utils.timeParse(time)
        }
    }

    /**
     * Count-up clock. Each tick sends the wall-clock time since baseTime rather than a tick count,
     * so a late tick does not build up error. The first run has no delay, so the label shows about
     * 0 at once, then about 1000, 2000 and so on.
     */
    private fun startTimer() {
        timer = Timer()
        val baseTime: Long = System.currentTimeMillis()
        timer?.schedule(object : TimerTask() {
            override fun run() {
                val message = Message()
                message.obj = System.currentTimeMillis() - baseTime
                mHandler.sendMessage(message)
            }
        }, 0, 1000)
    }

    /**
     * 停止计时器
     */
    private fun stopTimer() {
        // A cancelled java.util.Timer cannot be scheduled again. Nulling the field makes the next
        // startTimer build a new one, and makes a second stopTimer call do nothing.
        timer?.run {
            cancel()
            timer = null
        }
    }

    /**
     * 设置计数器图标
     */
    private fun setNumTitle(index: Int) {
        // Index 0 to 5 picks the unselected number icon. Any other index leaves the icon
        // unchanged. setNumTitleSelect follows the same mapping with the selected icons.
        when (index) {
            0 -> {
                findViewById<ImageView>(R.id.probe_number).setImageResource(R.mipmap.one_non)
            }
            1 -> {
                findViewById<ImageView>(R.id.probe_number).setImageResource(R.mipmap.two_non)
            }
            2 -> {
                findViewById<ImageView>(R.id.probe_number).setImageResource(R.mipmap.three_non)
            }
            3 -> {
                findViewById<ImageView>(R.id.probe_number).setImageResource(R.mipmap.four_non)
            }
            4 -> {
                findViewById<ImageView>(R.id.probe_number).setImageResource(R.mipmap.five_non)
            }
            5 -> {
                findViewById<ImageView>(R.id.probe_number).setImageResource(R.mipmap.sex_non)
            }
        }
    }

    /**
     * 设置计数器图标
     */
    private fun setNumTitleSelect(index: Int) {
        when (index) {
            0 -> {
                findViewById<ImageView>(R.id.probe_number).setImageResource(R.mipmap.one_sel)
            }
            1 -> {
                findViewById<ImageView>(R.id.probe_number).setImageResource(R.mipmap.two_sel)
            }
            2 -> {
                findViewById<ImageView>(R.id.probe_number).setImageResource(R.mipmap.three_sel)
            }
            3 -> {
                findViewById<ImageView>(R.id.probe_number).setImageResource(R.mipmap.four_sel)
            }
            4 -> {
                findViewById<ImageView>(R.id.probe_number).setImageResource(R.mipmap.five_sel)
            }
            5 -> {
                findViewById<ImageView>(R.id.probe_number).setImageResource(R.mipmap.sex_sel)
            }
        }
    }

    /**
     * 初始化
     */
    override fun initView(context: Context, view: View, a: TypedArray) {

        findViewById<ShadowLayout>(R.id.probe_layout_number)
            .setBackColor(ColorUtils.getColor(R.color.color_number_default_bg))

        //开始按钮
        findViewById<RoundButton>(R.id.probe_start).setOnClickListener {
            // Stop branch. It halts both clocks and puts the count-down back to its armed
            // duration. stopTimer does nothing when only the count-down was running, because timer
            // is then null.
            if (isStart) {
                findViewById<RoundButton>(R.id.probe_start)
                    .text = StringUtils.getString(R.string.btn_start)
                mProbeInfo.isStart = false
                mTimer?.reset()
                stopTimer()
                isStart = false
            } else {
                findViewById<RoundButton>(R.id.probe_start)
                    .text = StringUtils.getString(R.string.btn_stop)
                // A zero settingTimer means no target time, so the count-up runs. Otherwise the
                // count-down starts from whatever updateTime or timeOut last armed.
                if (mProbeInfo.settingTimer == 0L) {
                    startTimer()
                } else {
                    mTimer?.start()
                }
                mProbeInfo.isStart = true
                isStart = true
            }
        }
        // The initial labels read "0" followed by the unit string chosen by the current unit
        // preference.
        if (PreferencesUtils.unit) {
            val d = "0" + StringUtils.getString(R.string.unit_c)
            findViewById<TextView>(R.id.probe_temper).text = d
            findViewById<TextView>(R.id.probe_setting_temper).text = d
        } else {
            val d = "0" + StringUtils.getString(R.string.unit_f)
            findViewById<TextView>(R.id.probe_temper).text = d
            findViewById<TextView>(R.id.probe_setting_temper).text = d
        }

    }

    /**
     * 检测开始
     */
    private fun checkStart(): Boolean {
        // The checks run in order, and the first one that fails shows its own toast and returns
        // false. Order therefore decides which message the user sees: for example, with no
        // connection and no food name, only the not-connected toast appears.
        if (!isConnect) {
            R.string.toast_not_connect.showWarningToast()
            return false
        }
        if (mProbeInfo.name.isEmpty()) {
            R.string.toast_bbq_food.showWarningToast()
            return false
        }
        if (mProbeInfo.settingTimer == 0L) {
            R.string.toast_bbq_time.showWarningToast()
            return false
        }
        if (mProbeInfo.alarmTemper == 0) {
            R.string.toast_bbg_alarm_temper.showWarningToast()
            return false
        }
        return true
    }

    /**
     * 初始化计时器
     */
    private fun initTimer() {
        mTimer = CountDownTimerSupport()
        // Ticks about once a second. onTick also writes the remaining time back into
        // mProbeInfo.timer.
        mTimer?.setCountDownInterval(1000)
        mTimer?.setOnCountDownTimerListener(object : OnCountDownTimerListener {
            override fun onTick(millisUntilFinished: Long) {
                //计算实际执行时间diff
                mDiffMillis = mMillisInFuture - millisUntilFinished
                findViewById<TextView>(R.id.probe_time).text =
                    Utils.timeParse(millisUntilFinished) //倒计时
                mProbeInfo.timer = millisUntilFinished
            }

            override fun onFinish() {
                // A count-down that runs to zero goes through the same end path as an
                // already-passed target in updateTime.
                timeOut()
            }

            override fun onCancel() {
            }
        })
    }

    /**
     * 时间到
     */
    fun timeOut() {
        // The dialog and notification appear only while the clock was started. The reset below
        // happens in every case.
        if (isStart) {
            // An already visible dialog is left alone, but the notification is still sent.
            if (!mTimerDialog.isShowing) {
                mTimerDialog = WarningDialog(
                    "",
                    ActivityUtils.getTopActivity()
                )
                mTimerDialog.setMsg(getProbeText(mProbeInfo.index) + StringUtils.getString(R.string.dialog_food_ready))
                mTimerDialog.show()
            }

            sendNotify(StringUtils.getString(R.string.dialog_food_ready))
        }

        // Re-arms the full target so the next Start runs the whole duration again.
        mTimer?.setMillisInFuture(mProbeInfo.settingTimer)
        findViewById<RoundButton>(R.id.probe_start)
            .text = StringUtils.getString(R.string.btn_start)
        findViewById<TextView>(R.id.probe_time).text =
            "0" + StringUtils.getString(R.string.unit_second)
        // Clears both run flags and the used-time counter. Without this, a later updateTime would
        // subtract stale elapsed time.
        isStart = false
        mProbeInfo.isStart = false
        mProbeInfo.timer = 0
        mDiffMillis = 0
    }

    /**
     * 获取探针文本
     *
     * @param index
     * @return
     */
    private fun getProbeText(index: Int): String {
        // Builds the probe label for dialog and notification text. For an index outside 0 to 5 it
        // returns an empty string, so those texts start without a label.
        when (index) {
            0 -> {
                return StringUtils.getString(R.string.text_probe) + StringUtils.getString(
                    R.string.text_probe_one
                )
            }
            1 -> {
                return StringUtils.getString(R.string.text_probe) + StringUtils.getString(
                    R.string.text_probe_two
                )
            }
            2 -> {
                return StringUtils.getString(R.string.text_probe) + StringUtils.getString(
                    R.string.text_probe_thr
                )
            }
            3 -> {
                return StringUtils.getString(R.string.text_probe) + StringUtils.getString(
                    R.string.text_probe_four
                )
            }
            4 -> {
                return StringUtils.getString(R.string.text_probe) + StringUtils.getString(
                    R.string.text_probe_five
                )
            }
            5 -> {
                return StringUtils.getString(R.string.text_probe) + StringUtils.getString(
                    R.string.text_probe_six
                )
            }
        }
        return ""
    }

    override fun getLayoutId(): Int {
        return R.layout.layout_home_probe
    }

    fun getProbeInfo(): ProbeInfo {
        return mProbeInfo
    }

    override fun getStyleable(): IntArray {
        return R.styleable.ProbeItem
    }

    fun setOnclick(clickListener: OnClickListener) {
        findViewById<ShadowLayout>(R.id.shadow_layout).setOnClickListener(clickListener)
    }

    fun getLayout(): View {
        return findViewById<ShadowLayout>(R.id.shadow_layout)
    }

    /***
     * 更新预警温度
     */
    fun updateWarningTemper(probeInfo: ProbeInfo) {
        // Stored alarm values are shown raw under unit_f and passed through Utils.f2c under
        // unit_c. updateUnit calls this with mProbeInfo itself, so the assignment then keeps the
        // same value.
        mProbeInfo.alarmTemper = probeInfo.alarmTemper
        if (PreferencesUtils.unit) {
            findViewById<TextView>(R.id.probe_setting_temper).setText(
                Utils.f2c(probeInfo.alarmTemper).toString() + StringUtils.getString(
                    R.string.unit_c
                )
            )
        } else {
            findViewById<TextView>(R.id.probe_setting_temper).setText(
                probeInfo.alarmTemper.toString() + StringUtils.getString(
                    R.string.unit_f
                )
            )
        }
    }

    /**
     * 更新烤串名称
     *
     * @param probeInfo
     */
    fun updateBbq(probeInfo: ProbeInfo) {
        // A named food makes the real Start button replace its placeholder.
        findViewById<RoundButton>(R.id.probe_start_normal).visibility = View.INVISIBLE
        findViewById<RoundButton>(R.id.probe_start).visibility = View.VISIBLE
        findViewById<TextView>(R.id.probe_name).text = probeInfo.name
        mProbeInfo.name = probeInfo.name
        mProbeInfo.model = probeInfo.model
        mProbeInfo.settingTemper = probeInfo.settingTemper
        mProbeInfo.maxSettingTemper = probeInfo.maxSettingTemper
        mProbeInfo.minSettingTemper = probeInfo.minSettingTemper
        mProbeInfo.alarmTemper = probeInfo.alarmTemper
        val unit =
            StringUtils.getString(if (PreferencesUtils.unit) R.string.unit_c else R.string.unit_f)
        // model true shows a single setting temperature. Otherwise it shows min + unit + "~" + max
        // + unit; for example, 140 and 160 under unit_f give "140" + unit + "~160" + unit.
        if (probeInfo.model) {
            if (PreferencesUtils.unit) {
                findViewById<TextView>(R.id.probe_setting_temper).setText(
                    Utils.f2c(probeInfo.settingTemper).toString() + unit
                )
            } else {
                findViewById<TextView>(R.id.probe_setting_temper).setText(
                    probeInfo.settingTemper.toString() + unit
                )
            }
        } else {
            if (PreferencesUtils.unit) {
                findViewById<TextView>(R.id.probe_setting_temper).setText(
                    (Utils.f2c(probeInfo.minSettingTemper)).toString() + unit + "~" + Utils.f2c(
                        probeInfo.maxSettingTemper
                    ).toString()
                            + unit
                )
            } else {
                findViewById<TextView>(R.id.probe_setting_temper).setText(
                    (probeInfo.minSettingTemper).toString() + unit + "~" + probeInfo.maxSettingTemper.toString()
                            + unit
                )
            }
        }
    }

    /**
     * 更新单位
     */
    fun updateUnit() {
        // This rewrites probe_setting_temper with the single alarm value, replacing any range that
        // updateBbq or updateMenuTemper put there. The live reading is shown raw under unit_c and
        // through Utils.c2f under unit_f.
        updateWarningTemper(mProbeInfo)
        val unit =
            StringUtils.getString(if (PreferencesUtils.unit) R.string.unit_c else R.string.unit_f)
        if (PreferencesUtils.unit) {
            findViewById<TextView>(R.id.probe_temper).text =
                mProbeInfo.temper.toString() + unit
        } else {
            findViewById<TextView>(R.id.probe_temper).text =
                (Utils.c2f(mProbeInfo.temper)).toString() + unit
        }
    }

    /**
     * 更新设置时间
     *
     * @param timer 目标时间
     */
    fun updateTime(timer: Long) {
        // Example: target 600000 after 150000 ms of count-down gives diffTimer 450000. The
        // count-down is armed with 450000, and the label shows that value.
        val diffTimer = timer - mDiffMillis //差值时间
        mProbeInfo.timer = diffTimer
        mProbeInfo.settingTimer = timer
        // Setting a target ends any count-up. From now on the count-down is the clock in use.
        stopTimer()
        findViewById<TextView>(R.id.probe_setting_time).text =
            Utils.timeParse(timer)
        findViewById<TextView>(R.id.probe_time).text =
            Utils.timeParse(timer)
        // The new target is at or below the time already used. The count-down is stopped and
        // re-armed with the full target. timeOut fires only if some count-down time had really
        // run: for example, 300000 ms used and a new target of 200000 gives -100000 and ends the
        // cook. Before any run, mDiffMillis is 0, so setting a target does not fire it.
        if (diffTimer <= 0) {
            mTimer?.stop()
            mTimer?.setMillisInFuture(timer)
            LogUtils.eTag("wm", "timer = $timer,diff = $diffTimer")
            if (mDiffMillis > 0) {
                timeOut()
            }
            return
        }

        mTimer?.setMillisInFuture(diffTimer)
        findViewById<TextView>(R.id.probe_time).text = Utils.timeParse(diffTimer)

        // Restarts a running count-down only when the target changed. Example: target 600000 with
        // 150000 used, then a new target of 900000: the count-down restarts at 750000,
        // mMillisInFuture becomes 900000, and the next onTick again gives about 150000 used.
        if (timer != mMillisInFuture && isStart) {
            mTimer?.reset()
            mTimer?.start()
        }

        mMillisInFuture = timer

    }

    /**
     * 更新探针温度
     *
     * @param temper 温度
     */
    fun updateTemper(mac: String, temper: Double) {
        // Readings for other probes' MAC addresses are ignored. connect stores the MAC this check
        // compares against.
        if (mac != mProbeInfo.mac) {
            return
        }
        mProbeInfo.temper = temper
        val unit =
            StringUtils.getString(if (PreferencesUtils.unit) R.string.unit_c else R.string.unit_f)
        // A reading of 0.0 clears the label and skips the alarm check.
        if (temper == 0.0) {
            findViewById<TextView>(R.id.probe_temper).text = ""
        } else {
            if (!PreferencesUtils.unit) {
                val d = Utils.c2f(temper)
                findViewById<TextView>(R.id.probe_temper).text =
                    d.toString() + unit
            } else {
                findViewById<TextView>(R.id.probe_temper).text =
                    temper.toString() + unit
            }

            // An alarmTemper of 0 means no alarm has been set.
            if (mProbeInfo.alarmTemper == 0) {
                return
            }

            val warningInterval = PreferencesUtils.warningInterval

            // The timestamp is updated every time showTemperDialog is called, even when the
            // reading is below the alarm. Example: with a 60000 ms interval, a below-alarm reading
            // at t=0 followed by a crossing at t=10s gives no warning until a reading arrives at
            // or after t=60s.
            if (mTemperTimer == -1L) {
                showTemperDialog(temper)
                mTemperTimer = System.currentTimeMillis()
            } else {
                val currentTimeMillis = System.currentTimeMillis()
                if (currentTimeMillis - mTemperTimer >= warningInterval) {
                    showTemperDialog(temper)
                    mTemperTimer = System.currentTimeMillis()
                }
            }
        }

    }

    /**
     * 探针连接
     */
    fun connect(mac: String) {
        // Storing the MAC here is what lets updateTemper and updateBattery accept this probe's
        // data.
        mProbeInfo.mac = mac
        isConnect = true
        mProbeInfo.isConnect = true
        findViewById<TextView>(R.id.probe_temper).visibility = View.VISIBLE
        // Switches to the selected number icon; disConnect switches back.
        setNumTitleSelect(mProbeInfo.index)

        // Without a food name, the placeholder button stays visible and Start stays hidden.
        if (mProbeInfo.name.isNotEmpty()) {
            findViewById<RoundButton>(R.id.probe_start_normal).visibility = View.INVISIBLE
            findViewById<RoundButton>(R.id.probe_start).visibility = View.VISIBLE
        }
    }

    fun disConnect(mac: String) {
        isConnect = false
        mProbeInfo.isConnect = false
        // Pause, not reset, so the remaining time survives a disconnect. The count-up stops. Start
        // must be pressed again after reconnecting.
        mTimer?.pause()
        // Ends a count-up, if one is running.
        stopTimer()
        findViewById<RoundButton>(R.id.probe_start)
            .text = StringUtils.getString(R.string.btn_start)
        isStart = false
        mProbeInfo.isStart = false

        // Puts back the unselected icon and the disabled-looking placeholder button until the
        // probe connects again.
        setNumTitle(mProbeInfo.index)

        findViewById<RoundButton>(R.id.probe_start_normal).visibility = View.VISIBLE
        findViewById<RoundButton>(R.id.probe_start).visibility = View.INVISIBLE
    }

    /**
     * 更新电池电量
     *
     * @param cell 电量
     */
    fun updateBattery(mac: String, cell: Int) {
        // Same MAC filter as updateTemper. The percentage is shown for every accepted reading.
        if (mac != mProbeInfo.mac) {
            return
        }
        findViewById<TextView>(R.id.probe_cell).text =
            "$cell%"
        // Warns at 5% or below, throttled the same way as the temperature alarm, with the first
        // warning shown at once.
        if (cell <= 5) {
            val warningInterval = PreferencesUtils.warningInterval
            if (mBatteryTimer == -1L) {
                showBatteryDialog()
                mBatteryTimer = System.currentTimeMillis()
            } else {
                val currentTimeMillis = System.currentTimeMillis()
                if (currentTimeMillis - mBatteryTimer >= warningInterval) {
                    showBatteryDialog()
                    mBatteryTimer = System.currentTimeMillis()
                }
            }
        }
    }

    private fun showBatteryDialog() {
        // A new dialog is built only when none is visible. The notification below is sent on every
        // throttled call.
        if (!mBatteryDialog.isShowing) {
            mBatteryDialog = WarningDialog(
                getProbeText(mProbeInfo.index) + StringUtils.getString(R.string.toast_low_power),
                ActivityUtils.getTopActivity()
            )
            mBatteryDialog.show()
        }
        sendNotify(StringUtils.getString(R.string.toast_low_power))
    }

    /**
     * 更新菜单
     *
     * @param menu 菜单
     */
    fun updateMenuTemper(menu: Menu?) {
        // The menu applies only when its title matches this probe's current food name. A null menu
        // or a different name changes nothing. The menu's single temper becomes both the alarm and
        // the setting temperature.
        if (menu != null) {
            if (menu.title == mProbeInfo.name) {
                mProbeInfo.alarmTemper = menu.temper
                mProbeInfo.settingTemper = menu.temper
                mProbeInfo.maxSettingTemper = menu.maxTemper
                mProbeInfo.minSettingTemper = menu.minTemper

                val unit = StringUtils.getString(
                    if (PreferencesUtils.unit) R.string.unit_c else R.string.unit_f
                )
                var d = ""
                // Uses the same single-value or range format as updateBbq, but chosen by
                // menu.model.
                if (menu.model) {
                    d = if (PreferencesUtils.unit) {
                        (Utils.f2c(menu.temper)).toString() + unit
                    } else {
                        menu.temper.toString() + unit
                    }
                } else {
                    d = if (PreferencesUtils.unit) {
                        (Utils.f2c(menu.minTemper)).toString() + unit + "~" + Utils.f2c(menu.maxTemper)
                            .toString() + unit
                    } else {
                        (menu.minTemper).toString() + unit + "~" + menu.maxTemper.toString() + unit
                    }
                }
                findViewById<TextView>(R.id.probe_setting_temper).text = d

            }
        }
    }

    /**
     * 显示预警对话框
     */
    private fun showTemperDialog(temper: Double) {
        // Compares the reading with the alarm in the unit on display. Under unit_c the stored
        // alarm goes through Utils.f2c; otherwise the reading goes through Utils.c2f. Only a
        // strictly greater reading counts. The dialog quotes the alarm value, while the
        // notification quotes settingTemper.
        val unit = StringUtils.getString(
            if (PreferencesUtils.unit) R.string.unit_c else R.string.unit_f
        )

        val text = StringUtils.getString(R.string.dialog_text_more_than)
        StringUtils.getString(R.string.toast_temper_below)
        val a = "\n" + StringUtils.getString(R.string.dialog_attention)
        var isOver = true
        val dialogText: String
        val targetTemper: String
        if (PreferencesUtils.unit) {
            if (temper > Utils.f2c(mProbeInfo.alarmTemper)) {
                dialogText =
                    getProbeText(mProbeInfo.index) + text + Utils.f2c(mProbeInfo.alarmTemper)
                        .toString() + unit + a
                targetTemper =
                    text + Utils.f2c(mProbeInfo.settingTemper).toString() + unit + a
            } else {
                isOver = false
                dialogText = ""
                targetTemper = ""
            }
        } else {
            if (Utils.c2f(temper) > mProbeInfo.alarmTemper) {
                dialogText =
                    getProbeText(mProbeInfo.index) + text + mProbeInfo.alarmTemper + unit + a
                targetTemper =
                    text + mProbeInfo.settingTemper.toString() + unit + a
            } else {
                isOver = false
                dialogText = ""
                targetTemper = ""
            }
        }

        // When the dialog is already visible it is not rebuilt, but each throttled call over the
        // limit still sends a notification.
        if (isOver) {
            if (!mTemperDialog.isShowing) {
                mTemperDialog = WarningDialog(
                    msg = dialogText, context = ActivityUtils.getTopActivity()
                )
                mTemperDialog.show()
            }
            sendNotify(targetTemper)
        }
    }

    /**
     * Both bus handlers run on the main thread and only set isFront.
     */
    @BusUtils.Bus(tag = BusConfig.BUS_TAG_FRONT_DESK, threadMode = BusUtils.ThreadMode.MAIN)
    fun frontDesk() {
        isFront = true
    }

    @BusUtils.Bus(tag = BusConfig.BUS_TAG_BACKGROUND, threadMode = BusUtils.ThreadMode.MAIN)
    fun back() {
        isFront = false
    }

    /**
     * In the foreground this does nothing, and the dialogs carry the warning. In the background,
     * the notification's title is the probe label.
     */
    private fun sendNotify(msg: String) {
        if (!isFront) {
            Notify.with(context).content {
                title = getProbeText(mProbeInfo.index)
                text = msg
            }.show()
        }
    }

}
