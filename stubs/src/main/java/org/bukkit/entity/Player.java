/* Stand-in for the Bukkit server API (stubs/, see README): a plain host for the plug-in, not the real product. */
package org.bukkit.entity;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import net.md_5.bungee.api.ChatMessageType;
import net.md_5.bungee.api.chat.BaseComponent;
import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Particle;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.PlayerInventory;

public class Player extends LivingEntity implements CommandSender {
    private final String name;
    private final UUID uuid;
    private boolean op;
    private final Set<String> permissions = new HashSet<>();
    private final List<String> messages = new ArrayList<>();
    private final PlayerInventory inventory = new PlayerInventory();
    private Inventory openInventory;
    private int foodLevel = 20;
    private float saturation = 5;
    private int level;

    public Player(String name, Location location) {
        super(EntityType.PLAYER, location);
        this.name = name;
        this.uuid = UUID.nameUUIDFromBytes(name.getBytes(StandardCharsets.UTF_8));
    }

    private void print(String line) { Bukkit.getServer().print("[" + name + "] " + line); }

    @Override public String getName() { return name; }
    public String getDisplayName() { return name; }
    public UUID getUniqueId() { return uuid; }
    public void setOp(boolean value) { op = value; }
    public void addPermission(String node) { permissions.add(node); }
    @Override public boolean hasPermission(String node) { return op || permissions.contains(node); }
    public List<String> getMessages() { return messages; }

    @Override public void sendMessage(String message) {
        messages.add(message);
        print(message);
    }

    /**
     * Only prints a line, tagged with the player's name, to the server log.
     */
    public void sendTitle(String title, String subtitle) { print("title: " + title + " | " + subtitle); }
    public void sendTitle(String title, String subtitle, int in, int stay, int out) { print("title: " + title + " | " + subtitle + " (" + in + "/" + stay + "/" + out + ")"); }
    public void spawnParticle(Particle p, Location l, int count) { print("particle " + p + " x" + count + " at " + l); }
    public PlayerInventory getInventory() { return inventory; }
    /**
     * Null when nothing is open, whereas Bukkit always returns a view, the player's own inventory
     * by default.
     */
    public Inventory getOpenInventory() { return openInventory; }
    public void openInventory(Inventory i) { openInventory = i; print("opens " + (i == null ? null : i.getName())); }
    /**
     * Clears the field without firing the close event that Bukkit raises.
     */
    public void closeInventory() { openInventory = null; }
    public int getFoodLevel() { return foodLevel; }
    public void setFoodLevel(int f) { foodLevel = f; }
    public float getSaturation() { return saturation; }
    public void setSaturation(float s) { saturation = s; }
    public int getLevel() { return level; }
    public void setLevel(int l) { level = l; }
    public Spigot spigot() { return new Spigot(); }

    public class Spigot {
        public void sendMessage(ChatMessageType type, BaseComponent... components) {
            print(type.name().toLowerCase() + ": " + BaseComponent.toLegacyText(components));
        }
    }
}
