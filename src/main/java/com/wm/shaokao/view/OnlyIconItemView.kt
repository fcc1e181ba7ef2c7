package com.wm.shaokao.view

import android.content.Context
import android.view.Gravity
import android.widget.ImageView
import me.majiajie.pagerbottomtabstrip.item.BaseTabItem

/** A bottom tab showing only an icon, swapped for the checked icon while its tab is checked. */
class OnlyIconItemView(context: Context) : BaseTabItem(context) {

    private val iconView = ImageView(context)
    private var defaultIcon = 0
    private var checkedIcon = 0

    init {
        addView(iconView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
    }

    fun initialize(icon: Int, checkedIcon: Int) {
        defaultIcon = icon
        this.checkedIcon = checkedIcon
        setChecked(false)
    }

    override fun setChecked(checked: Boolean) {
        iconView.setImageResource(if (checked) checkedIcon else defaultIcon)
    }
}
