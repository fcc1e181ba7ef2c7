/*
 * Lets the user add a new menu entry or edit or delete an existing one. initView reads the menu,
 * its index and an update flag from the intent, hands the flag to viewModel.init, and routes
 * clicks on the add and delete buttons to onDebouncingClick. The observers on isEdit, isC and
 * success then set up the screen, fill in the temperature and close it after a save. Saving goes
 * through check, which validates the fields and then calls add or update on the view model. The
 * temperature is stored after Utils.c2f when viewModel.unitC is true and as typed otherwise.
 */
package com.wm.shaokao.activity

import android.view.View
import com.blankj.utilcode.util.ColorUtils
import com.wm.EasyDialog
import com.wm.anim.AnimationType
import com.wm.shaokao.R
import com.wm.shaokao.bean.Menu
import com.wm.shaokao.constant.BusConfig
import com.wm.shaokao.constant.IntentParam
import com.wm.shaokao.databinding.ActivitySingleTemperBinding
import com.wm.shaokao.mvvm.BaseMVVMActivity
import com.wm.shaokao.mvvm.viewmodel.MenuTemperViewModel
import com.wm.shaokao.utils.Utils
import com.wm.toast.extension.showSuccessToast
import com.wm.toast.extension.showWarningToast

/**
 * 单个菜谱设定界面
 */
class SingleTemperActivity : BaseMVVMActivity<ActivitySingleTemperBinding, MenuTemperViewModel>(R.layout.activity_single_temper) {

    /**
     * Null means a new entry. check fills it in on the first save, so a later save from the same
     * screen takes the update path.
     */
    private var menu: Menu? = null

    // 默认-1
    private var index: Int = -1

    /**
     * These are inclusive bounds used by check: the C pair when viewModel.unitC is true and the F
     * pair otherwise. For example, 130 fails in C mode because it is above 120, but passes in F
     * mode because it is within 50..250.
     */
    private var checkMaxTemperC = 120
    private var checkMaxTemperF = 250
    private var checkMinTemperC = 1
    private var checkMinTemperF = 50

    override fun initView() {
        menu = intent.getParcelableExtra(IntentParam.INTENT_PARAM_MENU)
        index = intent.getIntExtra(IntentParam.INTENT_PARAM_MENU_INDEX, -1)
        // Defaults to true when the intent has no such extra.
        val isUpdate = intent.getBooleanExtra(IntentParam.INTENT_PARAM_MENU_TYPE, true)

        // The same viewModel.unitC flag also decides the range and the conversion used in check.
        bind.unit.setText(getString(if (viewModel.unitC) R.string.unit_c else R.string.unit_f))

        viewModel.init(isUpdate)

        applyDebouncingClickListener(bind.btnAdd, bind.btnDelete)
    }

    override fun initObserver() {
        super.initObserver()

        // Any other code shows no toast but still posts BUS_TAG_MENU and closes.
        viewModel.success.observe(this) {
            when (it) {
                MenuTemperViewModel.ADD_SUCCESS -> R.string.toast_add_menu_success.showSuccessToast()
                MenuTemperViewModel.UPDATE_SUCCESS -> R.string.toast_update_menu_success.showSuccessToast()
                MenuTemperViewModel.DELETE_SUCCESS -> R.string.toast_delete_menu_success.showSuccessToast()
            }

            postBus(BusConfig.BUS_TAG_MENU)

            finish()
        }

        // In edit mode the name is shown read-only, so only the temperature of an existing entry
        // can change. In add mode the delete button is hidden.
        viewModel.isEdit.observe(this) {
            if (it) {
                bind.btnAdd.text = getString(R.string.btn_menu_update)

                bind.titleBar.setTitle(getString(R.string.title_edit_menu))

                bind.editName.setText(menu?.title)
                bind.editName.setTextColor(ColorUtils.getColor(R.color.color_text))
                bind.editName.isEnabled = false


            } else {
                bind.btnDelete.visibility = View.GONE

                bind.titleBar.setTitle(getString(R.string.title_add_menu))
            }
        }

        // Needs menu from the intent. When the observed value is true, the stored temperature is
        // shown through Utils.f2c; otherwise it is shown as stored.
        viewModel.isC.observe(this) {
            var temper = menu?.temper

            var s = if (it) {
                Utils.f2c(temper!!).toString()
            } else {
                temper!!.toString()
            }

            bind.editTemper.setText(s)

            bind.editTemper.requestFocus()
        }

    }

    override fun onDebouncingClick(view: View) {
        if (view == bind.btnAdd) {
            check()
        } else if (view == bind.btnDelete) {
            EasyDialog.build(AnimationType.Swing, AnimationType.ZoomOut).let {
                val title = getString(R.string.dialog_info)
                val msg = getString(R.string.dialog_delete_msg)
                // Nothing is deleted unless the dialog's confirm callback runs. That callback
                // deletes the entry at index and closes the screen.
                it.showMessageDialog(title, msg) {
                    viewModel.delete(index)
                    finish()
                }
            }
        }
    }

    /**
     * The checks run in order: empty name, empty temperature, then range. The first one that fails
     * shows its warning toast and returns false, and nothing is saved.
     */
    private fun check(): Boolean {
        // 检查名称
        if (bind.editName.text.isNullOrEmpty()) {
            R.string.hint_name.showWarningToast()
            return false
        }
        // 检查温度
        if (bind.editTemper.text.isNullOrEmpty()) {
            R.string.toast_setting_temper.showWarningToast()
            return false
        } else {

            val value = bind.editTemper.text.toString().toInt()
            if (viewModel.unitC) {
                if (value < checkMinTemperC || value > checkMaxTemperC) {
                    R.string.toast_setting_suitable_temper.showWarningToast()
                    return false
                }
            } else {
                if (value < checkMinTemperF || value > checkMaxTemperF) {
                    R.string.toast_setting_suitable_temper.showWarningToast()
                    return false
                }
            }

        }

        var name = bind.editName.text.toString()
        var temper = bind.editTemper.text.toString().toInt()

        // A new entry gets a fixed picture name plus the typed name and temperature.
        if (menu == null) {
            menu = if (viewModel.unitC) {
                Menu("pic_normal", name, Utils.c2f(temper))
            } else {
                Menu("pic_normal", name, temper)
            }
            viewModel.add(menu!!)
        } else {
            if (viewModel.unitC) {
                menu?.temper = Utils.c2f(temper)
            } else {
                menu?.temper = temper
            }
            viewModel.update(index, menu!!)
            // On update, the edited menu is also posted on BUS_TAG_UPDATE_MENU_TEMPER, separately
            // from the BUS_TAG_MENU post made when success fires.
            postBus(BusConfig.BUS_TAG_UPDATE_MENU_TEMPER, menu!!)
        }

        return true
    }

    override fun initData() {

    }
}
