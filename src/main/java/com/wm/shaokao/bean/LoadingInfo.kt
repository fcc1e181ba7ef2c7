/*
 * Immutable pair of a show-or-hide flag and the text shown with it.
 */
package com.wm.shaokao.bean

data class LoadingInfo(val isShow: Boolean, val msg: String)
