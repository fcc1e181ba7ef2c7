/*
 * Posts the boolean given to init into isShowUse so an observing screen can react to it.
 */
package com.wm.shaokao.mvvm.viewmodel

import androidx.lifecycle.MutableLiveData
import com.wm.shaokao.mvvm.BaseViewModel

class AgreementViewModel : BaseViewModel() {
    val isShowUse = MutableLiveData<Boolean>()
    fun init(status: Boolean) {
        isShowUse.postValue(status)
    }
}
