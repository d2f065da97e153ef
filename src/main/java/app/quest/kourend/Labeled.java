package app.quest.kourend;

import net.runelite.api.Client;

// Something with a text, an alias and a parent, shown to the clients it is visible to
public interface Labeled {
	String getAlias();

	void setAlias(String alias);

	String getText();

	void setText(String text);

	Labeled getParent();

	void setParent(Labeled parent);

	String getDescription();

	boolean isVisibleTo(Client client);
}
