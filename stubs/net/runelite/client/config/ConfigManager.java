// Stand-in for the game client's API (not rebuilt, see README): the settings store. A settings interface is answered
// method by method with the value stored under its group and key, else with the interface's default.
// Every write is recorded on the client.
package net.runelite.client.config;

import com.google.inject.Inject;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.runelite.api.Client;

public class ConfigManager {
	private final Client client;
	private final Map<String, String> values = new ConcurrentHashMap<>();

	@Inject
	public ConfigManager(Client client) {
		this.client = client;
	}

	public String getConfiguration(String group, String key) {
		return values.get(group + "." + key);
	}

	public void setConfiguration(String group, String key, Object value) {
		client.record("config set " + group + "." + key + " = " + value);
		values.put(group + "." + key, String.valueOf(value));
	}

	@SuppressWarnings("unchecked")
	public <T extends Config> T getConfig(Class<T> type) {
		String group = type.getAnnotation(ConfigGroup.class).value();
		InvocationHandler handler = (proxy, method, args) -> {
			ConfigItem item = method.getAnnotation(ConfigItem.class);
			String stored = item == null ? null : getConfiguration(group, item.keyName());
			if (stored == null) {
				return method.isDefault() ? InvocationHandler.invokeDefault(proxy, method, args) : null;
			}
			return convert(stored, method);
		};
		return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, handler);
	}

	@SuppressWarnings({"unchecked", "rawtypes"})
	private static Object convert(String stored, Method method) {
		// Only boolean, int and enums are parsed here; RuneLite's ConfigManager also parses types
		// such as Color.
		Class<?> type = method.getReturnType();
		if (type == boolean.class) {
			return Boolean.parseBoolean(stored);
		}
		if (type == int.class) {
			return Integer.parseInt(stored);
		}
		if (type.isEnum()) {
			return Enum.valueOf((Class<? extends Enum>) type, stored);
		}
		return stored;
	}
}
