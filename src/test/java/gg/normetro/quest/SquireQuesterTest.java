package gg.normetro.quest;

import static org.junit.jupiter.api.Assertions.assertEquals;

import app.quest.kourend.Quest2;

import gg.normetro.client.plugins.QuesterHarness;

import java.util.List;

import net.runelite.api.Item;

import org.junit.jupiter.api.Test;

class SquireQuesterTest {
	@Test
	void sheepShearerWithCoinsWalksToTheShop() throws Exception {
		try (QuesterHarness quester = new QuesterHarness(Quest2.SHEEP_SHEARER)) {
			quester.client.getInventory().add(new Item(995, "Coins", 1));
			quester.start();

			assertEquals("Completing Sheep Shearer", quester.pass());
			assertEquals(List.of("walk to (3211, 3245, 0)"), quester.steps());
		}
	}
}
