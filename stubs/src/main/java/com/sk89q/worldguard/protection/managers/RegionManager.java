/* Stand-in for WorldGuard (stubs/, see README): named box regions in "world", not the real product. */
package com.sk89q.worldguard.protection.managers;

import com.sk89q.worldguard.protection.ApplicableRegionSet;
import com.sk89q.worldguard.protection.regions.ProtectedRegion;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import org.bukkit.Location;

public class RegionManager {
    private final Map<String, ProtectedRegion> regions = new LinkedHashMap<>();

    public void addRegion(ProtectedRegion r) { regions.put(r.getId(), r); }

    /**
     * Regions come back in the order they were added, not sorted by priority as WorldGuard does.
     */
    public ApplicableRegionSet getApplicableRegions(Location l) {
        Set<ProtectedRegion> set = new LinkedHashSet<>();
        for (ProtectedRegion r : regions.values()) {
            if (r.contains(l)) {
                set.add(r);
            }
        }
        return new ApplicableRegionSet(set);
    }
}
