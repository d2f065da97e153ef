// Stand-in for the game client's API (not rebuilt, see README): hands each posted event to the @Subscribe methods
// registered for its type, and logs what a subscriber throws, as the client does.
package net.runelite.client.eventbus;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class EventBus {
	private static final Logger log = LoggerFactory.getLogger(EventBus.class);

	private record Subscriber(Object owner, Method method) {
	}

	private final List<Subscriber> subscribers = new CopyOnWriteArrayList<>();

	public void register(Object owner) {
		// Wrong arities are skipped here; RuneLite's EventBus throws and also registers private
		// methods.
		for (Method method : owner.getClass().getMethods()) {
			if (method.isAnnotationPresent(Subscribe.class) && method.getParameterCount() == 1) {
				subscribers.add(new Subscriber(owner, method));
			}
		}
	}

	public void unregister(Object owner) {
		subscribers.removeIf(subscriber -> subscriber.owner() == owner);
	}

	public void post(Object event) {
		for (Subscriber subscriber : subscribers) {
			if (subscriber.method().getParameterTypes()[0].isInstance(event)) {
				try {
					subscriber.method().invoke(subscriber.owner(), event);
				} catch (InvocationTargetException e) {
					log.warn("Uncaught exception in event subscriber", e.getCause());
				} catch (IllegalAccessException e) {
					throw new IllegalStateException(e);
				}
			}
		}
	}
}
