/*
 * Reports Below Ice Mountain progress. When the configured quest matches, run prints the value
 * returned by the quest-progress client script and returns constants[1] != 0; for any other quest
 * it returns constants[0] != 0 without running the script.
 */
package app.quest.kourend;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.quest.SquireQuesterConfig;

import net.runelite.api.Client;
import net.runelite.api.Quest;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@TaskDesc(
        name = "Starting Quest"
)
public class StartingQuestTask extends Task {

    /**
     * Compared by reference in run to decide whether this task applies.
     */
    private final SquireQuesterConfig config;
    private final Client client;
    private static final Logger log;
    /**
     * Array sizes, indexes and the script id used by getQuestProgress, filled once by the static
     * initializer.
     */
    private static int constants[];

    private static boolean isDifferent(final Object left, final Object right) {
        return left != right;
    }

    @Override
    public boolean run() {
        if (isDifferent(this.config.quest(), Quest2.BELOW_ICE_MOUNTAIN)) {
            return constants[0] != 0;
        }

        if (isZero(this.getQuestProgress(Quest.BELOW_ICE_MOUNTAIN.getId()))) {

        }
        // This runs the client script again rather than reusing the value from the check above.
        System.out.println("Progress: " + getQuestProgress(Quest.BELOW_ICE_MOUNTAIN.getId()));
        return constants[1] != 0;
    }

    private static boolean isZero(final int state) {
        return state == 0;
    }

    // Runs a client script for the quest; its result is read from the int stack.
    private int getQuestProgress(final int id) {
        // The argument array holds the script id from constants[3], followed by the quest id; the
        // result is read from index constants[0] of the int stack.
        final Object[] args = new Object[constants[2]];
        args[constants[0]] = constants[3];
        args[constants[1]] = id;
        this.client.runScript(args);
        return this.client.getIntStack()[constants[0]];
    }

    static {
        initConstants();
        log = LoggerFactory.getLogger(StartingQuestTask.class);
    }

    private static void initConstants() {
        (constants = new int[4])[0] = (0xec ^ 0x8c) & ~(0x6f ^ 0xf);
        StartingQuestTask.constants[1] = " ".length();
        StartingQuestTask.constants[2] = " ".length() + " ".length();
        StartingQuestTask.constants[3] = -(~0x47b0 & 0x67f6) & (~0 & 0x2ffd);
    }

    @Inject
    public StartingQuestTask(final Client client, final SquireQuesterConfig config) {
        this.client = client;
        this.config = config;
    }


}
