/*
 * Contract for anything that supplies its items as a raw ArrayList.
 */
package app.sync;

import java.util.ArrayList;

public interface ItemListProvider<ResourceItem> {
    ArrayList getItems();
}
