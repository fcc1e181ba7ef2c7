/*
 * Holds one ProbeInfo for a probe screen and applies edits to it. Each kind of edit posts the same
 * changed object through its own LiveData, so observers can tell which setting changed. init must
 * come first; before it, or after init with null, edits are dropped and null is posted.
 */
package com.wm.shaokao.mvvm.viewmodel

import androidx.lifecycle.MutableLiveData
import com.wm.shaokao.bean.Menu
import com.wm.shaokao.bean.ProbeInfo
import com.wm.shaokao.mvvm.BaseViewModel

class ProbeFragmentViewModel:BaseViewModel() {

    var updateTimerLiveData = MutableLiveData<ProbeInfo>()
    var updateMenuLiveData = MutableLiveData<ProbeInfo>()
    var updateWarningTemperLiveData = MutableLiveData<ProbeInfo>()
    var probeLiveData = MutableLiveData<ProbeInfo>()
    var mProbeInfo : ProbeInfo? = null

    fun init(probeInfo: ProbeInfo?){
        mProbeInfo = probeInfo
        probeLiveData.postValue(probeInfo)
    }
    /**
     * A chosen menu sets both the target and alarm temperatures to its temper; a null menu changes
     * nothing but still posts.
     */
    fun updateMenu(menu: Menu?){
        if (menu != null){
            mProbeInfo?.name = menu.title
            mProbeInfo?.model = menu.model
            mProbeInfo?.settingTemper = menu.temper
            mProbeInfo?.alarmTemper = menu.temper
            mProbeInfo?.maxSettingTemper = menu.maxTemper
            mProbeInfo?.minSettingTemper = menu.minTemper
        }
        updateMenuLiveData.postValue(mProbeInfo)
    }
    fun updateWarningTemper(temper:Int){
        mProbeInfo?.alarmTemper = temper
        updateWarningTemperLiveData.postValue(mProbeInfo)
    }
    fun updateTime(time:Long){
        mProbeInfo?.settingTimer = time
        updateTimerLiveData.postValue(mProbeInfo)
    }
}
