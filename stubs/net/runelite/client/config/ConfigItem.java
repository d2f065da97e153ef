// Stand-in for the game client's API (not rebuilt, see README): one setting of a settings interface and the key it is stored under.
package net.runelite.client.config;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface ConfigItem {
	String keyName();

	String name();

	String description() default "";
}
