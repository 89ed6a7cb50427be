/*
 * Closed set of drag outcomes. Start carries a packed long position, Drag a float delta and End a
 * velocity. Stop is a shared singleton with no data.
 */
package gesture;

public abstract class DragResult {

    public static final class Drag extends DragResult {
        public final float delta;

        public Drag(float delta) {
            this.delta = delta;
        }
    }

    public static final class End extends DragResult {
        public final float velocity;

        public End(float velocity) {
            this.velocity = velocity;
        }
    }

    public static final class Start extends DragResult {
        public final long position;

        public Start(long position) {
            this.position = position;
        }
    }

    public static final class Stop extends DragResult {
        public static final Stop INSTANCE = new Stop();
    }
}
