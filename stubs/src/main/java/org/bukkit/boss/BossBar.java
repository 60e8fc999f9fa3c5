/* Stand-in for the Bukkit server API (stubs/, see README): a plain host for the plug-in, not the real product. */
package org.bukkit.boss;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class BossBar {
    private final String title;
    private final BarColor color;

    public BossBar(String title, BarColor color) { this.title = title; this.color = color; }
    public void addPlayer(Player p) { Bukkit.getServer().print("[" + p.getName() + "] bossbar shown: " + title + " (" + color + ")"); }
    public void removePlayer(Player p) { Bukkit.getServer().print("[" + p.getName() + "] bossbar removed: " + title); }
}
