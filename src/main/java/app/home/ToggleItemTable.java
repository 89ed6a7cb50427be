/*
 * Builds a numbered table of items split into groups. Ids come from two counters in call order,
 * and each item maps to a value and to its group. Each group records its first item id, and
 * single-item groups also get a checked flag. Callers add groups one after another and then read
 * values back by item id.
 */
package app.home;

import java.util.HashMap;

public final class ToggleItemTable {
    public final int defaultValue;
    public final HashMap<Integer, Boolean> groupChecked;
    public final HashMap<Integer, Integer> groupFirstItem;
    public int groupId;
    public final HashMap<Integer, Integer> itemGroups;
    public int itemId;
    public final HashMap<Integer, Integer> itemValues;

    /**
     * The value given here is stored in every item added through addGroup; items added through
     * addSingleItem always get 1 instead.
     */
    public ToggleItemTable(int i) {
        this.defaultValue = i;
        this.itemValues = new HashMap();
        this.itemGroups = new HashMap();
        this.groupChecked = new HashMap();
        this.groupFirstItem = new HashMap();
    }

    /**
     * Adds a one-item group whose item value is 1 and marks that group checked. For example, from
     * itemId 3 and groupId 1, item 3 lands in group 1 and the counters move to 4 and 2.
     */
    public final void addSingleItem() {
        this.itemValues.put(Integer.valueOf(this.itemId), Integer.valueOf(1));
        this.itemGroups.put(Integer.valueOf(this.itemId), Integer.valueOf(this.groupId));
        this.groupFirstItem.put(Integer.valueOf(this.groupId), Integer.valueOf(this.itemId));
        this.groupChecked.put(Integer.valueOf(this.groupId), Boolean.valueOf(true));
        this.groupId++;
        this.itemId++;
    }

    /**
     * Adds i items with consecutive ids, all set to defaultValue, under one new group.
     * groupFirstItem is written before the loop so it holds the id the first item is about to get.
     * With i of 0 the group still takes an id, and its first-item entry names the id the next
     * added item will receive.
     */
    public final void addGroup(int i) {
        this.groupFirstItem.put(Integer.valueOf(this.groupId), Integer.valueOf(this.itemId));
        for (int i2 = 0; i2 < i; i2++) {
            this.itemValues.put(Integer.valueOf(this.itemId), Integer.valueOf(this.defaultValue));
            this.itemGroups.put(Integer.valueOf(this.itemId), Integer.valueOf(this.groupId));
            this.itemId++;
        }
        this.groupId++;
    }

    /**
     * Ids that were never added fall back to 1, the same value single items get.
     */
    public final int getItemValue(int i) {
        Integer num = (Integer) this.itemValues.get(Integer.valueOf(i));
        return num == null ? 1 : num.intValue();
    }
}
