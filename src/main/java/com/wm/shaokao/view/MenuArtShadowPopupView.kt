package com.wm.shaokao.view

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.StringUtils
import com.lxj.xpopup.impl.PartShadowPopupView
import com.wm.shaokao.R
import com.wm.shaokao.adapter.MenuAdapter
import com.wm.shaokao.bean.Menu
import com.wm.shaokao.utils.PreferencesUtils

/**
 * Shows the stored menu list under an anchor; str receives the chosen Menu, or null when no list
 * is stored.
 */
class MenuArtShadowPopupView(context: Context, val str: (Menu?) -> Unit) :
    PartShadowPopupView(context) {

    lateinit var mRecyclerView: RecyclerView
    lateinit var adapter: MenuAdapter

    override fun onCreate() {
        super.onCreate()
        mRecyclerView = findViewById(R.id.menu_recycler_view)

        initAdapter()
    }

    private fun initAdapter() {
        val beef = StringUtils.getString(R.string.text_beef)
        val calf = StringUtils.getString(R.string.text_calf)
        val lamb = StringUtils.getString(R.string.text_lamb)
        val pork = StringUtils.getString(R.string.text_pork)
        val chicken = StringUtils.getString(R.string.text_chicken)
        val turkey = StringUtils.getString(R.string.text_turkey)
        val fish = StringUtils.getString(R.string.text_fish)
        val hamburg = StringUtils.getString(R.string.text_hamburg)
        val vegetable = StringUtils.getString(R.string.text_vegetable)

        // Titles are replaced by position with localized strings, so the stored list must hold at
        // least nine entries in this order.
        val menuList = PreferencesUtils.menuList?.menuList
        menuList?.also {
            it[0].title = beef
            it[1].title = calf
            it[2].title = lamb
            it[3].title = pork
            it[4].title = chicken
            it[5].title = turkey
            it[6].title = fish
            it[7].title = hamburg
            it[8].title = vegetable
        }
        // A null stored list throws here.
        adapter = MenuAdapter(menuList!!)
        mRecyclerView.layoutManager = LinearLayoutManager(context)
        val spacing = ConvertUtils.dp2px(10f)
        mRecyclerView.addItemDecoration(SpacesItemDecoration(spacing))
        mRecyclerView.adapter = adapter
        setListener()
    }

    private fun setListener() {
        adapter.addChildClickViewIds(R.id.complete_text)
        // The clicked item is read again from PreferencesUtils by position, not from the adapter.
        adapter.setOnItemChildClickListener { _, _, position ->
            val menu = PreferencesUtils.menuList?.menuList?.get(position)
            str(menu)
            // Closes the popup only after the callback has run.
            dismiss()
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.layout_menu_popup_view
    }
}
