/* Stand-in for the Bukkit server API (stubs/, see README): a plain host for the plug-in, not the real product. */
package org.bukkit.block;

import org.bukkit.inventory.Inventory;

public class Dispenser extends BlockState {
    public Dispenser(Block block) { super(block); }
    public Inventory getInventory() { return block.inventory; }
}
