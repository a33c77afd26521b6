/*
 * Stands in for AndroidEventBus (org.simple.eventbus), which no registry serves. Delivers each
 * event posted with a tag to the registered objects' @Subscriber methods of that tag whose one
 * parameter takes the event (Integer/Boolean reach int/boolean parameters), handed to the main
 * looper, so it runs after the posting code has returned, even when posted on the main thread.
 * postSticky keeps the last event per tag and type; registerSticky replays the kept ones.
 */
package org.simple.eventbus;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class EventBus {
    static final String DEFAULT_TAG = "default_tag";

    private static final EventBus DEFAULT = new EventBus();

    /** Registered objects, in order of registration. */
    private final List<Object> subscribers = new ArrayList<>();
    /** The @Subscriber methods of each class, found once. */
    private final Map<Class<?>, List<Method>> methodCache = new HashMap<>();
    /** Last sticky event per tag and event type. */
    private final Map<String, Object[]> stickyEvents = new LinkedHashMap<>();
    private Handler mainHandler;

    public static EventBus getDefault() {
        return DEFAULT;
    }

    public void register(Object subscriber) {
        synchronized (this) {
            for (Object o : subscribers) {
                if (o == subscriber) {
                    return;
                }
            }
            subscribers.add(subscriber);
        }
    }

    public void registerSticky(Object subscriber) {
        register(subscriber);
        List<Object[]> sticky;
        synchronized (this) {
            sticky = new ArrayList<>(stickyEvents.values());
        }
        for (Object[] e : sticky) {
            deliver(subscriber, e[0], (String) e[1]);
        }
    }

    public synchronized void unregister(Object subscriber) {
        for (int i = subscribers.size() - 1; i >= 0; i--) {
            if (subscribers.get(i) == subscriber) {
                subscribers.remove(i);
            }
        }
    }

    public void post(Object event, String tag) {
        List<Object> targets;
        synchronized (this) {
            targets = new ArrayList<>(subscribers);
        }
        for (Object subscriber : targets) {
            deliver(subscriber, event, tag);
        }
    }

    public void postSticky(Object event, String tag) {
        synchronized (this) {
            stickyEvents.put(tag + "\u0000" + event.getClass().getName(), new Object[]{event, tag});
        }
        post(event, tag);
    }

    private void deliver(Object subscriber, Object event, String tag) {
        for (Method m : methodsOf(subscriber.getClass())) {
            if (m.getAnnotation(Subscriber.class).tag().equals(tag) && accepts(m.getParameterTypes()[0], event)) {
                onMainThread(() -> invoke(m, subscriber, event, tag));
            }
        }
    }

    private void invoke(Method m, Object subscriber, Object event, String tag) {
        synchronized (this) {
            // Unregistered between the post and this delivery: it no longer gets events.
            boolean registered = false;
            for (Object o : subscribers) {
                registered |= o == subscriber;
            }
            if (!registered) {
                return;
            }
        }
        try {
            m.invoke(subscriber, event);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        } catch (InvocationTargetException e) {
            Log.e("EventBus", "subscriber for tag " + tag + " failed", e.getCause());
        }
    }

    private void onMainThread(Runnable r) {
        synchronized (this) {
            if (mainHandler == null) {
                mainHandler = new Handler(Looper.getMainLooper());
            }
        }
        mainHandler.post(r);
    }

    private static boolean accepts(Class<?> type, Object event) {
        if (event == null) {
            return !type.isPrimitive();
        }
        if (type == int.class) {
            return event instanceof Integer;
        }
        if (type == boolean.class) {
            return event instanceof Boolean;
        }
        return type.isInstance(event);
    }

    /** A superclass method the subclass overrides is delivered to once, through the override. */
    private static boolean overridden(List<Method> found, Method m) {
        for (Method f : found) {
            if (f.getName().equals(m.getName()) && f.getParameterTypes()[0] == m.getParameterTypes()[0]) {
                return true;
            }
        }
        return false;
    }

    private synchronized List<Method> methodsOf(Class<?> cls) {
        List<Method> found = methodCache.get(cls);
        if (found == null) {
            found = new ArrayList<>();
            for (Class<?> c = cls; c != null && !c.getName().startsWith("android.") && !c.getName().startsWith("java."); c = c.getSuperclass()) {
                for (Method m : c.getDeclaredMethods()) {
                    if (m.isAnnotationPresent(Subscriber.class) && m.getParameterTypes().length == 1 && !m.isBridge()
                            && !overridden(found, m)) {
                        m.setAccessible(true);
                        found.add(m);
                    }
                }
            }
            methodCache.put(cls, found);
        }
        return found;
    }
}
