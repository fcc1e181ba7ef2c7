package com.wm.shaokao

import com.wm.shaokao.utils.MyTextUtils
import com.wm.shaokao.utils.Utils
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Locale

/** The rules of Utils and MyTextUtils, one test per family. */
@RunWith(RobolectricTestRunner::class)
class UtilsTest : AppTest() {

    @Test
    fun celsiusFahrenheitConversions() {
        // Zero passes unchanged both ways.
        assertEquals(0, Utils.c2f(0))
        assertEquals(0.0, Utils.c2f(0.0), 0.0)
        assertEquals(0, Utils.f2c(0))
        assertEquals(0.0, Utils.f2c(0.0), 0.0)
        // Int c2f truncates, Double c2f keeps one decimal.
        assertEquals(98, Utils.c2f(37))
        assertEquals(97.9, Utils.c2f(36.6), 0.0)
        // A locale that writes a decimal comma gives the same.
        val locale = Locale.getDefault()
        Locale.setDefault(Locale.GERMANY)
        try {
            assertEquals(97.9, Utils.c2f(36.6), 0.0)
        } finally {
            Locale.setDefault(locale)
        }
        // Int f2c rounds half up, and a negative result steps one further down.
        assertEquals(38, Utils.f2c(100))
        assertEquals(-7, Utils.f2c(20))
        // Double f2c does not round.
        assertEquals(100.0, Utils.f2c(212.0), 1e-9)
        // The string forms keep one decimal.
        assertEquals("98.6", MyTextUtils.centigradeToFahrenheit(37.0))
        assertEquals("37.0", MyTextUtils.fahrenheitToCentigrade(98.6))
    }

    @Test
    fun timeTextAndParts() {
        assertEquals("0秒", Utils.timeParse(0))
        assertEquals("1分30秒", Utils.timeParse(90_400))
        assertEquals("3分0秒", Utils.timeParse(179_600))
        assertEquals(2, Utils.getMin(150_000))
        // getS gives the total seconds, not the seconds past the minute.
        assertEquals(150, Utils.getS(150_000))
        assertEquals(150_000L, Utils.minAndSToMs(2, 30))
    }

    @Test
    fun hexConversions() {
        assertEquals("0AFF", MyTextUtils.bytesArrayToHexString(byteArrayOf(10, -1)))
        assertArrayEquals(byteArrayOf(-93, 3, -90), MyTextUtils.hexToBytes("A303A6"))
        assertArrayEquals(byteArrayOf(), MyTextUtils.hexToBytes(" "))
        assertEquals(255, MyTextUtils.hexToInt("ff", 16))
        assertEquals(0, MyTextUtils.hexToInt("zz", 16))
        assertEquals("FF", MyTextUtils.intToHexString(255))
        assertEquals("0A", MyTextUtils.intToHexString(10))
        assertEquals("00", MyTextUtils.intToHexString(0))
        assertEquals("FFFFFFFF", MyTextUtils.intToHexString(-1))
    }

    @Test
    fun checksumIsTheByteSumModulo256() {
        assertEquals("02", MyTextUtils.makeChecksum("0102FF"))
        assertEquals("", MyTextUtils.makeChecksum(""))
    }

    @Test
    fun validatorsAndPadding() {
        assertTrue(MyTextUtils.isNumeric("0123"))
        assertFalse(MyTextUtils.isNumeric("-1"))
        assertTrue(MyTextUtils.isPhoneNumber("13812345678"))
        assertFalse(MyTextUtils.isPhoneNumber("12812345678"))
        assertFalse(MyTextUtils.isPhoneNumber("1381234567"))
        assertTrue(MyTextUtils.isEmail("bbq.fan@mail-box.com"))
        assertFalse(MyTextUtils.isEmail("bbq@host"))
        assertFalse(MyTextUtils.isEmail(null))
        assertEquals("0007", MyTextUtils.changeStringFormat(4, "7"))
        assertEquals("12345", MyTextUtils.changeStringFormat(4, "12345"))
    }
}
