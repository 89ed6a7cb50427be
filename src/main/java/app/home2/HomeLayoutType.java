/*
 * Two singleton layout kinds, Normal and Wide, defined as subclasses of this abstract type, each
 * with value-style equality, a fixed hash and a short display name.
 */
package app.home2;

public abstract class HomeLayoutType {

    public static final class NormalLayout extends HomeLayoutType {
        public static final NormalLayout INSTANCE = new NormalLayout();

        @Override
        public final boolean equals(Object object) {
            // Equality checks only the subclass, so any NormalLayout instance equals INSTANCE;
            // WideLayout follows the same rule.
            return this == object || (object instanceof NormalLayout);
        }

        @Override
        public final int hashCode() {
            // A constant hash agrees with the class-based equals, since all NormalLayout objects
            // are equal.
            return -1827554290;
        }

        @Override
        public final String toString() {
            return "Normal";
        }
    }

    public static final class WideLayout extends HomeLayoutType {
        public static final WideLayout INSTANCE = new WideLayout();

        @Override
        public final boolean equals(Object object) {
            return this == object || (object instanceof WideLayout);
        }

        @Override
        public final int hashCode() {
            return 1719028666;
        }

        @Override
        public final String toString() {
            return "Wide";
        }
    }
}
