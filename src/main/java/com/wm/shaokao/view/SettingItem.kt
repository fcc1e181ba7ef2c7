/*
 * Builds a configurable settings row whose title, optional right text, divider and trailing
 * control come from si_* XML attributes. BaseView supplies the inflated view and the TypedArray to
 * initView. initView picks one of three trailing controls: a right arrow, the unit switch layout,
 * or a plain switch. Both switches share one listener and one checked state through
 * setOnSwitchListener and setChecked, so callers need not know which one is visible.
 */
package com.wm.shaokao.view

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.View
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.kyleduo.switchbutton.SwitchButton
import com.wm.shaokao.R

class SettingItem(context: Context, attrs: AttributeSet) : BaseView(context, attrs) {

    private lateinit var mTitle: TextView
    private lateinit var mRightIv: ImageView
    private lateinit var mRightText: TextView
    private lateinit var mUnitLayout: LinearLayout
    private lateinit var mUnitSwitch: SwitchButton
    private lateinit var mOtherSwitch: SwitchButton

    override fun initView(context: Context?, view: View, a: TypedArray) {
        mTitle = view.findViewById(R.id.title)
        mRightIv = view.findViewById(R.id.nav_right)
        mRightText = view.findViewById(R.id.right_text)
        mUnitLayout = view.findViewById(R.id.layout_unit)
        mUnitSwitch = view.findViewById(R.id.switch_unit)
        mOtherSwitch = view.findViewById(R.id.switch_other)
        val titleText = a.getString(R.styleable.SettingItem_si_title)
        val rightText = a.getString(R.styleable.SettingItem_si_right_text)
        val switch = a.getBoolean(R.styleable.SettingItem_si_switch, false)
        val otherSwitch = a.getBoolean(R.styleable.SettingItem_si_other_switch, false)
        // The divider line is shown by default.
        val line = a.getBoolean(R.styleable.SettingItem_si_line, true)
        // Looked up on this view rather than on the inflated view passed in.
        val lineCenter = findViewById<LinearLayout>(R.id.line_center)
        lineCenter.visibility = if (line) View.VISIBLE else View.GONE
        mTitle.text = titleText
        // A null or empty si_right_text hides the right text; setRightText can show it later.
        if (rightText.isNullOrEmpty()) {
            mRightText.visibility = View.GONE
        } else {
            mRightText.text = rightText
            mRightText.visibility = View.VISIBLE
        }
        // si_other_switch only matters when si_switch is true. For example, both true shows
        // layout_unit and hides switch_other, while si_switch alone shows switch_other. mRightIv
        // is only made visible in the no-switch branch; otherwise it keeps the visibility set in
        // the layout.
        if (switch) {
            if (otherSwitch) {
                mUnitLayout.visibility = View.VISIBLE
                mOtherSwitch.visibility = View.GONE
            } else {
                mUnitLayout.visibility = View.GONE
                mOtherSwitch.visibility = View.VISIBLE
            }
        } else {
            mRightIv.visibility = View.VISIBLE
            mUnitLayout.visibility = View.GONE
            mOtherSwitch.visibility = View.GONE
        }
    }

    /**
     * The same listener goes on both switches, so it fires for whichever one the attributes made
     * visible.
     */
    fun setOnSwitchListener(listener: CompoundButton.OnCheckedChangeListener) {
        mUnitSwitch.setOnCheckedChangeListener(listener)
        mOtherSwitch.setOnCheckedChangeListener(listener)
    }

    /**
     * Sets both switches so the state holds regardless of which one is shown.
     */
    fun setChecked(isChecked: Boolean) {
        mUnitSwitch.isChecked = isChecked
        mOtherSwitch.isChecked = isChecked
    }

    fun setRightText(text: String) {
        mRightText.text = text
        mRightText.visibility = View.VISIBLE
    }

    override fun getStyleable(): IntArray {
        return R.styleable.SettingItem
    }

    override fun getLayoutId(): Int {
        return R.layout.layout_setting_item
    }
}
