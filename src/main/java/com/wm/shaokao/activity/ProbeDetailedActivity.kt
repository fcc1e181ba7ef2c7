/*
 * Shows a pager with one ProbeFragment tab for each connected probe. The probes come from a
 * ProbeInfo list passed in the launching intent. initView first sets the status bar styling and
 * the back button, then builds the pager in initPage. Each tab gets its own ProbeInfo through an
 * argument Bundle and is titled from that probe's index. The pager then opens at the position
 * given by a second intent extra.
 */
package com.wm.shaokao.activity

import android.os.Bundle
import android.view.View
import com.blankj.utilcode.util.StringUtils
import com.ogaclejapan.smarttablayout.utils.v4.Bundler
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems
import com.wm.shaokao.R
import com.wm.shaokao.bean.ProbeInfo
import com.wm.shaokao.constant.IntentParam
import com.wm.shaokao.databinding.ActivityProbeDetailedBinding
import com.wm.shaokao.fragment.ProbeFragment
import com.wm.shaokao.mvvm.BaseMVVMActivity
import com.wm.shaokao.mvvm.viewmodel.ProbeDetailedViewModel
import com.wm.shaokao.utils.StatusBarUtils

class ProbeDetailedActivity :
    BaseMVVMActivity<ActivityProbeDetailedBinding, ProbeDetailedViewModel>(R.layout.activity_probe_detailed) {

    override fun initView() {
        StatusBarUtils.setStatusBarDarkMode(this)
        // The status-bar spacer view is shown only when StatusBarUtils reports type 3, and is
        // hidden for every other type.
        if (StatusBarUtils.mStatuBarType == 3) {
            bind.statusBar.visibility = View.VISIBLE
        } else {
            bind.statusBar.visibility = View.GONE
        }
        bind.ivBack.setOnClickListener {
            finish()
        }
        initPage()
    }

    private fun initPage() {
        // one tab per connected probe
        val adapter =
            FragmentPagerItemAdapter(supportFragmentManager, FragmentPagerItems.with(this).apply {
                // If the list extra is absent, the safe call skips the loop and the pager ends up
                // with no pages. Probes whose isConnect is false are left out, so tab positions
                // count only connected probes.
                intent.getParcelableArrayListExtra<ProbeInfo>(IntentParam.INTENT_PARAM_PROBE_LIST)
                    ?.forEach {
                        if (it.isConnect) {
                            // The title is built from the probe's own index, not from its tab
                            // position, so a list with probe 0 disconnected still labels its first
                            // tab with the title for index 1.
                            add(
                                getPageTitle(it.index),
                                ProbeFragment::class.java, getProbeInfo(it)
                            )

                        }
                    }
            }.create())

        bind.viewpager.adapter = adapter
        bind.viewpagertab.setViewPager(bind.viewpager)
        // This is a pager position and defaults to 0 when the extra is missing.
        val index = intent.getIntExtra(IntentParam.INTENT_PARAM_MENU_INDEX, 0)
        bind.viewpager.currentItem = index
        // Up to six pages on each side of the current one stay alive, so switching tabs does not
        // recreate the ProbeFragment instances.
        bind.viewpager.offscreenPageLimit = 6
    }

    /**
     * Packs the ProbeInfo under INTENT_PARAM_PROBE_INFO as a Parcelable, so ProbeFragment can read
     * it back from its arguments.
     */
    fun getProbeInfo(probeInfo: ProbeInfo): Bundle {
        return Bundler().apply {
            putParcelable(IntentParam.INTENT_PARAM_PROBE_INFO, probeInfo)
        }.get()
    }

    /**
     * Joins the generic probe label, a space and an ordinal string for indices 0 to 5. For
     * example, index 2 gives the probe label followed by the text_probe_thr string. Any other
     * index falls through the when and returns an empty title.
     */
    private fun getPageTitle(index: Int): String {
        var title = ""
        when (index) {
            0 -> title =
                StringUtils.getString(R.string.text_probe) + " " + StringUtils.getString(R.string.text_probe_one)
            1 -> title =
                StringUtils.getString(R.string.text_probe) + " " + StringUtils.getString(R.string.text_probe_two)
            2 -> title =
                StringUtils.getString(R.string.text_probe) + " " + StringUtils.getString(R.string.text_probe_thr)
            3 -> title =
                StringUtils.getString(R.string.text_probe) + " " + StringUtils.getString(R.string.text_probe_four)
            4 -> title =
                StringUtils.getString(R.string.text_probe) + " " + StringUtils.getString(R.string.text_probe_five)
            5 -> title =
                StringUtils.getString(R.string.text_probe) + " " + StringUtils.getString(R.string.text_probe_six)
        }
        return title
    }

    override fun onDebouncingClick(view: View) {

    }

    override fun initData() {
    }
}
