package com.wm.shaokao.utils

import com.blankj.utilcode.util.StringUtils
import com.wm.shaokao.R
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import kotlin.math.roundToLong

object Utils {
    /**
     * 摄氏度转华氏度
     *
     * @param tC 摄氏度
     * @return 华氏度
     */
    fun c2f(tC: Int): Int {
        // Zero is returned unchanged rather than becoming 32.
        if (tC == 0) {
            return 0
        }
        // toInt truncates toward zero: 37 °C gives 98.6, which becomes 98.
        return (tC * 1.8 + 32).toInt()
    }

    /**
     * 摄氏度转华氏度
     *
     * @param tC 摄氏度
     * @return 华氏度
     */
    fun c2f(tC: Double): Double {
        if (tC == 0.0) {
            return 0.0
        }

        // 保留一位小数
        val df = DecimalFormat("#.0", DecimalFormatSymbols(Locale.US))
        // Rounds to one decimal with a point whatever the locale: 36.6 °C gives 97.88, which
        // becomes 97.9.
        return df.format(tC * 1.8 + 32).toDouble()
    }

    /**
     * 华氏度转摄氏度
     *
     * @param tW 华氏度
     * @return 摄氏度
     */
    fun f2c(tW: Int): Int {
        if (tW == 0) {
            return 0
        }
        // Adding 0.5 before truncating rounds positive results: 100 °F gives 37.78 + 0.5, which
        // becomes 38. Negative results step down one more: 20 °F gives -6.17, which becomes -6 and
        // then -7.
        var res = ((tW - 32) / 1.8 + 0.5).toInt()
        return if (res < 0)
            res - 1
        else
            res
    }

    /**
     * 华氏度转摄氏度
     *
     * @param tW 华氏度
     * @return 摄氏度
     */
    fun f2c(tW: Double): Double {
        if (tW == 0.0) {
            return 0.0
        }
        return (tW - 32) / 1.8
    }

    /**
     * 分钟转毫秒
     */
    fun minToMs(min: Int): Long {
        return min * 60 * 1000L
    }

    /**
     * 秒转毫秒
     */
    fun sToMs(s: Int): Long {
        return s * 1000L
    }

    /**
     * 将时长格式化为分秒文本
     */
    fun timeParse(duration: Long): String {
        // Zero or negative durations show as 0 seconds.
        if (duration <= 0) {
            return "0" + StringUtils.getString(R.string.unit_second)
        }
        // The whole duration is rounded to seconds first: 90400 ms gives 1 min 30 s, and 179600 ms
        // gives 3 min 0 s.
        val seconds = (duration / 1000F).roundToLong()
        val minute = seconds / 60
        val second = seconds % 60
        return minute.toString() + StringUtils.getString(R.string.unit_min) + second.toString() + StringUtils.getString(R.string.unit_second)
    }

    /**
     * 返回分钟数
     */
    fun getMin(time: Long) = (time / 60000L).toInt()

    /**
     * 返回秒数
     */
    fun getS(time: Long) = (time / 1000L).toInt()

    /**
     * 分钟和秒转毫秒
     */
    fun minAndSToMs(min: Int, s: Int): Long {
        return minToMs(min) + sToMs(s)
    }
}
