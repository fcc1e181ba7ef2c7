/*
 * Immutable value holding a tab's default icon, selected icon and label text.
 */
package com.wm.shaokao.bean

data class TabInfo(val defaultIcon: Int, val selectIcon: Int, val text: String)
