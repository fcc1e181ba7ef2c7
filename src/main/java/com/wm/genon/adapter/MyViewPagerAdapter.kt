/*
 * Serves a fixed list of fragments to a view pager by position, with the page count taken from the
 * list's size.
 */
package com.wm.genon.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

/**
 * @name MyViewPagerAdapter
 */
class MyViewPagerAdapter(
    fragments: List<Fragment>,
    fm: FragmentManager
) :
    FragmentStatePagerAdapter(fm) {
    var list: List<Fragment> = fragments

    /**
     * Throws if position is outside the list.
     */
    override fun getItem(position: Int): Fragment {
        return list[position]
    }

    override fun getCount(): Int {
        return list.size
    }

}
