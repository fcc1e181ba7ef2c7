/*
 * Holds the loading and error LiveData that the MVVM base activity and fragment observe;
 * isShowLoading posts a LoadingInfo, so it can be called off the main thread.
 */
package com.wm.shaokao.mvvm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.wm.shaokao.bean.ErrorInfo
import com.wm.shaokao.bean.LoadingInfo

open class BaseViewModel : ViewModel() {

    val isLoading: MutableLiveData<LoadingInfo> = MutableLiveData()
    val error: MutableLiveData<ErrorInfo> = MutableLiveData()

    private fun isShowLoading(isShow: Boolean, msg: String = "") {
        isLoading.postValue(LoadingInfo(isShow, msg))
    }

}
