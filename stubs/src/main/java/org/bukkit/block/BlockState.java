/* Stand-in for the Bukkit server API (stubs/, see README): a plain host for the plug-in, not the real product. */
package org.bukkit.block;

import org.bukkit.Material;
import org.bukkit.material.DirectionalContainer;
import org.bukkit.material.MaterialData;

public class BlockState {
    protected final Block block;

    public BlockState(Block block) { this.block = block; }

    public MaterialData getData() {
        return block.getType() == Material.DISPENSER ? new DirectionalContainer(block.getType(), block.facing) : new MaterialData(block.getType());
    }
}
