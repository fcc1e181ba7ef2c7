/*
 * Shows a title bar with a back button, a title and an optional status bar spacer, configured from
 * tb_* attributes. The init block inflates layout_title into this LinearLayout and reads the
 * styled attributes. It recycles them only after initView has consumed them. By default the back
 * button finishes the top activity; setBackClick replaces that handler.
 */
package com.wm.shaokao.view

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.blankj.utilcode.util.ActivityUtils
import com.wm.shaokao.R
import com.wm.shaokao.utils.StatusBarUtils

class TitleBarView(context: Context?, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    lateinit var backIv: ImageView
    lateinit var titleTv: TextView
    lateinit var statusBar: LinearLayout

    init {
        val view = inflate(context, R.layout.layout_title, this)
        val a = context?.obtainStyledAttributes(attrs, R.styleable.TitleBarView)
        initView(view, a)
        a?.recycle()
    }

    private fun initView(layout: View, a: TypedArray?) {
        backIv = layout.findViewById(R.id.iv_back)
        titleTv = layout.findViewById(R.id.title_tv)
        statusBar = layout.findViewById(R.id.statusbar)

        // tb_show_back defaults to true, so the back button is shown unless the attribute sets it
        // to false.
        val isVisibility = a?.getBoolean(R.styleable.TitleBarView_tb_show_back, true)
        backIv.visibility = if (isVisibility!!) VISIBLE else GONE
        val title = a?.getString(R.styleable.TitleBarView_tb_title)
        titleTv.text = title

        backIv.setOnClickListener {
            ActivityUtils.finishActivity(ActivityUtils.getTopActivity(), true)
        }

        // The spacer is sized to the status bar height and shown only when
        // StatusBarUtils.mStatuBarType is 3; for any other value it is hidden.
        if (3 == StatusBarUtils.mStatuBarType) { // 增加高度
            val layoutParams = statusBar.layoutParams as LayoutParams
            layoutParams.height = StatusBarUtils.getStatusBarHeight(context)
            statusBar.layoutParams = layoutParams
            statusBar.visibility = VISIBLE
        } else {
            statusBar.visibility = GONE
        }
    }

    fun setBackClick(click: OnClickListener) {
        backIv.setOnClickListener(click)
    }

    fun setTitle(title: String) {
        titleTv.text = title
    }
}
