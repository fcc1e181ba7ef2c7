/*
 * Adds, edits or deletes a menu's temperature range. initView reads the menu, its list index and
 * an update flag from the intent, labels both fields with the unit and starts the view model,
 * whose observers switch between add and edit modes and fill the fields. check validates the input
 * against unit limits and stores it in Fahrenheit. The view model's success signal then shows a
 * toast, posts the menu bus tag and closes the screen.
 */
package com.wm.shaokao.activity

import android.view.View
import androidx.lifecycle.Observer
import com.blankj.utilcode.util.ColorUtils
import com.wm.EasyDialog
import com.wm.anim.AnimationType
import com.wm.shaokao.R
import com.wm.shaokao.bean.Menu
import com.wm.shaokao.constant.BusConfig
import com.wm.shaokao.constant.IntentParam
import com.wm.shaokao.databinding.ActivityIntervalTemperBinding
import com.wm.shaokao.mvvm.BaseMVVMActivity
import com.wm.shaokao.mvvm.viewmodel.MenuTemperViewModel
import com.wm.shaokao.utils.Utils
import com.wm.toast.extension.showSuccessToast
import com.wm.toast.extension.showWarningToast

class IntervalTemperActivity : BaseMVVMActivity<ActivityIntervalTemperBinding, MenuTemperViewModel>(
    R.layout.activity_interval_temper
) {
    /**
     * Menu from the intent; when null, check builds a new one.
     */
    private var menu: Menu? = null
    /**
     * Position used by update and delete; stays -1 when the intent has no index.
     */
    private var index = -1
    /**
     * Inclusive limits for the unit in use, applied to both fields: 1 to 120 in Celsius, 35 to 250
     * in Fahrenheit.
     */
    private var checkMaxTemperC:Int = 120
    private var checkMaxTemperF:Int = 250
    private var checkMinTemperC:Int = 1
    private var checkMinTemperF:Int = 35
    override fun initData() {

    }

    override fun initView() {
        menu = intent.getParcelableExtra(IntentParam.INTENT_PARAM_MENU)
        index = intent.getIntExtra(IntentParam.INTENT_PARAM_MENU_INDEX, -1)
        // A missing extra counts as an update.
        val isUpdate = intent.getBooleanExtra(IntentParam.INTENT_PARAM_MENU_TYPE, true)
        // Both labels follow unitC, the same flag check uses to pick limits and conversion.
        val unit = if (viewModel.unitC) getString(R.string.unit_c) else getString(R.string.unit_f)
        bind.menuMaxUnit.text = unit
        bind.menuMinUnit.text = unit
        viewModel.init(isUpdate)
        applyDebouncingClickListener(bind.btnAdd, bind.btnDelete)
    }

    override fun initObserver() {
        super.initObserver()
        // Fires when the view model reports success; each case tells bus listeners the menu list
        // changed and closes.
        viewModel.success.observe(this, Observer{
            when {
                // Any other value shows no toast but still refreshes listeners and closes.
                it == MenuTemperViewModel.ADD_SUCCESS -> {R.string.toast_add_menu_success.showSuccessToast()}
                it == MenuTemperViewModel.UPDATE_SUCCESS -> {R.string.toast_update_menu_success.showSuccessToast()}
                it == MenuTemperViewModel.DELETE_SUCCESS -> {R.string.toast_delete_menu_success.showSuccessToast()}
                else -> {}
            }
            postBus(BusConfig.BUS_TAG_MENU)
            finish()
        })
        viewModel.isEdit.observe(this, Observer {
            // Edit mode shows the stored name read-only, so only temperatures change; add mode
            // hides delete.
            if (it){
                bind.btnAdd.text = getString(R.string.btn_menu_update)
                bind.titleBar.setTitle(getString(R.string.title_edit_menu))
                bind.editName.setText(menu?.title)
                bind.editName.setTextColor(ColorUtils.getColor(R.color.color_text))
                bind.editName.isEnabled = false
            }else{
                bind.btnDelete.visibility = View.GONE
                bind.titleBar.setTitle(getString(R.string.title_add_menu))
            }
        })
        // Stored values are Fahrenheit, so the Celsius case passes them through Utils.f2c; both
        // fields are overwritten on every emission.
        viewModel.isC.observe(this, Observer{
            var max = ""
            var min = ""
            if (it) {
                max = Utils.f2c(menu?.maxTemper!!).toString()
                min = Utils.f2c(menu?.minTemper!!).toString()
            } else {
                max = menu?.maxTemper!!.toString()
                min = menu?.minTemper!!.toString()
            }
            bind.editMaxTemper.setText(max)
            bind.editMaxTemper.requestFocus()
            bind.editMinTemper.setText(min)
        })
    }

    override fun onDebouncingClick(view: View) {
        if (view == bind.btnAdd) {
            check()
        } else if (view == bind.btnDelete) {
            // Deletion runs only in the dialog's confirm callback, which removes the entry at
            // index, notifies listeners and closes here directly.
            EasyDialog
                .build(AnimationType.Swing, AnimationType.ZoomOut)
                .showMessageDialog(
                    getString(R.string.dialog_info),
                    getString(R.string.dialog_delete_msg)
                ){
                    viewModel.delete(index)
                    postBus(BusConfig.BUS_TAG_MENU)
                    finish()
                }
        }
    }

    /**
     * Stops at the first failing rule with a warning toast; only when all pass is the menu added
     * or updated. Example in Celsius: max 200 exceeds 120; min 60 with max 60 fails min >= max;
     * min 50 with max 100 passes.
     */
    private fun check(): Boolean {
        if (bind.editName.text.isNullOrEmpty()) {
            R.string.hint_name.showWarningToast()
            return false
        }
        if (bind.editMaxTemper.text.isNullOrEmpty()) {
            R.string.hint_max_temper.showWarningToast()
            return false
        }
        if (bind.editMinTemper.text.isNullOrEmpty()) {
            R.string.hint_min_temper.showWarningToast()
            return false
        }
        val temperMax = bind.editMaxTemper.text.toString().toInt()
        val temperMin = bind.editMinTemper.text.toString().toInt()
        if (viewModel.unitC) {
            if (temperMax < checkMinTemperC || temperMin < checkMinTemperC
                || temperMin >= temperMax
            ) {
                R.string.toast_setting_suitable_temper.showWarningToast()
                return false
            }
            if (temperMax > checkMaxTemperC || temperMin > checkMaxTemperC) {
                R.string.toast_setting_suitable_temper.showWarningToast()
                return false
            }
        } else {
            if (temperMax < checkMinTemperF || temperMin < checkMinTemperF
                || temperMin >= temperMax) {
                R.string.toast_setting_suitable_temper.showWarningToast()
                return false
            }
            if (temperMax > checkMaxTemperF || temperMin > checkMaxTemperF) {
                R.string.toast_setting_suitable_temper.showWarningToast()
                return false
            }
        }
        val title = bind.editName.text.toString()
        var max = bind.editMaxTemper.text.toString().toInt()
        var min = bind.editMinTemper.text.toString().toInt()
        // Menu temperatures are kept in Fahrenheit
        if (menu == null) {
            // A new menu gets a fixed picture key, 0 and false, with Celsius input converted
            // through Utils.c2f.
            menu = if (viewModel.unitC) {
                Menu("pic_normal", title, 0, false, Utils.c2f(min), Utils.c2f(max))
            } else {
                Menu("pic_normal", title, 0, false, min, max)
            }
            viewModel.add(menu!!)
        } else {
            if (viewModel.unitC) {
                menu!!.minTemper = Utils.c2f(min)
                menu!!.maxTemper = Utils.c2f(max)
            } else {
                menu!!.minTemper = min
                menu!!.maxTemper = max
            }
            // Temper listeners receive the changed menu before the view model stores it at index.
            menu!!.let { postBus(BusConfig.BUS_TAG_UPDATE_MENU_TEMPER, it) }
            viewModel.update(index, menu!!)
        }
        return true
    }

}
