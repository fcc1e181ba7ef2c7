/*
 * Shows the about screen from its layout alone; data setup, view setup and debounced clicks all do
 * nothing, and no view model is used.
 */
package com.wm.shaokao.activity

import android.view.View
import com.wm.shaokao.R
import com.wm.shaokao.databinding.ActivityAboutBinding
import com.wm.shaokao.mvvm.BaseMVVMActivity
import com.wm.shaokao.mvvm.NoViewModel

class AboutActivity : BaseMVVMActivity<ActivityAboutBinding, NoViewModel>(
    R.layout.activity_about
) {
    override fun initData() {

    }

    override fun initView() {

    }

    override fun onDebouncingClick(view: View) {

    }

}
