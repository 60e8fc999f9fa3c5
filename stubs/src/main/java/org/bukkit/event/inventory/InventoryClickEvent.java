/* Stand-in for the Bukkit server API (stubs/, see README): a plain host for the plug-in, not the real product. */
package org.bukkit.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.event.CancellableEvent;
import org.bukkit.inventory.Inventory;

public class InventoryClickEvent extends CancellableEvent {
    private final Player who;
    private final Inventory inventory;
    private final Inventory clicked;
    private final int slot;

    public InventoryClickEvent(Player who, Inventory inventory, Inventory clicked, int slot) {
        this.who = who;
        this.inventory = inventory;
        this.clicked = clicked;
        this.slot = slot;
    }

    public Player getWhoClicked() { return who; }
    public Inventory getInventory() { return inventory; }
    public Inventory getClickedInventory() { return clicked; }
    public int getSlot() { return slot; }
}
