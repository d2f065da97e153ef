package app.quest.kourend;

class RandomUtil {
    private RandomUtil() {
    }

    public static int randomInRange(final double n, final double n2) {
        return (int)(Math.random() * (n2 - n + 1.0) + n);
    }
}
