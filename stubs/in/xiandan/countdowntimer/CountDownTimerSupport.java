// Stand-in for CountDownTimerSupport: a countdown over android.os.CountDownTimer that can pause and resume.
package in.xiandan.countdowntimer;

import android.os.CountDownTimer;
import android.os.SystemClock;

public class CountDownTimerSupport {
    private long millisInFuture;
    private long countDownInterval = 1000;
    private long millisLeft;
    private long endTime;
    private CountDownTimer timer;
    private OnCountDownTimerListener listener;

    public void setMillisInFuture(long millis) {
        millisInFuture = millis;
        millisLeft = millis;
    }

    public void setCountDownInterval(long interval) {
        countDownInterval = interval;
    }

    public void setOnCountDownTimerListener(OnCountDownTimerListener listener) {
        this.listener = listener;
    }

    // Runs from what was left when paused, else from the whole time; no-op while running.
    public void start() {
        if (timer != null) return;
        endTime = SystemClock.elapsedRealtime() + millisLeft;
        timer = new CountDownTimer(millisLeft, countDownInterval) {
            @Override
            public void onTick(long millisUntilFinished) {
                listener.onTick(millisUntilFinished);
            }

            @Override
            public void onFinish() {
                timer = null;
                millisLeft = millisInFuture;
                listener.onFinish();
            }
        }.start();
    }

    public void pause() {
        if (timer == null) return;
        timer.cancel();
        timer = null;
        millisLeft = endTime - SystemClock.elapsedRealtime();
    }

    public void reset() {
        if (timer != null) timer.cancel();
        timer = null;
        millisLeft = millisInFuture;
    }

    public void stop() {
        reset();
        listener.onCancel();
    }
}
