/* Stand-in for the Bukkit server API (stubs/, see README): a plain host for the plug-in, not the real product. */
package org.bukkit.inventory.meta;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumSet;
import java.util.List;
import java.util.Set;
import org.bukkit.inventory.ItemFlag;

/**
 * Holds name, lore, flags and unbreakable as a plain class, where Bukkit's ItemMeta is an
 * interface whose objects come from the server's item factory.
 */
public class ItemMeta implements Cloneable {
    private String displayName;
    private List<String> lore;
    private Set<ItemFlag> flags = EnumSet.noneOf(ItemFlag.class);
    private boolean unbreakable;

    public boolean hasDisplayName() { return displayName != null && !displayName.isEmpty(); }
    public String getDisplayName() { return displayName; }
    public void setDisplayName(String name) { displayName = name; }
    public boolean hasLore() { return lore != null && !lore.isEmpty(); }
    public List<String> getLore() { return lore == null ? null : new ArrayList<>(lore); }
    public void setLore(List<String> l) { lore = l == null ? null : new ArrayList<>(l); }
    public void addItemFlags(ItemFlag... f) { flags.addAll(Arrays.asList(f)); }
    public void setUnbreakable(boolean u) { unbreakable = u; }
    public Spigot spigot() { return new Spigot(); }

    /** What the meta holds, for isSimilar. */
    protected List<Object> key() { return new ArrayList<>(Arrays.asList(hasDisplayName() ? displayName : null, hasLore() ? lore : null, flags, unbreakable)); }
    @Override public boolean equals(Object o) { return o instanceof ItemMeta && key().equals(((ItemMeta) o).key()); }
    @Override public int hashCode() { return key().hashCode(); }

    @Override public ItemMeta clone() {
        try {
            ItemMeta m = (ItemMeta) super.clone();
            m.flags = EnumSet.copyOf(flags);
            m.setLore(lore);
            return m;
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }

    public class Spigot {
        public void setUnbreakable(boolean u) { unbreakable = u; }
    }
}
