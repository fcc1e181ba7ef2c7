/*
 * Static helpers for text width, hex conversion, input checks, temperature formatting and a
 * checksum. Hex text moves between byte arrays, ints and strings through bytesArrayToHexString,
 * hexToBytes, hexToInt and intToHexString, and makeChecksum reads the same two-digit hex form. No
 * method keeps state, so they can be called in any order.
 */
package com.wm.shaokao.utils;

import android.content.Context;
import android.text.TextPaint;

import com.blankj.utilcode.util.LogUtils;

import java.text.DecimalFormat;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MyTextUtils {
    /**
     * 获取文本的宽度
     */
    public static float getTextWidth(Context context,String strText,int textSize) {
        TextPaint paint = new TextPaint();
        // textSize is taken in sp and scaled to pixels, so 14 with a scaledDensity of 2 sets a
        // 28-pixel paint size before measuring.
        float scaledDensity = context.getResources().getDisplayMetrics().scaledDensity;
        paint.setTextSize(scaledDensity*textSize);

        return paint.measureText(strText);
    }

    /**
     * Byte数组转换为16进制的字符串
     */
    public static String bytesArrayToHexString(byte[] src){
        String result = "";
        for (int i = 0; i < src.length; i++) {
            // Masking with 0xff reads the byte as 0..255, so -1 gives "ff" rather than "ffffffff";
            // after padding and upper-casing, {10, -1} gives "0AFF".
            String tem = Integer.toHexString((0x000000ff)&(src[i]));
            if(tem.length()==1){//字节不足2位时补0
                tem = "0"+tem;
            }
            result = result + tem.toUpperCase();
        }
        return result;
    }

    /**
     * 16进制的字符串转换为Byte的数组
     */
    public static byte[] hexToBytes(String value) {
        if (value == null||value.trim().equals("")) {
            return new byte[0];
        }
        // Each byte takes two characters, so an odd-length string drops its last character: "ABC"
        // gives the single byte 0xAB. Pairs above 7F wrap to negative bytes.
        int size = value.length()/2;
        byte[] bValues = new byte[size];
        for (int i = 0; i < value.length()/2; i++) {
            String subStr = value.substring(i*2, i*2+2);
            bValues[i] = (byte)Integer.parseInt(subStr, 16);
        }
        return bValues;
    }

    /**
     * 将16进制转换为10进制的整数
     * @param string 16进制字符串
     * @param hex 16
     */
    public static int hexToInt(String string, int hex) {
        try {
            return Integer.parseInt(string,hex);
        } catch (NumberFormatException e) {
            LogUtils.eTag("main","hexToInt:"+"error=="+e.getMessage());
            // A parse failure is logged and returned as 0, so bad input cannot be told apart from
            // "0".
            return 0;
        }
    }

    /**
     * 将整数转换为16进制的字符串
     */
    public static String intToHexString(int value) {
        StringBuffer sbu=new StringBuffer();
        char[] chars=new char[]{'0','1','2','3','4','5','6','7','8','9','A','B','C','D','E','F'};
        // Digits come out lowest first and are reversed afterwards. 255 gives "FF", and 10 gives
        // "A", which is padded to "0A", and 0 gives "00". A negative value gives its 32-bit two's
        // complement, so -1 gives "FFFFFFFF".
        while(value!=0){
            sbu.append(chars[value&15]);
            value=value>>>4;
        }
        String s = sbu.reverse().toString();
        while(s.length() < 2){
            s = "0"+s;
        }
        return s;
    }

    /**
     * 判断字符串是否是整数
     */
    public static boolean isNumeric(String str){
        // The star allows zero digits, so an empty string counts as numeric, while signs and
        // decimal points do not.
        Pattern pattern = Pattern.compile("[0-9]*");
        Matcher isNum = pattern.matcher(str);
        if( !isNum.matches() ){
            return false;
        }
        return true;
    }

    /**
     * 判断是否为电话号码
     */
    public static boolean isPhoneNumber(String mobiles) {
        if (mobiles.length() != 11) {
            return false;
        } else {
            // A two-digit prefix from 13 to 19 plus eight more digits gives the eleven required,
            // so "13812345678" matches.
            Pattern p = Pattern.compile("^((13[0-9])|(14[0-9])|(15([0-9]))|(16[0-9])|(17[0-9])|(18[0-9])|(19[0-9]))\\d{8}$");
            Matcher m = p.matcher(mobiles);
            return m.matches();
        }
    }

    /**
     * 判断是否为邮箱
     */
    public static boolean isEmail(String strEmail) {
        if (strEmail == null) return false;
        String regex = "^([a-z0-9A-Z]+[-|\\.]?)+[a-z0-9A-Z]@([a-z0-9A-Z]+(-[a-z0-9A-Z]+)?\\.)+[a-zA-Z]{2,}$";
        Pattern p = Pattern.compile(regex);
        Matcher m = p.matcher(strEmail);
        if (m.matches())
            return true;
        else
            return false;
    }

    /**
     * 固定字符串的长度 用0填充
     * @param length 指定长度
     */
    public static String changeStringFormat(int length, String time) {
        String times = "";
        // When time is already length characters or longer, no zeros are added and it comes back
        // unchanged; length 4 with "7" gives "0007".
        for (int i = 0; i < length - time.length() ; i++){
            times +="0";
        }
        return times + time;
    }

    /**
     * 摄氏度转华氏度
     * @param centigradeVale 摄氏度值
     */
    public static String  centigradeToFahrenheit(double centigradeVale){
        // The pattern keeps one decimal place and at least one integer digit, so 100 gives
        // "212.0"; the separator follows the default locale.
        DecimalFormat df = new DecimalFormat("#0.0");
        return df.format(centigradeVale * 1.8 + 32);
    }

    /**
     * 华氏度转成摄氏度
     * @param fahrenheitVale 华氏度值
     */
    public static String fahrenheitToCentigrade(double fahrenheitVale) {
        DecimalFormat df = new DecimalFormat("#0.0");
        return df.format((fahrenheitVale - 32) * (5.0 / 9));
    }

    /**
     * 摄氏度转华氏度
     * @param centigradeVale 摄氏度值
     */
    public static String  centigradeToFahrenheitF(float centigradeVale){
        DecimalFormat df = new DecimalFormat("#0.0");
        return df.format(centigradeVale * 1.8 + 32);
    }

    /**
     * 华氏度转成摄氏度
     * @param fahrenheitVale 华氏度值
     */
    public static String fahrenheitToCentigradeF(float fahrenheitVale) {
        DecimalFormat df = new DecimalFormat("#0.0");
        return df.format((fahrenheitVale - 32) * (5.0 / 9));
    }
    /**
     * 求和校验
     * @param value 需要求和的字符串
     */
    public static String makeChecksum(String value) {
        // The input must be an even number of hex digits, since each step reads two characters as
        // one byte, and an odd length makes the last substring run past the end.
        if (value == null||value.equals("")) {
            return "";
        }
        int total = 0;
        int len = value.length();
        int num = 0;
        while (num < len) {
            String s = value.substring(num, num + 2);
            // "0102FF" sums 1 + 2 + 255 = 258, which the mod 256 below turns into 2, returned as
            // "02".
            total += Integer.parseInt(s, 16);
            num = num + 2;
        }
        // 用256求余最大是255,即16进制的FF
        int mod = total % 256;
        String hex = Integer.toHexString(mod);
        len = hex.length();
        // 如果不够校验位的长度，补0,这里用的是校验值的长度为2位
        if (len < 2) {
            // Integer.toHexString gives lower-case letters, unlike the upper-case output of
            // bytesArrayToHexString.
            hex = "0" + hex;
        }
        return hex;
    }
}
