/*
 * Builds a drop-down list of stored recipes under an anchor view and reports which one the user
 * picks. onCreate finds the RecyclerView in the layout named by getImplLayoutId. initAdapter then
 * loads the stored menu list, swaps the titles of recognised entries for localized strings, and
 * wires up a MenuAdapter with 10 dp spacing. setListener must run after the adapter exists,
 * because it registers the click target on that adapter. A click calls onMenuSelected and then
 * closes the popup.
 */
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
 * Shows the stored menu list under an anchor; onMenuSelected receives the chosen Menu, or null
 * when no list is stored.
 */
class MenuArtShadowPopupView(context: Context, val onMenuSelected: (Menu?) -> Unit) :
    PartShadowPopupView(context) {

    /**
     * Assigned in onCreate, so it can only be read after the popup has been created.
     */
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

        // The default recipes' titles are replaced with localized strings, found by icon name.
        val menuList = PreferencesUtils.menuList?.menuList
        // Keys are matched exactly against Menu.iconName; an entry whose iconName is not a key
        // keeps its stored title.
        val titles = mapOf(
            "beef" to beef, "smallbeef" to calf, "sheep" to lamb,
            "pork" to pork, "chiken" to chicken, "bigchiken" to turkey,
            "fish" to fish, "hamberger" to hamburg, "vegetable" to vegetable
        )
        menuList?.forEach { menu -> titles[menu.iconName]?.let { menu.title = it } }
        adapter = MenuAdapter(menuList!!)
        mRecyclerView.layoutManager = LinearLayoutManager(context)
        // Converts 10 dp to pixels for the current screen density; the result is the gap between
        // rows.
        val spacing = ConvertUtils.dp2px(10f)
        mRecyclerView.addItemDecoration(SpacesItemDecoration(spacing))
        mRecyclerView.adapter = adapter
        setListener()
    }

    private fun setListener() {
        adapter.addChildClickViewIds(R.id.complete_text)
        // Only taps on the complete_text child fire this. The Menu is fetched by position from the
        // list read from PreferencesUtils at tap time, not from the adapter's list.
        adapter.setOnItemChildClickListener { _, _, position ->
            val menu = PreferencesUtils.menuList?.menuList?.get(position)
            onMenuSelected(menu)
            dismiss()
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.layout_menu_popup_view
    }
}
