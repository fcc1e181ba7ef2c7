/*
 * Plays two bundled sounds through one shared SoundPool limited to a single stream: a warning that
 * loops until stopped and a finish notice played once. getMySound builds the instance on first use
 * and keeps the Context passed then; later Contexts are ignored. The constructor loads both clips
 * and keeps their sound IDs for play.
 */
package com.wm.shaokao.utils;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import com.wm.shaokao.R;

/**
 * 声音播放
 */

public class SoundUtils {
    private SoundPool soundpool = null;  //声明一个SoundPool

    private int warnningSound;  //告警
    private int warnningId;
    /**
     * Set by warnningSound and cleared by warrnningStop, so calling stop without a running warning
     * does nothing.
     */
    private boolean isPlay;

    private int finishNoticeSound; //完成

    private Context context;

    private static SoundUtils mySound;
    public static SoundUtils getMySound(Context context) {
        if(mySound == null) {
            mySound = new SoundUtils(context);
        }
        return mySound;
    }

    @SuppressWarnings("deprecation")
    public SoundUtils(Context context) {
        this.context = context;
        soundpool = new SoundPool(1, AudioManager.STREAM_SYSTEM, 0); //第一个参数为同时播放数据流的最大个数，第二数据流类型，第三为声音质量
        warnningSound = soundpool.load(context, R.raw.warning, 1); //把你的声音素材放到res/raw里，第2个参数即为资源文件，第3个为音乐的优先级
        finishNoticeSound = soundpool.load(context, R.raw.notice_finish, 1);
    }

    public void warnningSound() {
        isPlay = true;
        warnningId = soundpool.play(warnningSound, 1.0f, 1.0f, 0, -1, 1);   //第一个参数为资源文件的对象，第2、3个为左右音量控制（取值从0到1），第4个为优先级，第5个为是否循环（0为不循环，-1为循环），第6个为播放速度（1为正常速度）
    }

    public void warrnningStop() {
        if(isPlay){
            soundpool.stop(warnningId); //停止播放ID为streamID的音乐,由play()函数的返回值得到
            isPlay = false;
        }
    }

    public void finishNoticeSound(){
        soundpool.play(finishNoticeSound, 1.0f, 1.0f, 0, 0, 1);   //第一个参数为资源文件的对象，第2、3个为左右音量控制（取值从0到1），第4个为优先级，第5个为是否循环（0为不循环，-1为循环），第6个为播放速度（1为正常速度）
    }

}
