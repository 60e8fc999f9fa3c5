/* Stand-in for the Bukkit server API (stubs/, see README): a plain host for the plug-in, not the real product. */
package org.bukkit.block;

import org.bukkit.entity.EntityType;

public class CreatureSpawner extends BlockState {
    public CreatureSpawner(Block block) { super(block); }
    public EntityType getSpawnedType() { return block.spawnedType; }
}
