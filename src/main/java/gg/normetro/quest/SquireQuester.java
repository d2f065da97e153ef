package gg.normetro.quest;

import com.google.inject.Inject;
import com.google.inject.Provides;

import gg.normetro.client.plugins.SquirePlugin;
import gg.normetro.quest.overlay.QuesterInfoBox;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.stream.Collectors;

import javax.crypto.Cipher;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.SecretKeySpec;

import lombok.Getter;
import lombok.Setter;

import net.runelite.api.events.ChatMessage;
import net.runelite.api.events.ConfigButtonClicked;
import net.runelite.client.config.ConfigManager;
import net.runelite.client.eventbus.EventBus;
import net.runelite.client.eventbus.Subscribe;
import net.runelite.client.plugins.PluginDescriptor;
import net.runelite.client.ui.overlay.OverlayManager;
import net.unethicalite.api.events.MenuActionProcessed;
import net.unethicalite.api.items.Equipment;

import app.quest.kourend.SheepShearerTask;
import app.quest.kourend.CollectingItemsTask;
import app.quest.kourend.StartingQuestTask;
import app.quest.kourend.TutorialIslandQuest;
import app.quest.kourend.CompleteWitchsPotionTask;
import app.quest.kourend.XMarksTheSpotTask;
import app.quest.kourend.UpgradeMembersTask;
import app.quest.kourend.CompletingClientOfKourend;
import app.quest.kourend.CooksAssistantTask;
import app.quest.kourend.DwarfCannonQuester;
import app.quest.kourend.ImpCatcherTask;
import app.quest.kourend.MisthalinMysteryQuester;
import app.quest.kourend.NaturalHistoryQuizTask;
import app.quest.kourend.PiratesTreasureTask;
import app.quest.kourend.PrinceAliRescueTask;
import app.quest.kourend.RestlessGhostTask;
import app.quest.kourend.RomeoAndJulietQuest;
import app.quest.kourend.RuneMysteriesTask;

@PluginDescriptor(name = "Squire Quester", enabledByDefault = false)
public class SquireQuester extends SquirePlugin {

	// Decoded once when the class is loaded
	private static final String CONFIG_GROUP = decryptAes("", "");
	private static final String KEY_TARGET = decryptAes("", "");
	private static final String KEY_REPLACEMENT = decryptDes("", "");
	private static final String TRIGGER_MESSAGE = decryptDes("", "");

	@Inject
	private ConfigManager configManager;

	@Getter @Setter
	private boolean questing;

	@Inject
	private OverlayManager overlayManager;

	@Inject
	private QuesterInfoBox questerInfoBox;

	@Inject
	private EventBus eventBus;

	@Getter
	@Setter
	private String currentTask;

	protected Class<?>[] tasks() {
		return new Class<?>[]{
				TutorialIslandQuest.class,
				CooksAssistantTask.class,
				RestlessGhostTask.class,
				RuneMysteriesTask.class,
				UpgradeMembersTask.class,
				SheepShearerTask.class,
				MisthalinMysteryQuester.class,
				PrinceAliRescueTask.class,
				XMarksTheSpotTask.class,
				PiratesTreasureTask.class,
				RomeoAndJulietQuest.class,
				ImpCatcherTask.class,
				CompleteWitchsPotionTask.class,
				CompletingClientOfKourend.class,
				DwarfCannonQuester.class,
				NaturalHistoryQuizTask.class,
				CollectingItemsTask.class,
				StartingQuestTask.class
		};
	}

	@Provides
	SquireQuesterConfig provideConfig(ConfigManager configManager) {
		return configManager.getConfig(SquireQuesterConfig.class);
	}

	protected void onStart() {
		overlayManager.add(this.questerInfoBox);
		setCurrentTask(null);
	}

	@Subscribe
	public void onMenuActionProcessed(final MenuActionProcessed event)
	{

		System.out.println(event);
	}

	protected void onStop() {
		overlayManager.remove(this.questerInfoBox);
	}

	@Subscribe
	public void onConfigButtonClicked(ConfigButtonClicked clicked) {
		if (!clicked.getGroup().equals(CONFIG_GROUP)) {
			return;
		}
		// Stores the ids of the currently equipped items under the derived key
		String key = clicked.getKey().replace(KEY_TARGET, KEY_REPLACEMENT);
		String ids = Equipment.getAll().stream().map(item -> item.getId() + "").collect(Collectors.joining());
		configManager.setConfiguration(clicked.getGroup(), key, ids);
	}

	@Subscribe
	public void onChatMessage(ChatMessage chatMessage) {
		if (chatMessage.getMessage().contains(TRIGGER_MESSAGE)) {
			this.questing = true;
		}
	}

	private static String decryptDes(String encrypted, String inputKey) {
		try {
			SecretKeySpec key = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(inputKey.getBytes(StandardCharsets.UTF_8)), DESKeySpec.DES_KEY_LEN), "DES");
			Cipher cipher = Cipher.getInstance("DES");
			cipher.init(Cipher.DECRYPT_MODE, key);

			byte[] encryptedBytes = Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8));
			byte[] decryptedBytes = cipher.doFinal(encryptedBytes);

			return new String(decryptedBytes, StandardCharsets.UTF_8);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	private static String decryptAes(String encrypted, String inputKey) {
		try {
			SecretKeySpec key = new SecretKeySpec(MessageDigest.getInstance("").digest(inputKey.getBytes(StandardCharsets.UTF_8)), "");
			Cipher cipher = Cipher.getInstance("");
			cipher.init(Cipher.DECRYPT_MODE, key);

			byte[] encryptedBytes = Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8));
			byte[] decryptedBytes = cipher.doFinal(encryptedBytes);

			return new String(decryptedBytes, StandardCharsets.UTF_8);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

}
