/*
 * Holds the string tags that label messages sent over an event bus between the background and
 * foreground sides. They cover menu data, probe temperature, timer, battery and Bluetooth
 * connection events. Every value is distinct, so each tag marks one kind of message.
 */
package com.wm.shaokao.constant

object BusConfig {
    //后台到前台
    const val BUS_TAG_BACKGROUND = "BUS_TAG_BACKGROUND"

    //前台到后台
    const val BUS_TAG_FRONT_DESK = "BUS_TAG_FRONT_DESK"

    //menu数据
    const val BUS_TAG_MENU = "TAG_MENU"

    //更新探针温度
    const val BUS_TAG_UPDATE_TEMPER = "BUS_TAG_UPDATE_TEMPER"

    //menu内温度更新
    const val BUS_TAG_UPDATE_MENU_TEMPER = "BUS_TAG_UPDATE_MENU_TEMPER"

    //更新计时
    const val BUS_TAG_UPDATE_TIMER = "BUS_TAG_UPDATE_TIMER"

    //超过warning温度
    const val BUS_TAG_UPDATE_WARNING_TEMPER = "BUS_TAG_UPDATE_WARNING_TEMPER"

    //warning更新探针温度 bbq
    const val BUS_TAG_UPDATE_PROBE_BBQ = "BUS_TAG_UPDATE_BBQ"

    //更新探针温度单位
    const val BUS_TAG_UPDATE_PROBE_UNIT = "BUS_TAG_UPDATE_PROBE_UNIT"

    //发送电量
    const val BUS_TAG_SEND_BATTERY = "BUS_TAG_SEND_BATTERY"

    //蓝牙自动连接
    const val BUS_TAG_AUTO_CONNECT = "BUS_TAG_AUTO_CONNECT"

    //蓝牙连接结果
    const val BUS_TAG_BLE_CONNECT = "BUS_TAG_BLE_CONNECT"

    //蓝牙断开
    const val BUS_TAG_BLE_DISCONNECT = "BUS_TAG_BLE_DISCONNECT"

    //删除设备 搜索并连接
    const val BUS_TAG_SEARCH_AND_CONNECT = "BUS_TAG_SEARCH_AND_CONNECT"

    //连接失败
    const val BUS_TAG_CONNECT_FAIL = "BUS_TAG_CONNECT_FAIL"
}
