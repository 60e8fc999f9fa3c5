/* Stand-in for the Bukkit server API (stubs/, see README): a plain host for the plug-in, not the real product. */
package org.bukkit.scheduler;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;

/** Runs on the server's ticks: nothing runs until the server ticks. */
public abstract class BukkitRunnable implements Runnable {
    private boolean cancelled;

    public void runTaskLater(Plugin plugin, long delay) { Bukkit.getServer().schedule(this, delay, -1); }
    public void runTaskTimer(Plugin plugin, long delay, long period) { Bukkit.getServer().schedule(this, delay, period); }
    public void cancel() { cancelled = true; }
    public boolean isCancelled() { return cancelled; }
}
