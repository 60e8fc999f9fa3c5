/*
 * Builds a chest-style shop inventory from a YAML file and sells the configured items through the
 * Vault economy. parse creates the inventory, places items from ConfigureItem in the listed slots
 * and records, for priced entries only, which slot sells which entry and at what price. The click
 * handler uses those slot and price maps to check funds and inventory space, give the item, send a
 * ConfigureLanguage message and withdraw the money. parse must run before clicks are handled,
 * because the inventory and slot map are created there.
 */
package it.dralerix.hopeeggs.core;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.plugin.java.JavaPlugin;

public class ShopGUI extends ConfigureGUI implements Listener{
    
    JavaPlugin pl;
    ConfigureItem cItem;
    ConfigureLanguage cLanguage;

    FileConfiguration c;

    /**
     * Entry name to the item actually handed to buyers; it comes from a fresh getByName call, so
     * it lacks the price lore shown in the shop.
     */
    Map<String, ItemStack> Item;
    Map<String, Double> Money;

    String moneyLore;

    /**
     * Inventory slot to entry name, filled only for entries that have a price, so clicks on
     * unpriced slots do nothing.
     */
    Map<Integer, String> cSlot;

    Inventory i;

    Utils ut;

    public ShopGUI(JavaPlugin pl, File file, ConfigureItem cItem,ConfigureLanguage cLanguage) {
        this.pl = pl;
        this.cItem = cItem;
        this.cLanguage = cLanguage;

        setupEconomy();

        c = new YamlConfiguration();
        try {
            c.load(file);
        } catch (IOException | InvalidConfigurationException ex) {
            Logger.getLogger(ShopGUI.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    @EventHandler(ignoreCancelled = true)
    private void onClick(InventoryClickEvent e){
        Player p = (Player)e.getWhoClicked();

        // Any click made while the shop is the top inventory is cancelled, including clicks in the
        // player's own inventory, but only clicks inside the shop can buy.
        if(e.getInventory().equals(i) && e.getClickedInventory() != null){
            e.setCancelled(true);
            if(e.getInventory().equals(e.getClickedInventory())){
                if(cSlot.containsKey(e.getSlot())){
                    String name = cSlot.get(e.getSlot());

                    Inventory pInv = p.getInventory();

                    // Order is funds check, room check (which gives the item), message, withdraw. The
                    // message reads the balance before withdrawal, so %balance% shows the pre-purchase amount.
                    if(!eco.has(p, Money.get(name))){
                        String message = cLanguage.getString("notEnoughMoney").replace("%balance%", Double.toString(eco.getBalance(p))).replace("%money%", Money.get(name).toString());
                        p.sendMessage(message);
                        return;
                    }
                    // addOnlyItem returning false means the item does not fit in the inventory
                    if(!ut.addOnlyItem(pInv,Item.get(name))){
                        cLanguage.sendMessage(p, "inventoryFull");
                        return;
                    }
                    
                    String message = cLanguage.getString("onBuy").replace("%balance%", Double.toString(eco.getBalance(p))).replace("%money%", Money.get(name).toString());
                    
                    p.sendMessage(message);
                    eco.withdrawPlayer(p,Money.get(name));
                }
            }
        }

    }

    private void newMaps(){
        moneyLore = new String();
        cSlot = new HashMap<>();

        Item = new HashMap<>();
        Money = new HashMap<>();

        ut = new Utils();
    }

    public void parse(){
        newMaps();

        // "Rows" times 9 gives the size, e.g. 3 rows make 27 slots; this runs before the "GUI"
        // check, so the inventory exists even when nothing is listed.
        i = Bukkit.createInventory(null, (c.getInt("Rows")*9), ut.color(c.getString("Name")));

        if(!c.contains("GUI"))
            return;

        ConfigurationSection GUIPath = c.getConfigurationSection("GUI");
        for(String name: GUIPath.getKeys(false)){
            ConfigurationSection nPath = GUIPath.getConfigurationSection(name);

            ItemStack item = cItem.getByName(nPath.getString("item"));
            // Entries naming an unknown item are skipped entirely and occupy no slot.
            if(item == null)
                continue;

            if(nPath.contains("price")){
                ItemMeta meta = item.getItemMeta();

                Item.put(name, cItem.getByName(nPath.getString("item")));
                Money.put(name, nPath.getDouble("price"));

                // "%money%" in "priceLine" is replaced with the price text exactly as written in
                // the config.
                moneyLore = ChatColor.translateAlternateColorCodes('&', c.getString("priceLine").replace("%money%", nPath.getString("price")));

                List<String> lore = new ArrayList<>();
                lore.add(moneyLore);

                // The price line is appended after any existing lore, or used as the only lore
                // line.
                if(item.hasItemMeta() && item.getItemMeta().hasLore()){
                    lore = item.getItemMeta().getLore();
                    lore.add(moneyLore);

                    meta.setLore(lore);
                }
                else
                    meta.setLore(lore);

                item.setItemMeta(meta);
            }

            for(String slot : nPath.getStringList("slot")){
                if(slot.contains("#")){
                    // "a#b" is an inclusive range, e.g. "3#5" fills slots 3, 4 and 5 with the same
                    // item.
                    for(Integer j = Integer.parseInt(slot.split("#")[0]); j <= Integer.parseInt(slot.split("#")[1]); j++){
                        if(nPath.contains("price")){
                            cSlot.put(j, name);

                        }
                        i.setItem(j, item);
                    }
                }else{
                    if(nPath.contains("price")){
                        cSlot.put(Integer.parseInt(slot), name);

                    }
                    i.setItem(Integer.parseInt(slot), item);
                }
            }
        }

    }

    private Economy eco = null;
    /**
     * eco stays null when no Economy provider is registered.
     */
    private boolean setupEconomy() {
        RegisteredServiceProvider<Economy> economyProvider = Bukkit.getServer().getServicesManager().getRegistration(Economy.class);
        if (economyProvider != null) {
            eco = economyProvider.getProvider();
        }
 
        return (eco != null);
    }
    
    public Inventory getInventory(){
        return i;
    }
}
