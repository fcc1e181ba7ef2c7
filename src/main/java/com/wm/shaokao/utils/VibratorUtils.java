package com.wm.shaokao.utils;

import android.app.Service;
import android.content.Context;
import android.os.Vibrator;

public class VibratorUtils {
    /**
     * 震动设置
     * @param context Context
     * @param time 震动时间
     */
    public static void vibrate(Context context, long time) {
        Vibrator vibrator = (Vibrator) context.getSystemService(Service.VIBRATOR_SERVICE);
        vibrator.vibrate(time);
    }

    /**
     * 循环设置振动
     * @param context Context
     * @param pattern 数组中数据依次表示 不震动的时间 震动的时间 不震动的时间 震动的时间。。。
     * @param repeat 为false时只执行一次pattern中的操作,为true时从下标1开始循环执行
     */
    public static void vibrateArraySetting(Context context, long[] pattern, boolean repeat) {
        // When repeat is true, index 1 restarts the cycle at the first vibrate duration, skipping
        // the initial delay. Either way it runs until stopVibrate.
        Vibrator vibrator = (Vibrator) context.getSystemService(Service.VIBRATOR_SERVICE);
        vibrator.vibrate(pattern, repeat ? 1 : -1);
    }

    public static void stopVibrate(Context context) {
        Vibrator vibrator = (Vibrator) context.getSystemService(Service.VIBRATOR_SERVICE);
        vibrator.cancel();
    }
}
