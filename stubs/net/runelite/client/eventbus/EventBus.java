// Stand-in for the host client's event bus: posts an event to the @Subscribe methods
// (superclasses included) that take its type, highest priority first.
package net.runelite.client.eventbus;

import gg.normetro.client.util.Log;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Post walks a copy, so handlers may register mid-post.
 */
public class EventBus {
    private record Subscriber(Object target, Method method, float priority) {
    }

    private final List<Subscriber> subscribers = new ArrayList<>();

    public void register(Object target) {
        for (Class<?> type = target.getClass(); type != null; type = type.getSuperclass()) {
            for (Method method : type.getDeclaredMethods()) {
                Subscribe subscribe = method.getAnnotation(Subscribe.class);
                if (subscribe != null && method.getParameterCount() == 1) {
                    method.setAccessible(true);
                    subscribers.add(new Subscriber(target, method, subscribe.priority()));
                }
            }
        }
        subscribers.sort(Comparator.comparing(Subscriber::priority).reversed());
    }

    public void unregister(Object target) {
        subscribers.removeIf(s -> s.target() == target);
    }

    public void post(Object event) {
        for (Subscriber s : new ArrayList<>(subscribers)) {
            // Matches by isInstance, so a supertype handler also gets subtype events; RuneLite
            // matches the event's exact class.
            if (s.method().getParameterTypes()[0].isInstance(event)) {
                try {
                    s.method().invoke(s.target(), event);
                } catch (IllegalAccessException | InvocationTargetException e) {
                    Log.error(s.method().getName() + " failed: " + (e.getCause() != null ? e.getCause() : e));
                }
            }
        }
    }
}
