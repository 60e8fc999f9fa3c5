/* Stand-in for the Bukkit server API (stubs/, see README): a plain host for the plug-in, not the real product. */
package org.bukkit.block;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.entity.EntityType;
import org.bukkit.event.block.BlockDispenseEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class Block {
    private final World world;
    private final int x, y, z;
    private Material type = Material.AIR;
    BlockFace facing = BlockFace.NORTH;
    EntityType spawnedType = EntityType.PIG;
    final Inventory inventory = new Inventory(9, "Dispenser");

    public Block(World world, int x, int y, int z) { this.world = world; this.x = x; this.y = y; this.z = z; }
    public World getWorld() { return world; }
    public Location getLocation() { return new Location(world, x, y, z); }
    public Material getType() { return type; }
    public void setType(Material m) { type = m; }
    public boolean isEmpty() { return type == Material.AIR; }
    public boolean isLiquid() { return type == Material.WATER || type == Material.STATIONARY_WATER || type == Material.LAVA || type == Material.STATIONARY_LAVA; }

    /**
     * Gives one item of the block's own type, or nothing for air, liquids and spawners, while
     * Bukkit returns the type's real drops, so stone yields cobblestone there.
     */
    public Collection<ItemStack> getDrops() {
        List<ItemStack> drops = new ArrayList<>();
        if (!isEmpty() && !isLiquid() && type != Material.MOB_SPAWNER) {
            drops.add(new ItemStack(type));
        }
        return drops;
    }

    /**
     * The tool is ignored here, whereas Bukkit uses it to decide what drops.
     */
    public boolean breakNaturally(ItemStack tool) {
        for (ItemStack drop : getDrops()) {
            world.dropItem(getLocation(), drop);
        }
        boolean broke = !isEmpty();
        type = Material.AIR;
        return broke;
    }

    public BlockState getState() {
        if (type == Material.DISPENSER) {
            return new Dispenser(this);
        }
        return type == Material.MOB_SPAWNER ? new CreatureSpawner(this) : new BlockState(this);
    }

    /** Sets the facing of a dispenser or the spawned type of a spawner. */
    public void setExtra(String value) {
        if (type == Material.DISPENSER) {
            facing = BlockFace.valueOf(value);
        } else {
            spawnedType = EntityType.valueOf(value);
        }
    }

    /** The dispenser fires: one item leaves its first non-empty slot; a cancelled event puts it back, else it drops in front. */
    public void dispense() {
        for (int slot = 0; slot < inventory.getSize(); slot++) {
            ItemStack stack = inventory.getItem(slot);
            if (stack == null) {
                continue;
            }
            ItemStack one = stack.clone();
            one.setAmount(1);
            if (stack.getAmount() > 1) {
                stack.setAmount(stack.getAmount() - 1);
            } else {
                inventory.setItem(slot, null);
            }
            BlockDispenseEvent e = new BlockDispenseEvent(this, one);
            Bukkit.getPluginManager().callEvent(e);
            if (e.isCancelled()) {
                ItemStack now = inventory.getContents()[slot];
                if (now != null) {
                    now.setAmount(now.getAmount() + 1);
                } else {
                    inventory.setItem(slot, one);
                }
                Bukkit.getServer().print("dispense cancelled");
            } else {
                world.dropItem(getLocation().add(facing.getModX() + 0.5, facing.getModY(), facing.getModZ() + 0.5), e.getItem());
            }
            return;
        }
        Bukkit.getServer().print("dispenser is empty");
    }

    @Override public String toString() {
        String s = "block " + x + " " + y + " " + z + " " + type;
        if (type == Material.DISPENSER) {
            s += " facing " + facing + " holds " + inventory;
        }
        return type == Material.MOB_SPAWNER ? s + " of " + spawnedType : s;
    }
}
