/*
 * Settings screen that binds switches and an alert-interval picker to values kept in
 * PreferencesUtils, and opens the agreement and about screens. initView fills each row from the
 * stored preferences and wires listeners that write changes straight back. initData fills
 * timerList, the choices the interval picker shows. A click on the interval row builds a wheel
 * popup from timerList, preselects the entry matching the stored interval, and on confirm stores
 * the chosen entry through getTimerMillis. The unit switch shows the inverse of
 * PreferencesUtils.unit, and updateUnit keeps it in step when the unit bus event fires.
 */
package com.wm.shaokao.fragment

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.BusUtils
import com.blankj.utilcode.util.ConvertUtils
import com.codingending.popuplayout.PopupLayout
import com.wm.shaokao.R
import com.wm.shaokao.activity.AboutActivity
import com.wm.shaokao.activity.AgreementActivity
import com.wm.shaokao.constant.BusConfig
import com.wm.shaokao.databinding.FragmentSettingBinding
import com.wm.shaokao.mvvm.BaseMVVMFragment
import com.wm.shaokao.mvvm.NoViewModel
import com.wm.shaokao.utils.PreferencesUtils
import com.wm.shaokao.utils.Utils
import com.zyyoona7.wheel.WheelView

class SettingFragment : BaseMVVMFragment<FragmentSettingBinding, NoViewModel>(R.layout.fragment_setting) {

    /**
     * Interval choices for the picker; wheel positions map one to one onto these indices, so both
     * preselection and confirm depend on this order.
     */
    var timerList: MutableList<Int> = ArrayList()

    override fun initView() {
        applyDebouncingClickListener(bind.settingInterval, bind.settingUse, bind.settingPrivacy, bind.settingAbout)
        bind.settingVersion.setRightText("V${AppUtils.getAppVersionName()}")
        // The switch is checked when unit is false, and the listener writes back the inverse, so
        // switch and preference stay consistent.
        bind.settingUnit.setChecked(!PreferencesUtils.unit)
        bind.settingUnit.setOnSwitchListener { _, isChecked ->
            PreferencesUtils.unit = !isChecked
            // After saving, two bus events are posted; the second also reaches updateUnit below,
            // which re-reads the preference.
            postBus(BusConfig.BUS_TAG_MENU)
            postBus(BusConfig.BUS_TAG_UPDATE_PROBE_UNIT)
        }
        bind.settingAlarm.setChecked(PreferencesUtils.isAlarm)
        bind.settingAlarm.setOnSwitchListener { _, isChecked -> PreferencesUtils.isAlarm = isChecked }
        bind.settingVibration.setChecked(PreferencesUtils.isVibration)
        bind.settingVibration.setOnSwitchListener { _, isChecked -> PreferencesUtils.isVibration = isChecked }
        // The label shows the stored interval passed through Utils.getS, followed by the
        // text_second string.
        bind.settingInterval.setRightText(Utils.getS(PreferencesUtils.warningInterval).toString() + getString(R.string.text_second))
    }

    /**
     * Runs on the main thread whenever BUS_TAG_UPDATE_PROBE_UNIT is posted, so the switch matches
     * a unit changed here or elsewhere.
     */
    @BusUtils.Bus(tag = BusConfig.BUS_TAG_UPDATE_PROBE_UNIT, threadMode = BusUtils.ThreadMode.MAIN)
    fun updateUnit() {
        bind.settingUnit.setChecked(!PreferencesUtils.unit)
    }

    override fun initData() {
        timerList.add(10)
        timerList.add(20)
        timerList.add(30)
        timerList.add(40)
        timerList.add(50)
        timerList.add(60)
    }

    override fun onDebouncingClick(view: View) {
        when (view) {
            bind.settingInterval -> {
                val timePopupLayout = LayoutInflater.from(context).inflate(R.layout.layout_time, null, false)
                val confirmButton = timePopupLayout.findViewById<TextView>(R.id.confirm_btn)
                val cancelButton = timePopupLayout.findViewById<TextView>(R.id.cancel_btn)

                val layout = PopupLayout.init(context, timePopupLayout)
                // Cancel only closes the popup; nothing is stored.
                cancelButton.setOnClickListener {
                    layout.dismiss()
                }

                val timeWheel = timePopupLayout.findViewById<WheelView<String>>(R.id.time_wheel)

                // Labels are built in timerList order, so 10 becomes "10" followed by text_second.
                val s = ArrayList<String>()
                timerList.forEach {
                    s.add(it.toString() + getString(R.string.text_second))
                }
                timeWheel.setData(s)
                timeWheel.setTextSize(ConvertUtils.dp2px(20f), false)
                timeWheel.setDividerColorRes(R.color.color_line)
                timeWheel.setShowDivider(true)
                timeWheel.setSelectedItemPosition(getSelectPosition())
                timeWheel.setLineSpacing(ConvertUtils.dp2px(20f))
                // Confirm stores the label text and the interval from the same selected position,
                // so the row and the preference agree.
                confirmButton.setOnClickListener {
                    bind.settingInterval.setRightText(timeWheel.selectedItemData)
                    PreferencesUtils.warningInterval = getTimerMillis(timeWheel.selectedItemPosition)
                    layout.dismiss()
                }
                layout.show()
            }

            bind.settingUse -> {
                val intent = Intent(activity, AgreementActivity::class.java)
                intent.putExtra(AgreementActivity.INTENT_IS_USE, true)
                startActivityIntent(intent)
            }

            bind.settingPrivacy -> {
                val intent = Intent(activity, AgreementActivity::class.java)
                intent.putExtra(AgreementActivity.INTENT_IS_USE, false)
                startActivityIntent(intent)
            }

            bind.settingAbout -> {
                startActivityCla(AboutActivity::class.java)
            }
        }
    }

    /**
     * Maps a wheel position to the stored interval through Utils.sToMs; position must be a valid
     * timerList index.
     */
    private fun getTimerMillis(position: Int): Long {
        return Utils.sToMs(timerList[position])
    }

    /**
     * Returns the index of the last timerList entry equal to Utils.getS of the stored interval, or
     * 0 when none match: a value of 30 gives 2, while 45 falls back to 0, the 10 entry.
     */
    private fun getSelectPosition(): Int {
        val warningInterval = Utils.getS(PreferencesUtils.warningInterval)
        var p = 0
        timerList.forEachIndexed { index, i ->
            if (i == warningInterval) {
                p = index
            }
        }
        return p
    }

}
