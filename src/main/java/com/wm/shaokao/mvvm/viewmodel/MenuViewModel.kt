/*
 * Loads the recipe list for the menu screen, seeding nine defaults when nothing is saved yet, and
 * posts it through menuList. initData must run first because it sets menuInfo and list. updateList
 * and deleteList change menuInfo in place, save it back, and post the added Menu or removed
 * position to notifyList.
 */
package com.wm.shaokao.mvvm.viewmodel

import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.StringUtils
import com.wm.shaokao.R
import com.wm.shaokao.bean.Menu
import com.wm.shaokao.bean.MenuInfo
import com.wm.shaokao.mvvm.BaseViewModel
import com.wm.shaokao.utils.PreferencesUtils

class MenuViewModel:BaseViewModel() {
    val menuList = MutableLiveData<List<Menu>>()
    val notifyList = MutableLiveData<Any>()
    /**
     * Read at construction and again in initData; it is null until some list has been stored.
     */
    var menuInfo = PreferencesUtils.menuList
    var list = listOf<Menu>()

    fun initData(){
        val meatBeef = StringUtils.getString(R.string.text_beef)
        val veal = StringUtils.getString(R.string.text_calf)
        val lamb = StringUtils.getString(R.string.text_lamb)
        val pork = StringUtils.getString(R.string.text_pork)
        val chicken = StringUtils.getString(R.string.text_chicken)
        val turkey = StringUtils.getString(R.string.text_turkey)
        val fish = StringUtils.getString(R.string.text_fish)
        val hamburg = StringUtils.getString(R.string.text_hamburg)
        val vegetable = StringUtils.getString(R.string.text_vegetable)

        // Only the first run writes the defaults, so later user edits persist across launches.
        if (PreferencesUtils.menuList == null){
            val array = mutableListOf<Menu>()
            array.add(Menu("beef", meatBeef, 110))
            array.add(Menu("smallbeef", veal, 110))
            array.add(Menu("sheep",lamb, 110))
            array.add(Menu("pork", pork, 130))
            array.add(Menu("chiken", chicken, 160))
            array.add(Menu("bigchiken", turkey, 160))
            array.add(Menu("fish", fish, 140))
            array.add(Menu("hamberger", hamburg, 160))
            array.add(Menu("vegetable", vegetable, 140))
            val menu = MenuInfo(array)
            PreferencesUtils.menuList = menu
        }
        menuInfo = PreferencesUtils.menuList
        // The title changes below touch the same Menu objects that menuInfo holds, so a later save
        // from updateList or deleteList writes those titles too.
        list = menuInfo!!.menuList
        // The default recipes' titles are reset in memory from the current string resources, found
        // by icon name, so deleted defaults and added recipes keep their own titles.
        val titles = mapOf(
            "beef" to meatBeef, "smallbeef" to veal, "sheep" to lamb,
            "pork" to pork, "chiken" to chicken, "bigchiken" to turkey,
            "fish" to fish, "hamberger" to hamburg, "vegetable" to vegetable
        )
        list.forEach { menu -> titles[menu.iconName]?.let { menu.title = it } }
        menuList.postValue(list)
    }

    fun updateList(menu:Menu){
        // A null menuInfo skips the add, and that null is what gets saved.
        menuInfo?.apply {
            menuList.add(menu)
        }
        PreferencesUtils.menuList = menuInfo
        notifyList.postValue(menu)
    }

    fun deleteList(position: Int){
        menuInfo?.apply {
            // position must be a valid index into the stored list or removeAt throws.
            menuList.removeAt(position)
        }
        PreferencesUtils.menuList = menuInfo
        notifyList.postValue(position)
    }
}
