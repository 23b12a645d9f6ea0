// Stand-in for the RxBus2 event bus (com.ttsea.jrxbus2, not served here): register() finds the
// object's @Subscribe methods, post() delivers the event to each one whose parameter accepts it.
package com.ttsea.jrxbus2;

import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class RxBus2 {
    private static final RxBus2 INSTANCE = new RxBus2();

    private final Map<Object, List<Method>> mSubscribers = new LinkedHashMap<>();

    public static RxBus2 getInstance() {
        return INSTANCE;
    }

    public void register(Object subscriber) {
        List<Method> methods = new ArrayList<>();
        for (Class<?> c = subscriber.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Method m : c.getDeclaredMethods()) {
                if (m.isAnnotationPresent(Subscribe.class) && m.getParameterTypes().length == 1) {
                    m.setAccessible(true);
                    methods.add(m);
                }
            }
        }
        synchronized (mSubscribers) {
            mSubscribers.put(subscriber, methods);
        }
    }

    public void unRegister(Object subscriber) {
        synchronized (mSubscribers) {
            mSubscribers.remove(subscriber);
        }
    }

    /**
     * Subscribers touch views, so events are delivered on the main thread: at once when posted
     * there, else through the main looper.
     */
    public void post(final Object event) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            deliver(event);
        } else {
            new Handler(Looper.getMainLooper()).post(() -> deliver(event));
        }
    }

    private void deliver(Object event) {
        List<Map.Entry<Object, List<Method>>> entries;
        synchronized (mSubscribers) {
            entries = new ArrayList<>(mSubscribers.entrySet());
        }
        for (Map.Entry<Object, List<Method>> entry : entries) {
            for (Method m : entry.getValue()) {
                // A subscriber unregistered by an earlier handler of this event gets nothing more.
                boolean registered;
                synchronized (mSubscribers) {
                    registered = mSubscribers.containsKey(entry.getKey());
                }
                if (registered && m.getParameterTypes()[0].isInstance(event)) {
                    invoke(m, entry.getKey(), event);
                }
            }
        }
    }

    private static void invoke(Method m, Object subscriber, Object event) {
        try {
            m.invoke(subscriber, event);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) throw (RuntimeException) cause;
            if (cause instanceof Error) throw (Error) cause;
            throw new RuntimeException(cause);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }
}
