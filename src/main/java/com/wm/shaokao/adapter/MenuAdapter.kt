/*
 * Renders each Menu as a row with its title, an icon found by mipmap name, and a temperature
 * label. item.model picks a single temperature or a min~max range, and PreferencesUtils.unit picks
 * Celsius through Utils.f2c or the raw values shown with ℉.
 */
package com.wm.shaokao.adapter

import android.annotation.SuppressLint
import com.blankj.utilcode.util.ResourceUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.wm.shaokao.R
import com.wm.shaokao.bean.Menu
import com.wm.shaokao.databinding.LayoutMenuItemBinding
import com.wm.shaokao.utils.PreferencesUtils
import com.wm.shaokao.utils.Utils

class MenuAdapter(list: MutableList<Menu>) :
    BaseQuickAdapter<Menu, BaseDataBindingHolder<LayoutMenuItemBinding>>(
        R.layout.layout_menu_item, list
    ) {

    @SuppressLint("SetTextI18n")
    override fun convert(holder: BaseDataBindingHolder<LayoutMenuItemBinding>, item: Menu) {
        val bind = holder.dataBinding ?: return
        bind.title.text = item.title
        // The icon is resolved from iconName at each bind, so the name has to match an existing
        // mipmap resource.
        bind.icon.setImageResource(ResourceUtils.getMipmapIdByName(item.iconName))
        // Example: model false, unit false, minTemper 300, maxTemper 500 gives "300℉~500℉".
        var temper = if (item.model) {
            if (PreferencesUtils.unit)
                "${Utils.f2c(item.temper)}°C"
            else "${item.temper}℉"
        } else if (PreferencesUtils.unit) "${Utils.f2c(item.minTemper)}°C~${
            Utils.f2c(
                item.maxTemper
            )
        }°C"
        else "${item.minTemper}℉~${item.maxTemper}℉"
        bind.menuTemper.text = temper
    }
}
