package it.dralerix.hopeeggs.core;

import net.md_5.bungee.api.ChatMessageType;
import net.md_5.bungee.api.chat.TextComponent;

import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Shows a text on a player's action bar, above the hotbar.
 */
public class ActionBar {

    private JavaPlugin plugin;

    public ActionBar(JavaPlugin plugin) {
        this.plugin = plugin;
    }

    public void sendActionBar(Player player, String text) {
        player.spigot().sendMessage(ChatMessageType.ACTION_BAR, TextComponent.fromLegacyText(text));
    }
}
