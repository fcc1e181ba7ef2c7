/*
 * Base fragment that inflates its layout through data binding in onCreateView. It ties the binding
 * to the view lifecycle, registers on BusUtils, then runs the subclass's initData and initView
 * before returning the root view. It shares the debounced-click, toast and bus helpers of the
 * activity base, but its launch helpers never finish the host activity.
 */
package com.wm.shaokao.base

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.BusUtils
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.ToastUtils

abstract class BaseDataBindingFragment<VB : ViewDataBinding>(
    @LayoutRes
    var layoutId: Int
) : Fragment(), IBaseView, View.OnClickListener {
    private var _bind: VB? = null
    /**
     * _bind is only assigned in onCreateView, so reading bind before then throws a null-pointer
     * error.
     */
    protected val bind get() = _bind!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        _bind = DataBindingUtil.inflate<VB>(inflater, layoutId, container, false)
        // Using viewLifecycleOwner ties observers in the layout to the fragment's view, so they
        // stop when that view is destroyed.
        bind.lifecycleOwner = viewLifecycleOwner
        BusUtils.register(this)
        initData()
        initView()
        return bind.root
    }

    fun applyDebouncingClickListener(vararg views: View?) {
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

    fun startActivityCla(cla: Class<out Activity?>) {
        ActivityUtils.startActivity(cla)
    }

    fun startActivityIntent(intent: Intent) {
        ActivityUtils.startActivity(intent)
    }
}
