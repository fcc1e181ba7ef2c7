/*
 * Lists the saved menus in a RecyclerView, with a footer that starts creating a new menu. The
 * adapter is built each time the menuList LiveData emits. A notifyList emission only redraws, and
 * BUS_TAG_MENU swaps the adapter's data for the list stored in preferences. Item taps read the
 * menu from preferences at the tapped position and open the single or interval temperature screen.
 */
package com.wm.shaokao.fragment

import android.annotation.SuppressLint
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.BusUtils
import com.blankj.utilcode.util.ConvertUtils
import com.wm.shaokao.R
import com.wm.shaokao.activity.IntervalTemperActivity
import com.wm.shaokao.activity.SingleTemperActivity
import com.wm.shaokao.adapter.MenuAdapter
import com.wm.shaokao.bean.Menu
import com.wm.shaokao.constant.BusConfig
import com.wm.shaokao.constant.IntentParam
import com.wm.shaokao.databinding.FragmentMenuBinding
import com.wm.shaokao.mvvm.BaseMVVMFragment
import com.wm.shaokao.mvvm.viewmodel.MenuViewModel
import com.wm.shaokao.utils.PreferencesUtils
import com.wm.shaokao.view.SpacesItemDecoration
import com.wm.shaokao.view.layout.ShadowLayout

class MenuFragment : BaseMVVMFragment<FragmentMenuBinding, MenuViewModel>(R.layout.fragment_menu) {

    /**
     * This stays null until menuList first emits, so notifyList and bus updates that arrive before
     * then do nothing.
     */
    private var adapter: MenuAdapter? = null

    override fun initView() {

        // Every emission builds a new adapter and footer and adds another item decoration.
        viewModel.menuList.observe(viewLifecycleOwner) {
            initAdapter(it)
        }

        viewModel.notifyList.observe(viewLifecycleOwner) {
            adapter?.notifyDataSetChanged()
        }

    }


    private fun initAdapter(it: List<Menu>) {
        // The cast needs the emitted list's runtime type to be mutable, because MenuAdapter takes
        // a MutableList.
        adapter = MenuAdapter(it as MutableList<Menu>)

        bind.menuRecyclerView.layoutManager = LinearLayoutManager(context)
        bind.menuRecyclerView.addItemDecoration(SpacesItemDecoration(ConvertUtils.dp2px(10f)))
        //添加footerView
        val inflate = LayoutInflater.from(context).inflate(
            R.layout.item_add, bind.menuRecyclerView, false
        )
        val addShadowLayout = inflate.findViewById<ShadowLayout>(R.id.add_shadow_layout)
        addShadowLayout.setOnClickListener {
            Intent(activity, SingleTemperActivity::class.java).apply {
                // Here the type extra is false, while item taps pass true, so the target screen
                // can tell the footer path from the item path.
                putExtra(IntentParam.INTENT_PARAM_MENU_TYPE, false)
            }.apply {
                startActivityIntent(this)
            }
        }
        adapter?.addFooterView(inflate)
        adapter?.addChildClickViewIds(R.id.item_shadow_Layout)
        // The menu is read from the stored list, not from the adapter's data, by the tapped
        // position; if the stored list is null, the tap does nothing.
        adapter?.setOnItemChildClickListener { adapter, view, position ->
            val menu = PreferencesUtils.menuList?.menuList?.get(position)
            menu?.let {
                Intent(
                    activity,
                    if (menu.model) {
                        SingleTemperActivity::class.java
                    } else {
                        IntervalTemperActivity::class.java
                    }
                ).apply {
                    putExtra(IntentParam.INTENT_PARAM_MENU, menu)
                    putExtra(IntentParam.INTENT_PARAM_MENU_INDEX, position)
                    putExtra(IntentParam.INTENT_PARAM_MENU_TYPE, true)
                }.apply {
                    startActivityIntent(this)
                }
            }
        }

        bind.menuRecyclerView.adapter = adapter
    }

    override fun initData() {
        viewModel.initData()
    }

    override fun onDebouncingClick(view: View) {

    }

    @SuppressLint("NotifyDataSetChanged")
    @Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "INVISIBLE_SETTER")
    @BusUtils.Bus(tag = BusConfig.BUS_TAG_MENU, threadMode = BusUtils.ThreadMode.MAIN)
    fun updateAdapter() {
        adapter?.apply {
            // The whole list is replaced and every row is redrawn, without any per-item diffing.
            data = PreferencesUtils.menuList?.menuList!!
            notifyDataSetChanged()
        }
    }

}
