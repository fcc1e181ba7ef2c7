// Stand-in for utilcodex's BusUtils: posts reach the @Bus methods of registered objects.
package com.blankj.utilcode.util;

import android.os.Handler;
import android.os.Looper;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class BusUtils {
    private static final List<Subscriber> SUBSCRIBERS = new CopyOnWriteArrayList<>();

    public enum ThreadMode { MAIN, POSTING }

    /**
     * This stub's Bus annotation has only tag and threadMode, and only two thread modes;
     * utilcodex's also has sticky and priority, and thread-pool modes such as IO and CPU.
     */
    @Target(ElementType.METHOD)
    @Retention(RetentionPolicy.RUNTIME)
    public @interface Bus {
        String tag();

        ThreadMode threadMode() default ThreadMode.POSTING;
    }

    private static final class Subscriber {
        final Object target;
        final Method method;
        final Bus bus;

        Subscriber(Object target, Method method, Bus bus) {
            this.target = target;
            this.method = method;
            this.bus = bus;
        }
    }

    public static void register(Object target) {
        unregister(target);
        for (Class<?> c = target.getClass(); c != null; c = c.getSuperclass()) {
            for (Method m : c.getDeclaredMethods()) {
                Bus bus = m.getAnnotation(Bus.class);
                if (bus == null) continue;
                m.setAccessible(true);
                SUBSCRIBERS.add(new Subscriber(target, m, bus));
            }
        }
    }

    public static void unregister(Object target) {
        SUBSCRIBERS.removeIf(s -> s.target == target);
    }

    public static void post(String tag) {
        post(tag, null);
    }

    // Methods take no parameter or the posted one; MAIN methods run on the main thread.
    public static void post(String tag, Object arg) {
        for (Subscriber s : SUBSCRIBERS) {
            if (!s.bus.tag().equals(tag)) continue;
            Runnable call = () -> {
                try {
                    if (s.method.getParameterCount() == 0) s.method.invoke(s.target);
                    else s.method.invoke(s.target, arg);
                } catch (ReflectiveOperationException e) {
                    throw new RuntimeException(e);
                }
            };
            if (s.bus.threadMode() == ThreadMode.MAIN && Looper.myLooper() != Looper.getMainLooper()) {
                new Handler(Looper.getMainLooper()).post(call);
            } else {
                call.run();
            }
        }
    }
}
