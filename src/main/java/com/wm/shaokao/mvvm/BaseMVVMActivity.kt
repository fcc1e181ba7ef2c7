/*
 * Base activity that finds its view model class through ClassUtil, obtains the instance from
 * ViewModelProvider and observes its error and loading LiveData, all before super.onCreate runs.
 * Loading updates show or close an EasyDialog; errors go to error, which subclasses override.
 */
package com.wm.shaokao.mvvm

import android.os.Bundle
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import com.wm.EasyDialog
import com.wm.shaokao.base.BaseDataBindingActivity
import com.wm.shaokao.bean.ErrorInfo
import com.wm.shaokao.utils.ClassUtil

abstract class BaseMVVMActivity<VB : ViewDataBinding, VM : BaseViewModel>(layoutRes: Int) :
    BaseDataBindingActivity<VB>(layoutRes) {

    var layoutRes: Int = layoutRes

    private var _viewModel: VM? = null

    /**
     * Throws NullPointerException when ClassUtil found no view model class.
     */
    val viewModel: VM
        get() = _viewModel!!

    override fun onCreate(savedInstanceState: Bundle?) {
        initViewModel()
        initObserver()
        super.onCreate(savedInstanceState)
    }

    open fun initObserver() {
        viewModel.error.observe(this) {
            error(it)
        }

        viewModel.isLoading.observe(this) {
            if (it.isShow) {
                EasyDialog.build().showLoadDialog(it.msg)
            } else {
                EasyDialog.build().dismissDialog()
            }
        }
    }

    open fun error(errorInfo: ErrorInfo) {

    }

    private fun initViewModel() {
        val viewModelClz = ClassUtil.getViewModel<VM>(this)
        if (viewModelClz != null) {
            _viewModel = ViewModelProvider(this).get(viewModelClz)
        }
    }

}
