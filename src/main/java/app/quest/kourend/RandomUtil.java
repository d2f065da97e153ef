/*
 * Holds a static helper that picks a random whole number between two bounds.
 */
package app.quest.kourend;

class RandomUtil {
    private RandomUtil() {
    }

    public static int randomInRange(final double min, final double max) {
        return (int)(Math.random() * (max - min + 1.0) + min);
    }
}
