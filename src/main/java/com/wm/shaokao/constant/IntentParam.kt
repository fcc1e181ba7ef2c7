/*
 * Holds the keys for putting menu and probe data into intent extras; sender and receiver must use
 * the same key.
 */
package com.wm.shaokao.constant

object IntentParam {
    //Menu的位置 从0开始
    const val INTENT_PARAM_MENU_INDEX = "INTENT_PARAM_MENU_INDEX"

    //menu
    const val INTENT_PARAM_MENU = "INTENT_PARAM_MENU"

    //Menu type
    const val INTENT_PARAM_MENU_TYPE = "INTENT_PARAM_MENU_TYPE"

    // List<EntityProbeInfo>
    const val INTENT_PARAM_PROBE_LIST = "INTENT_PARAM_PROBE_LIST"

    // EntityProbeInfo
    const val INTENT_PARAM_PROBE_INFO = "INTENT_PARAM_PROBE_INFO"
}
