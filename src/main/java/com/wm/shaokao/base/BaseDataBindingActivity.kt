/*
 * Base activity that inflates its layout through data binding and fixes the order of setup. It
 * hides the action bar, attaches the binding to the lifecycle, registers on BusUtils and styles
 * the status bar. Then it calls the subclass's initData and initView. Clicks on views passed to
 * applyDebouncingClickListener are debounced and routed to onDebouncingClick, and the bus
 * registration is removed in onDestroy.
 */
package com.wm.shaokao.base

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.BusUtils
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.ToastUtils
import com.wm.shaokao.utils.StatusBarUtils

abstract class BaseDataBindingActivity<VB : ViewDataBinding>(
    @LayoutRes
    var layoutId: Int
) :
    AppCompatActivity(),
    IBaseView,
    View.OnClickListener {

    // 使用委托来关联binding
    val bind: VB by binding(layoutId)

    /**
     * The first read of bind, in onCreate, calls setContentView and installs the layout; later
     * reads return that same binding.
     */
    private fun <T : ViewDataBinding> binding(resId: Int): Lazy<T> =
        lazy { DataBindingUtil.setContentView<T>(this, resId) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportActionBar?.hide()
        bind.lifecycleOwner = this
        BusUtils.register(this)

        StatusBarUtils.initStatusBarStyle(this, false, Color.TRANSPARENT)

        // initData runs before initView, so subclasses can prepare state that their views then
        // read.
        initData()
        initView()
    }

    fun applyDebouncingClickListener(vararg views: View?) {
        // Repeated taps inside the library's global debounce window are dropped; the taps that
        // pass reach onClick.
        ClickUtils.applyGlobalDebouncing(views, this)
        for (view in views) {
            ClickUtils.applyPressedBgDark(view)
        }
    }

    override fun onClick(v: View) {
        onDebouncingClick(v)
    }

    override fun onDestroy() {
        super.onDestroy()
        BusUtils.unregister(this)
    }

    /**
     * 是否显示标题栏
     */
    open fun isShowTitleBar(): Boolean {
        return true
    }

    fun showToast(msg: String) {
        ToastUtils.showShort(msg)
    }

    fun postBus(tag: String, any: Any? = null) {
        if (any == null) {
            BusUtils.post(tag)
        } else {
            BusUtils.post(tag, any)
        }
    }

    /**
     * When isFinished is true, this activity is finished right after the new one is launched.
     */
    fun startActivityCla(cla: Class<out Activity?>, isFinished: Boolean = false) {
        ActivityUtils.startActivity(cla)
        if (isFinished) {
            ActivityUtils.finishActivity(this@BaseDataBindingActivity)
        }
    }

    fun startActivityIntent(intent: Intent, isFinished: Boolean = false) {
        ActivityUtils.startActivity(intent)
        if (isFinished) {
            ActivityUtils.finishActivity(this@BaseDataBindingActivity)
        }
    }
}
