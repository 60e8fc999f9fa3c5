/*
 * Inventory and text helpers: giving items with or without dropping the overflow, counting free
 * storage slots, and turning '&' colour codes into chat colours.
 */
package it.dralerix.hopeeggs.core;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class Utils {

    /**
     * Whatever addItem could not place is dropped at location, so false means part of the item is
     * on the ground.
     */
    public Boolean giveItem(Inventory inventory, ItemStack item, Location location) { //Return TRUE if all ok, if the item drop it return FALSE
        // A clone is passed so addItem never changes the caller's stack.
        HashMap<Integer, ItemStack> notFit = inventory.addItem(item.clone());
        if (!notFit.values().isEmpty()) {
            for (ItemStack drop : notFit.values()) {
                location.getWorld().dropItem(location, drop);
            }
            return false;
        } else {
            return true;
        }
    }

    /**
     * Any part that fits stays in the inventory even when false is returned, and the rest is
     * discarded.
     */
    public Boolean addOnlyItem(Inventory inventory, ItemStack item) { ///Return TRUE if the item fit in the inventory, if not return FALSE
        HashMap<Integer, ItemStack> notFit = inventory.addItem(item.clone());
        if (notFit.values().isEmpty()) {
            return true;
        } else {
            return false;
        }
    }

    public Integer emptySlot(Inventory inventory) {
        Integer amount = 0;
        // Only storage contents are scanned, so armour and off-hand slots are never counted.
        for (ItemStack item : inventory.getStorageContents()) {
            if (item == null) {
                amount++;
            }
        }
        return amount;
    }

    public String color(Object value) {
        // Anything that is not a String, null included, yields null, while "&aHi" becomes green
        // "Hi".
        return value instanceof String ? ChatColor.translateAlternateColorCodes('&', (String) value) : null;
    }

    public List<String> colorList(List<String> list) {
        List<String> returnList = new ArrayList<>();
        for (String string : list) {
            // A null element produces a null entry, so the output list always keeps the input's
            // size.
            returnList.add(this.color(string));
        }
        return returnList;
    }

}
