/*
 * Shows one grill probe's live temperature, alarm temperature and countdown, and lets the user
 * change them. The ProbeInfo from the arguments seeds a local countdown timer and the view model.
 * The view model's LiveData streams then redraw the labels and thermometer bars and forward each
 * change through postBus. A vertical seek bar, a temperature wheel and a minutes/seconds wheel
 * each write a new alarm temperature or duration back to the view model. Live readings arrive on
 * the bus and are shown only when their mac matches the current probe.
 */
package com.wm.shaokao.fragment

import android.view.LayoutInflater
import android.view.View
import android.widget.SeekBar
import android.widget.TextView
import com.blankj.utilcode.util.BusUtils
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.StringUtils
import com.codingending.popuplayout.PopupLayout
import com.lxj.xpopup.XPopup
import com.wm.shaokao.R
import com.wm.shaokao.bean.ProbeInfo
import com.wm.shaokao.constant.BusConfig
import com.wm.shaokao.constant.IntentParam
import com.wm.shaokao.databinding.FragmentProbeBinding
import com.wm.shaokao.mvvm.BaseMVVMFragment
import com.wm.shaokao.mvvm.viewmodel.ProbeFragmentViewModel
import com.wm.shaokao.utils.PreferencesUtils
import com.wm.shaokao.utils.Utils
import com.wm.shaokao.view.MenuArtShadowPopupView
import com.wm.shaokao.view.TimePickerView
import com.wm.shaokao.view.VerticalSeekBar
import com.zyyoona7.wheel.WheelView
import `in`.xiandan.countdowntimer.CountDownTimerSupport
import `in`.xiandan.countdowntimer.OnCountDownTimerListener
import java.util.ArrayList

/**
 * 探针界面
 */
class ProbeFragment : BaseMVVMFragment<FragmentProbeBinding, ProbeFragmentViewModel>(R.layout.fragment_probe) {

    /**
     * Elapsed time (total minus remaining); startTime subtracts it from a new total so an edited
     * duration keeps the time already spent, e.g. total 300000 and remaining 120000 give 180000.
     */
    var mDiffMillis: Long = 0 //剩余时间与总时长差值

    var mTimer: CountDownTimerSupport? = null
    /**
     * Total duration the running countdown was started with; onTick subtracts the remaining time
     * from it to keep mDiffMillis current.
     */
    var mMillisInFuture: Long = 0

    var seekBarProcess = 0

    override fun initView() {
        initWdj()
        bind.probeSettingTimeLayout.setOnClickListener { showTime() }  //设置时间
        val mProbeInfo =
            arguments?.getParcelable<ProbeInfo>(IntentParam.INTENT_PARAM_PROBE_INFO)

        // The !! throws if the ProbeInfo argument is absent, so the fragment must always be
        // created with INTENT_PARAM_PROBE_INFO.
        mMillisInFuture = mProbeInfo?.settingTimer!! //总时长
        mDiffMillis = mProbeInfo.settingTimer - mProbeInfo.timer

        // Must run before setMillisInFuture, since mTimer is still null until here and the ?. call
        // would silently do nothing.
        initTimer()
        mTimer?.setMillisInFuture(mProbeInfo.timer)
        viewModel.init(mProbeInfo)
        applyDebouncingClickListener(
            bind.topLayout,
            bind.probeSettingTimeLayout,
            bind.probeSettingAlarmLayout
        )
        bind.seekBar.setTouchListener(object :VerticalSeekBar.SeekBarTouchListener{
            override fun onUpTouch(progress: Int) {
                // Fires when the finger lifts: the seek position becomes a Celsius alarm value,
                // which is passed to the view model through Utils.c2f and shown in the chosen
                // unit.
                val unit =
                    StringUtils.getString(if (PreferencesUtils.unit) R.string.unit_c else R.string.unit_f)
                val seekBarC = getSeekBarC(progress)
                viewModel.updateWarningTemper(Utils.c2f(seekBarC))
                if (PreferencesUtils.unit) {
                    bind.probeSettingTemper.text = "$seekBarC$unit"
                } else {
                    bind.probeSettingTemper.text = "${Utils.c2f(seekBarC)}$unit"
                }
            }

        })

        bind.seekBar.setOnSeekBarChangeListener(object :SeekBar.OnSeekBarChangeListener{

            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Kept in a field and mirrored to the secondary progress so the alarm marker
                // follows the thumb while dragging.
                seekBarProcess = progress
                LogUtils.eTag("ShanKao","progress = $progress")
                bind.verticalProgressBar.secondaryProgress = progress
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
                LogUtils.eTag("ShaoKao","onStartTrackingTouch...")
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                LogUtils.eTag("ShaoKao","onStopTrackingTouch...progress:${seekBar?.progress}")
            }

        })
    }

    private fun getSeekBarC(progress: Int): Int {
        // Maps a progress on the 0..120 scale to Celsius, e.g. 60 gives (44*35)/10-55 = 99, and
        // 120 gives 309, which is clamped to 300; anything below 25 returns -50.
        return if(progress < 25){
            -50
        }else{
           val seekBarc = (progress - 16) * 35/10 - 55
            if(seekBarc > 300){
                300
            }else{
                seekBarc
            }
        }
    }

    private fun initWdj() {
        val kedu = bind.probeKedu
        val layoutParams = kedu.layoutParams
        layoutParams.width = ConvertUtils.dp2px(63f)
        layoutParams.height = ConvertUtils.dp2px(390f)
        val verticalProgressBar = bind.verticalProgressBar
        val params = verticalProgressBar.layoutParams
        params.height = ConvertUtils.dp2px(425f+7)
        params.width = ConvertUtils.dp2px(43f)
        // Both bars share max 120 so the same converted value can be written to either one.
        verticalProgressBar.max =  120
        bind.seekBar.max = 120

        if (PreferencesUtils.unit) {
            bind.probeKedu.setImageResource(R.mipmap.wdj_bj_c)
        } else {
            bind.probeKedu.setImageResource(R.mipmap.wdj_bj_f)
        }
    }

    override fun initObserver() {
        super.initObserver()
        // A full probe update redraws everything and starts the countdown only when the probe
        // reports it is running.
        viewModel.probeLiveData.observe(viewLifecycleOwner, {
            setText(it)
            if (it.isStart) {
                mTimer?.start()
            }
        })

        viewModel.updateTimerLiveData.observe(viewLifecycleOwner, {
            startTime(it)
            postBus(BusConfig.BUS_TAG_UPDATE_TIMER, it)
        })

        viewModel.updateMenuLiveData.observe(viewLifecycleOwner, {
            updateMenu(it)
            postBus(BusConfig.BUS_TAG_UPDATE_PROBE_BBQ, it)
        })

        viewModel.updateWarningTemperLiveData.observe(viewLifecycleOwner, {
            postBus(BusConfig.BUS_TAG_UPDATE_WARNING_TEMPER, it)
        })
    }

    /**
     * The alarm temperature goes through Utils.f2c before positioning the bars; an empty name
     * falls back to the default species label.
     */
    private fun updateMenu(it: ProbeInfo?) {
        it?.let { probeInfo ->
            bind.probeMenuTitle.text =
                if (probeInfo.name.isEmpty()) getString(R.string.text_species) else probeInfo.name

            val unit =
                getString(if (PreferencesUtils.unit) R.string.unit_c else R.string.unit_f)

            bind.verticalProgressBar.secondaryProgress = convertTemperC(Utils.f2c(probeInfo.alarmTemper))
            bind.seekBar.progress = convertTemperC(Utils.f2c(probeInfo.alarmTemper))
            if (PreferencesUtils.unit) {
                bind.probeSettingTemper.text = "${Utils.f2c(probeInfo.alarmTemper)}$unit"
            } else {
                bind.probeSettingTemper.text = "${probeInfo.alarmTemper}$unit"
            }
        }
    }

    private fun convertTemperC(temper: Int): Int {
        // Inverse scale of getSeekBarC: Celsius to progress, e.g. 100 gives (150/340*100) = 44,
        // plus 16 = 60; -50 gives 16 and 300 gives 116.
        return (((temper.toDouble() + 50) / 340 * 100).toInt() + 16)
    }

    /**
     * Calls updateMenu first, then overwrites the time labels and alarm text and finally the live
     * temperature.
     */
    private fun setText(it: ProbeInfo?) {
        updateMenu(it)
        it?.let { probeInfo ->

            bind.probeSettingTime.text = Utils.timeParse(probeInfo.settingTimer)

            bind.probeTime.text = Utils.timeParse(probeInfo.timer)

            val unit =
                getString(if (PreferencesUtils.unit) R.string.unit_c else R.string.unit_f)
            if (PreferencesUtils.unit) {
                bind.probeSettingTemper.text = "${Utils.f2c(probeInfo.alarmTemper)}$unit"
            } else {
                bind.probeSettingTemper.text = "${probeInfo.alarmTemper}$unit"
            }

            updateTemperText(probeInfo.temper)
        }


    }

    private fun updateTemperText(temper: Double) {
        val unit =
            StringUtils.getString(if (PreferencesUtils.unit) R.string.unit_c else R.string.unit_f)
        // A reading of exactly 0.0 blanks the text, but the bar is still set, to convertTemperC(0)
        // = 30.
        if (temper == 0.0) {
            bind.probeTemper.text = ""
        } else {
            if (PreferencesUtils.unit) {
                bind.probeTemper.text = "$temper$unit"
            } else {
                bind.probeTemper.text = "${Utils.c2f(temper)}$unit"
            }
        }
        bind.verticalProgressBar.progress = convertTemperC(temper.toInt())
    }

    /**
     * 初始化计时器
     */
    private fun initTimer() {
        mTimer = CountDownTimerSupport()

        mTimer?.setCountDownInterval(1000)
        // Each one-second tick refreshes the remaining-time label and recomputes elapsed time; on
        // finish, elapsed time drops to 0.
        mTimer?.setOnCountDownTimerListener(object : OnCountDownTimerListener {
            override fun onTick(millisUntilFinished: Long) {

                bind.probeTime.text = Utils.timeParse(millisUntilFinished)
                mDiffMillis = mMillisInFuture - millisUntilFinished
            }

            override fun onFinish() {
                bind.probeTime.text = "0" + StringUtils.getString(R.string.unit_second)
                mDiffMillis = 0
            }

            override fun onCancel() {
            }
        })
    }

    private fun startTime(it: ProbeInfo?) {
        val countTime = it?.settingTimer
        // New remaining time = new total minus elapsed, e.g. elapsed 180000 with a new total of
        // 240000 leaves 60000; both !! throw if the update carries no ProbeInfo.
        val currentTime = it?.let { probeInfo -> probeInfo.settingTimer - mDiffMillis }
        bind.probeSettingTime.text = Utils.timeParse(countTime!!)
        // If the elapsed time already exceeds the new total, the countdown is stopped and shows
        // zero instead of restarting.
        if (currentTime!! <= 0) {
            mTimer?.stop()
            bind.probeTime.text = Utils.timeParse(0)
        } else {
            bind.probeTime.text = Utils.timeParse(currentTime)
            mTimer?.setMillisInFuture(currentTime)
            // The timer is restarted only when the total really changed and the probe is running;
            // otherwise only its next start length is updated.
            if (it!!.settingTimer != mMillisInFuture) {
                if (it.isStart) {
                    mTimer?.reset()
                    mTimer?.start()
                }
            }
            // Updated after the comparison above, so later ticks measure elapsed time against the
            // new total.
            mMillisInFuture = it.settingTimer
        }
    }

    override fun initData() {
    }

    override fun onDestroyView() {
        // Stopped before the view is torn down so pending ticks stop writing to the binding's
        // labels.
        mTimer?.stop()
        super.onDestroyView()
    }

    /**
     * 设置报警温度
     */
    private fun showAlarmTemper() {
        val inflater = LayoutInflater.from(context)

        val view: View = inflater.inflate(R.layout.layout_time, null, false)

        val tvConfirm = view.findViewById<TextView>(R.id.confirm_btn)
        val tvCancel = view.findViewById<TextView>(R.id.cancel_btn)

        val popupLayout = PopupLayout.init(context, view)
        tvCancel.setOnClickListener { popupLayout.dismiss() }

        val wheelView: WheelView<String> = view.findViewById(R.id.time_wheel)
        // 温度刻度数据
        val data: MutableList<String> = ArrayList()

        val unit = getString(if (PreferencesUtils.unit) R.string.unit_c else R.string.unit_f)
        // Celsius offers -50..300 (351 entries), Fahrenheit -58..572 (631 entries), each entry
        // suffixed with the unit string.
        if (PreferencesUtils.unit) {
            for (i in -50..300) {
                data.add("$i$unit")
            }
        } else {
            for (i in -58..572) {
                data.add("$i$unit")
            }
        }

        wheelView.setData(data)

        wheelView.setTextSize(ConvertUtils.dp2px(20f), false)

        wheelView.setDividerColorRes(R.color.color_line)

        // 未匹配到当前温度时默认选中第一项
        val currentTemper = data
            .indexOfLast { it == bind.probeSettingTemper.text }
            .let { if (it < 0) 0 else it }

        wheelView.setSelectedItemPosition(currentTemper)

        // 是否显示分割线
        wheelView.setShowDivider(true)
        wheelView.setLineSpacing(ConvertUtils.dp2px(20f))

        // 确定
        tvConfirm.setOnClickListener {

            popupLayout.dismiss()

            bind.probeSettingTemper.text = wheelView.selectedItemData

            // Strips the unit suffix to recover the number; the view model always receives the
            // value in the form Utils.c2f produces, while the bars always receive converted
            // Celsius.
            val indexof = wheelView.selectedItemData.indexOf(unit)
            val temp = wheelView.selectedItemData.substring(0, indexof)
            if (PreferencesUtils.unit){
                bind.verticalProgressBar.secondaryProgress = convertTemperC(temp.toInt())
                bind.seekBar.progress = convertTemperC(temp.toInt())
                viewModel.updateWarningTemper(Utils.c2f(temp.toInt()))
            }else{
                bind.verticalProgressBar.secondaryProgress = convertTemperC(Utils.f2c(temp.toInt()))
                viewModel.updateWarningTemper(temp.toInt())
                bind.seekBar.progress = convertTemperC(Utils.f2c(temp.toInt()))
            }
        }

        popupLayout.show()
    }

    private fun showTime() {
        val inflater = LayoutInflater.from(context)

        val view: View = inflater.inflate(R.layout.layout_probe_time, null, false)

        val tvConfirm = view.findViewById<TextView>(R.id.confirm_btn)
        val tvCancel = view.findViewById<TextView>(R.id.cancel_btn)

        val popupLayout = PopupLayout.init(context, view)
        tvCancel.setOnClickListener { popupLayout.dismiss() }

        val wheelView: TimePickerView = view.findViewById(R.id.time_wheel)

        val min = mutableListOf<String>()
        // Minutes wheel offers 0..4 and seconds wheel 0..59, so the longest duration the picker
        // can set is 4 min 59 s.
        for (i in 0..4) {
            min.add(i.toString())
        }
        val s = mutableListOf<String>()
        for (i in 0..59) {
            s.add(i.toString())
        }
        wheelView.setData(min, s)

        wheelView.setTv("MIN", "S", null)

        wheelView.setTextSize(ConvertUtils.dp2px(20f), false)

        wheelView.setDividerColorRes(R.color.color_line)


        wheelView.setShowDivider(true)
        // Preselects from the stored duration; the remainder modulo 60000 ms isolates the seconds
        // part, and the !! throws if the view model holds no probe.
        wheelView.setOpt1SelectedPosition(Utils.getMin(viewModel.mProbeInfo?.settingTimer!!))
        wheelView.setOpt2SelectedPosition(Utils.getS(viewModel.mProbeInfo?.settingTimer!! % 60000L))
        wheelView.setLineSpacing(ConvertUtils.dp2px(20f))

        // 确定
        tvConfirm.setOnClickListener {

            popupLayout.dismiss()

            // Wheel positions equal their values, because each list starts at 0, so the positions
            // can be converted to milliseconds directly.
            val minOrS = Utils.minAndSToMs(wheelView.opt1SelectedPosition, wheelView.opt2SelectedPosition)
            bind.probeSettingTime.text =
                Utils.timeParse(minOrS)

            // Only the view model is told here; the timer itself is adjusted when
            // updateTimerLiveData delivers the result to startTime.
            viewModel.updateTime(minOrS)
        }

        popupLayout.show()

    }


    override fun onDebouncingClick(view: View) {
        // The top bar opens a popup menu whose choice goes to viewModel.updateMenu; the other two
        // layouts open the time and alarm pickers.
        if (view == bind.topLayout) {
            XPopup.Builder(context).atView(view)
                .asCustom(
                    MenuArtShadowPopupView(
                        context!!
                    ) { menu -> viewModel.updateMenu(menu) }
                ).show()
        } else if (view == bind.probeSettingTimeLayout) { //设置时间
            showTime()

        } else if (view == bind.probeSettingAlarmLayout) { //设置报警温度
            showAlarmTemper()
        }
    }

    /**
     * 更新温度
     * @param array MutableList<Any>
     */
    @BusUtils.Bus(tag = BusConfig.BUS_TAG_UPDATE_TEMPER, threadMode = BusUtils.ThreadMode.MAIN)
    fun updateTemper(array: MutableList<Any>) {
        val mac = array[0].toString()
        val temperData = array[1].toString().toDouble()

        // Bus events from other probes are ignored, so only this fragment's probe updates its
        // display.
        if (viewModel.mProbeInfo?.mac == mac) {
            updateTemperText(temperData)
        }
    }
}
