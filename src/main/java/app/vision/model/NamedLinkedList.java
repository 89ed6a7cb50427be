/*
 * Formats a named, singly linked chain of DeepLink nodes as name{v1, v2}, starting with the node
 * after the head sentinel.
 */
package app.vision.model;

import java.util.Arrays;

public final class NamedLinkedList {
    public final DeepLink head = new DeepLink();
    /**
     * Tail starts on the head sentinel, so a fresh list prints as name{}.
     */
    public DeepLink tail = head;
    public final String name;

    public NamedLinkedList(String string) {
        this.name = string;
    }

    @Override
    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder(32);
        stringBuilder.append(this.name);
        stringBuilder.append('{');
        String string = "";
        DeepLink deepLink = this.head.next;
        while (deepLink != null) {
            Object object = deepLink.value;
            stringBuilder.append(string);
            // An array value is wrapped in a one-element array so deepToString expands it, and the
            // outer brackets are then trimmed: int[]{1, 2} gives "[[1, 2]]", which prints as [1,
            // 2]. A null value prints as null.
            if (object != null && object.getClass().isArray()) {
                String string2 = Arrays.deepToString(new Object[]{object});
                stringBuilder.append(string2, 1, string2.length() - 1);
            } else {
                stringBuilder.append(object);
            }
            deepLink = deepLink.next;
            string = ", ";
        }
        return stringBuilder.append('}').toString();
    }
}
