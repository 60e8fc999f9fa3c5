/* Stand-in for the Bukkit server API (stubs/, see README): a plain host for the plug-in, not the real product. */
package org.bukkit.material;

import org.bukkit.Material;
import org.bukkit.block.BlockFace;

public class DirectionalContainer extends MaterialData {
    private final BlockFace facing;

    public DirectionalContainer(Material type, BlockFace facing) { super(type); this.facing = facing; }
    public BlockFace getFacing() { return facing; }
}
