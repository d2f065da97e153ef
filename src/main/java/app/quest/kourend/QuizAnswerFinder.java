package app.quest.kourend;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import net.runelite.api.Client;
import net.runelite.api.widgets.Widget;
import net.runelite.client.util.Text;

// Answers the Varrock Museum's natural history quiz from the questions and answers in natural-history-quiz.tsv
public class QuizAnswerFinder {
	private static final Map<String, String> ANSWERS = load();

	private QuizAnswerFinder() {
	}

	// The answer widget among the given ones that holds the answer to the question; null when none does
	public static Widget findAnswer(Client client, String question, int[] answerWidgetIds) {
		String answer = ANSWERS.get(normalize(question));
		if (answer == null) {
			return null;
		}
		for (int id : answerWidgetIds) {
			Widget widget = client.getWidget(id);
			if (widget != null && answer.equals(normalize(widget.getText()))) {
				return widget;
			}
		}
		return null;
	}

	// Lower case letters and digits, tags and punctuation dropped, words split by one space
	private static String normalize(String text) {
		if (text == null) {
			return "";
		}
		return Text.removeTags(text).toLowerCase().replaceAll("[^a-z0-9]+", " ").trim();
	}

	private static Map<String, String> load() {
		Map<String, String> answers = new HashMap<>();
		try (BufferedReader reader = new BufferedReader(new InputStreamReader(
				QuizAnswerFinder.class.getResourceAsStream("natural-history-quiz.tsv"), StandardCharsets.UTF_8))) {
			String line;
			while ((line = reader.readLine()) != null) {
				String[] parts = line.split("\t");
				if (!line.startsWith("#") && parts.length == 2) {
					answers.put(normalize(parts[0]), normalize(parts[1]));
				}
			}
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		return answers;
	}
}
