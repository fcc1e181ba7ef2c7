/*
 * Hooks the base screens call: initData, then initView, during setup, and onDebouncingClick for
 * debounced clicks.
 */
package com.wm.shaokao.base

import android.view.View

interface IBaseView {
    fun initData()
    fun initView()
    fun onDebouncingClick(view: View)
}
