/*
 * Edits the recipe list stored in PreferencesUtils. add, update and delete each read the stored
 * MenuInfo, change it, write it back and post a companion-object code to success. init posts the
 * edit flag and, only when editing, posts the saved unit to isC.
 */
package com.wm.shaokao.mvvm.viewmodel

import androidx.lifecycle.MutableLiveData
import com.wm.shaokao.bean.Menu
import com.wm.shaokao.mvvm.BaseViewModel
import com.wm.shaokao.utils.PreferencesUtils

class MenuTemperViewModel:BaseViewModel() {

    val isEdit = MutableLiveData<Boolean>()
    val success = MutableLiveData<Int>()
    val isC = MutableLiveData<Boolean>()
    var unitC = PreferencesUtils.unit

    fun init(isUpdate:Boolean){
        isEdit.postValue(isUpdate)
        if (isUpdate){
            isC.postValue(PreferencesUtils.unit)
        }
    }

    fun delete(position:Int){
        // Throws if no list has been saved yet, and position must be a valid index.
        val update = PreferencesUtils.menuList
        update!!.menuList.removeAt(position)
        PreferencesUtils.menuList = update
        success.postValue(DELETE_SUCCESS)

    }
    fun update(position: Int, menu: Menu){
        val update = PreferencesUtils.menuList
        update!!.menuList[position] = menu
        PreferencesUtils.menuList = update
        success.postValue(UPDATE_SUCCESS)
    }
    fun add(menu:Menu){
        val menuList = PreferencesUtils.menuList
        menuList!!.menuList.add(menu)
        PreferencesUtils.menuList = menuList
        success.postValue(ADD_SUCCESS)
    }

    companion object{
        const val ADD_SUCCESS = 0
        const val UPDATE_SUCCESS = 1
        const val DELETE_SUCCESS = 2
    }
}
