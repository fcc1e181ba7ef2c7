/*
 * Keeps app settings in the default MMKV store, each property bound to its own key through a
 * delegate. The two object delegates decode from the store on every read and encode on every
 * write, so they hold no copy of the value themselves.
 */
package com.wm.shaokao.utils

import com.tencent.mmkv.MMKV
import com.wm.shaokao.bean.MacList
import com.wm.shaokao.bean.MenuInfo
import com.wm.shaokao.ext.boolean
import com.wm.shaokao.ext.boolean_
import com.wm.shaokao.ext.long_
import com.wm.shaokao.ext.string
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

object PreferencesUtils {
    private val mmkv = MMKV.defaultMMKV()

    var isAgree: Boolean by mmkv.boolean("isAgree")
    var testStr: String by mmkv.string("test")
    var menuList : MenuInfo? by object : ReadWriteProperty<Any, MenuInfo?> {
        override fun getValue(thisRef: Any, property: KProperty<*>): MenuInfo? {
            return mmkv.decodeParcelable("menuList_20201109", MenuInfo::class.java, null)
        }

        override fun setValue(thisRef: Any, property: KProperty<*>, value: MenuInfo?) {
            mmkv.encode("menuList_20201109", value)
        }
    }
    var unit:Boolean by mmkv.boolean_("unit",true)
    var isAlarm:Boolean by mmkv.boolean_("alarm",false)
    var isVibration:Boolean by mmkv.boolean_("vibration",false)
    /**
     * The second argument, Utils.sToMs(10), works out to 10 * 1000 = 10000 ms.
     */
    var warningInterval:Long by mmkv.long_("warningInterval_20201109",Utils.sToMs(10))
    /**
     * Read during device search to decide which scanned macs get a reconnect event; the null
     * passed as default is returned when nothing is stored under "mac".
     */
    var macList: MacList? by object : ReadWriteProperty<Any, MacList?> {
        override fun getValue(thisRef: Any, property: KProperty<*>): MacList? {
            return mmkv.decodeParcelable("mac", MacList::class.java, null)
        }

        override fun setValue(thisRef: Any, property: KProperty<*>, value: MacList?) {
            mmkv.encode("mac", value)
        }
    }
}
