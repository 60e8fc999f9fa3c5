/* Stand-in for the Bukkit server API (stubs/, see README): a plain host for the plug-in, not the real product. */
package org.bukkit.inventory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/** Slots hold stacks as they are set; a stack of amount 0 or less counts as empty. */
public class Inventory {
    private final ItemStack[] items;
    private final String title;

    public Inventory(int size, String title) { items = new ItemStack[size]; this.title = title; }
    public String getName() { return title; }
    public int getSize() { return items.length; }
    public ItemStack getItem(int slot) { return items[slot] == null || items[slot].getAmount() <= 0 ? null : items[slot]; }
    public void setItem(int slot, ItemStack item) { items[slot] = item; }
    public ItemStack[] getContents() { return items.clone(); }

    public ItemStack[] getStorageContents() {
        ItemStack[] s = new ItemStack[items.length];
        for (int i = 0; i < s.length; i++) {
            s[i] = getItem(i);
        }
        return s;
    }

    public void clear() {
        for (int i = 0; i < items.length; i++) {
            items[i] = null;
        }
    }

    /** Fills similar stacks up to 64, then empty slots; returns what did not fit, by argument index. */
    public HashMap<Integer, ItemStack> addItem(ItemStack... add) {
        HashMap<Integer, ItemStack> left = new HashMap<>();
        for (int a = 0; a < add.length; a++) {
            int rest = add[a].getAmount();
            for (int i = 0; i < items.length && rest > 0; i++) {
                ItemStack s = getItem(i);
                if (s != null && s.isSimilar(add[a]) && s.getAmount() < 64) {
                    int n = Math.min(rest, 64 - s.getAmount());
                    s.setAmount(s.getAmount() + n);
                    rest -= n;
                }
            }
            for (int i = 0; i < items.length && rest > 0; i++) {
                if (getItem(i) == null) {
                    items[i] = add[a].clone();
                    items[i].setAmount(Math.min(rest, 64));
                    rest -= items[i].getAmount();
                }
            }
            if (rest > 0) {
                ItemStack r = add[a].clone();
                r.setAmount(rest);
                left.put(a, r);
            }
        }
        return left;
    }

    @Override public String toString() {
        List<String> s = new ArrayList<>();
        for (int i = 0; i < items.length; i++) {
            if (getItem(i) != null) {
                s.add(i + "=" + items[i]);
            }
        }
        return s.toString();
    }
}
