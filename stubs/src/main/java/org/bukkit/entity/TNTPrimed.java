/* Stand-in for the Bukkit server API (stubs/, see README): a plain host for the plug-in, not the real product. */
package org.bukkit.entity;

import org.bukkit.Location;

public class TNTPrimed extends Entity {
    private int fuseTicks = 80;

    public TNTPrimed(Location location) { super(EntityType.PRIMED_TNT, location); }
    public int getFuseTicks() { return fuseTicks; }
    public void setFuseTicks(int t) { fuseTicks = t; }
}
