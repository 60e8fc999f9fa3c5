/* Stand-in for WorldGuard (stubs/, see README): named box regions in "world", not the real product. */
package com.sk89q.worldguard.protection.regions;

import org.bukkit.Location;

/** A box from one corner block to the other, both included. */
public class ProtectedRegion {
    private final String id;
    private final int[] min;
    private final int[] max;

    public ProtectedRegion(String id, int[] a, int[] b) {
        this.id = id;
        min = new int[] {Math.min(a[0], b[0]), Math.min(a[1], b[1]), Math.min(a[2], b[2])};
        max = new int[] {Math.max(a[0], b[0]), Math.max(a[1], b[1]), Math.max(a[2], b[2])};
    }

    public String getId() { return id; }

    public boolean contains(Location l) {
        int[] p = {l.getBlockX(), l.getBlockY(), l.getBlockZ()};
        for (int i = 0; i < 3; i++) {
            if (p[i] < min[i] || p[i] > max[i]) {
                return false;
            }
        }
        return true;
    }
}
