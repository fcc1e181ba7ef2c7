/*
 * Fragment counterpart of the MVVM base activity: before the base fragment builds its view, it
 * resolves the view model class through ClassUtil, gets the instance from ViewModelProvider scoped
 * to this fragment, and observes error and loading updates. Observers are tied to
 * viewLifecycleOwner, so they stop when the view is destroyed and are registered again with each
 * new view.
 */
package com.wm.shaokao.mvvm

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import com.wm.EasyDialog
import com.wm.shaokao.base.BaseDataBindingFragment
import com.wm.shaokao.bean.ErrorInfo
import com.wm.shaokao.utils.ClassUtil

abstract class BaseMVVMFragment<VB : ViewDataBinding, VM : BaseViewModel>(layoutRes: Int) :
    BaseDataBindingFragment<VB>(layoutRes) {

    var layoutRes: Int = layoutRes

    private var _viewModel: VM? = null

    /**
     * Throws NullPointerException when ClassUtil found no view model class.
     */
    protected val viewModel: VM
        get() = _viewModel!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        initViewModel()
        initObserver()
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    open fun initObserver() {
        viewModel.error.observe(viewLifecycleOwner) {
            error(it)
        }

        viewModel.isLoading.observe(viewLifecycleOwner) {
            if (it.isShow) {
                EasyDialog.showLoadDialog(it.msg)
            } else {
                EasyDialog.dismissDialog()
            }
        }
    }

    /**
     * Does nothing by default; subclasses override it to handle errors.
     */
    open fun error(errorInfo: ErrorInfo) {

    }

    private fun initViewModel() {
        val viewModelClz = ClassUtil.getViewModel<VM>(this)
        if (viewModelClz != null) {
            _viewModel = ViewModelProvider(this).get(viewModelClz)
        }
    }

}
