/* Stand-in for the Bukkit server API (stubs/, see README): a plain host for the plug-in, not the real product. */
package org.bukkit.entity;

import org.bukkit.Location;

public class Creeper extends LivingEntity {
    private boolean powered;

    public Creeper(Location location) { super(EntityType.CREEPER, location); }
    public boolean isPowered() { return powered; }
    public void setPowered(boolean p) { powered = p; }
}
