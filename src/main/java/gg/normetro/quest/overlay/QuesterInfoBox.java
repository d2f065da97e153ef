package gg.normetro.quest.overlay;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskManager;
import gg.normetro.quest.SquireQuester;

import java.awt.Dimension;
import java.awt.Graphics2D;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.client.ui.ColorScheme;
import net.runelite.client.ui.overlay.OverlayPanel;
import net.runelite.client.ui.overlay.OverlayPosition;
import net.runelite.client.ui.overlay.components.LineComponent;
import net.runelite.client.ui.overlay.components.TitleComponent;

public class QuesterInfoBox extends OverlayPanel {

	// Decoded once when the class is loaded
	private static final String TITLE_TEXT = decryptDes("", "");
	private static final String INFO_LABEL = decryptXor("", "");
	private static final String INFO_VALUE = decryptXor("", "");
	private static final String TASK_LABEL = decryptXor("", "");

	private final TaskManager taskManager;


	@Inject
	public QuesterInfoBox(SquireQuester plugin) {
		this.taskManager = plugin.getManager();
		setPosition(OverlayPosition.TOP_LEFT);
	}

	@Override
	public Dimension render(Graphics2D graphics2D) {
		panelComponent.getChildren().add(TitleComponent.builder()
				.color(ColorScheme.BRAND_ORANGE)
				.text(TITLE_TEXT)
				.build());
		panelComponent.getChildren().add(LineComponent.builder()
				.left(INFO_LABEL)
				.right(INFO_VALUE)
				.build()
		);
		panelComponent.getChildren().add(LineComponent.builder()
				.left(TASK_LABEL)
				.right(this.taskManager.getCurrentTask())
				.build()
		);
		panelComponent.setPreferredSize(new Dimension(0x7322 & ~0x7220, 0));
		return super.render(graphics2D);
	}

	private static String decryptXor(String encryptedString, String key) {
		encryptedString = new String(Base64.getDecoder().decode(encryptedString.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
		StringBuilder resultBuilder = new StringBuilder();
		char[] keySeq = key.toCharArray();
		int keyIndex = 0x15 ^ 0x15;
		for (char c : encryptedString.toCharArray()) {
			resultBuilder.append((char) (c ^ keySeq[keyIndex % keySeq.length]));
			keyIndex++;
		}
		return String.valueOf(resultBuilder);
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


}
