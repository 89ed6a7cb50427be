/*
 * Callbacks for an Item being clicked or changed, with an int giving the change type.
 */
package app.ui2;

public interface ItemActionListener {
    void onItemClick(Item item);
    void onItemChanged(Item item, int changeType);
}
