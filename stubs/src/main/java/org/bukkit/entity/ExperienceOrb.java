/* Stand-in for the Bukkit server API (stubs/, see README): a plain host for the plug-in, not the real product. */
package org.bukkit.entity;

import org.bukkit.Location;

public class ExperienceOrb extends Entity {
    private int experience;

    public ExperienceOrb(Location location) { super(EntityType.EXPERIENCE_ORB, location); }
    public int getExperience() { return experience; }
    public void setExperience(int e) { experience = e; }
}
