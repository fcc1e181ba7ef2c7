/*
 * Hosts three main tabs in a view pager under an icon-only bottom navigation bar, starts the music
 * service, and asks for confirmation before exiting. initData builds the fragment adapter and
 * initView attaches it, so initData has to run first or the lateinit adapter is still unset.
 * Foreground and background changes of the app are forwarded as bus events.
 */
package com.wm.shaokao

import android.app.Activity
import android.content.Intent
import android.view.View
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.Utils
import com.wm.EasyDialog
import com.wm.anim.AnimationType
import com.wm.genon.adapter.MyViewPagerAdapter
import com.wm.shaokao.base.BaseDataBindingActivity
import com.wm.shaokao.bean.TabInfo
import com.wm.shaokao.constant.BusConfig
import com.wm.shaokao.databinding.ActivityMainBinding
import com.wm.shaokao.dialog.WarningDialog
import com.wm.shaokao.fragment.HomeFragment
import com.wm.shaokao.fragment.MenuFragment
import com.wm.shaokao.fragment.SettingFragment
import com.wm.shaokao.mvvm.BaseMVVMFragment
import com.wm.shaokao.service.MusicService
import com.wm.shaokao.service.ServiceUtil
import com.wm.shaokao.utils.SoundUtils
import com.wm.shaokao.view.OnlyIconItemView
import me.majiajie.pagerbottomtabstrip.PageNavigationView
import me.majiajie.pagerbottomtabstrip.item.BaseTabItem

/**
 * @name MainActivity
 */
class MainActivity : BaseDataBindingActivity<ActivityMainBinding>(R.layout.activity_main), Utils.OnAppStatusChangedListener {

    /**
     * Created in initData; reading it before then throws because it is lateinit.
     */
    private lateinit var adapter: MyViewPagerAdapter

    lateinit var dialog: WarningDialog

    /**
     * Kept so the exit confirmation can stop the same service that initData started.
     */
    private lateinit var musicService: Intent

    /**
     * Each entry becomes a bottom tab in this order, matching the fragment at the same index in
     * initData.
     */
    private val tabList : MutableList<TabInfo> = mutableListOf(
        TabInfo(R.mipmap.index_01_normal,R.mipmap.index_01_select,"首页"),
        TabInfo(R.mipmap.index_02_normal,R.mipmap.index_02_select,"菜单"),
        TabInfo(R.mipmap.index_03_normal,R.mipmap.index_03_select,"设置"),
    )

    override fun initView() {
        //注册app进入前后台
        AppUtils.registerAppStatusChangedListener(this)
        dialog = WarningDialog("设置时间到了哦",this@MainActivity)
        bind.viewPager.adapter = adapter
        // With three pages, a limit of 3 keeps every page alive, so tabs are not recreated when
        // switching.
        bind.viewPager.offscreenPageLimit = 3
        val builder = bind.tab.custom()
        for (item in tabList) {
            val normalItemView = newItem(item.defaultIcon, item.selectIcon)
            builder.addItem(normalItemView)
        }
        val common: PageNavigationView = builder.build()
        common.setupWithViewPager(bind.viewPager)
    }
    private fun newItem(drawable: Int, checkedDrawable: Int): BaseTabItem {
        val normalItemView = OnlyIconItemView(this)
        normalItemView.initialize(drawable, checkedDrawable)
        return normalItemView
    }

    override fun initData() {
        musicService = Intent(this, MusicService::class.java)
        ServiceUtil.startService(this,musicService)//启动服务
        SoundUtils.getMySound(this)//声音播放装备

        val fragmentList = listOf<BaseMVVMFragment<*, *>>(
            HomeFragment(),
            MenuFragment(),
            SettingFragment()
        )
        // The fragments are in the same order as tabList, so tab i shows fragment i.
        adapter = MyViewPagerAdapter(fragmentList,supportFragmentManager)
    }

    /**
     * 退出App
     */
    override fun onBackPressed() {
        EasyDialog.build(AnimationType.Swing, AnimationType.ZoomOut).showMessageDialog(
            getString(R.string.dialog_info),getString(R.string.dialog_exit_app)){
            // Runs only after the user confirms, and the service is stopped before the app exits.
            stopService(musicService)//关闭服务
            AppUtils.exitApp()//退出App
        }
    }

    /**
     * 前台
     */
    override fun onForeground(activity: Activity?) {
        // Called through the listener registered in initView, this posts a bus event when the app
        // returns to the foreground.
        postBus(BusConfig.BUS_TAG_FRONT_DESK)
    }

    /**
     * 后台
     */
    override fun onBackground(activity: Activity?) {
        postBus(BusConfig.BUS_TAG_BACKGROUND)
    }

    /**
     * 点击事件
     */
    override fun onDebouncingClick(view: View) {

    }

}
