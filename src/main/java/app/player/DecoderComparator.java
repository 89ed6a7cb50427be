/*
 * Orders items by descending score from a ScoreProvider.
 */
package app.player;

import java.util.Comparator;

public final class DecoderComparator implements Comparator {
    public final MediaCodecUtil.ScoreProvider selector;

    public DecoderComparator(final MediaCodecUtil.ScoreProvider selector) {
        this.selector = selector;
    }

    @Override
    public final int compare(final Object o, final Object o2) {
        // Subtracting the first score from the second puts higher scores first; scores 1 and 0
        // give -1.
        return this.selector.getScore(o2) - this.selector.getScore(o);
    }
}
