/* Stand-in for WorldGuard (stubs/, see README): named box regions in "world", not the real product. */
package com.sk89q.worldguard.bukkit;

import com.sk89q.worldguard.protection.managers.RegionManager;
import java.util.HashMap;
import java.util.Map;
import org.bukkit.World;
import org.bukkit.plugin.java.JavaPlugin;

public class WorldGuardPlugin extends JavaPlugin {
    private final Map<String, RegionManager> managers = new HashMap<>();

    public RegionManager getRegionManager(World world) { return managers.computeIfAbsent(world.getName(), k -> new RegionManager()); }
}
