/*
 * Builds chest GUIs from YAML files and runs the configured actions when a player clicks one of
 * their slots. A file is loaded by the first constructor or by ldFile, and then parse turns it
 * into an inventory plus a slot-to-action-list map returned by ConfigureGUI.create. Both maps only
 * ever grow, so one instance can hold several GUIs by loading and parsing several files in turn.
 * The inventory is stored under the file's Tag. The actions are stored under the inventory title,
 * which is the key onClick uses to recognise its GUIs.
 */
package it.dralerix.hopeeggs.core;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.plugin.java.JavaPlugin;

public class StandardGUI extends ConfigureGUI implements Listener {

    JavaPlugin pl;
    ConfigureItem cItem;
    FileConfiguration c;

    /**
     * GUIs keyed by Tag, handed to every ConfigureAction; the action map beside it is keyed by
     * inventory title instead.
     */
    Map<String, Inventory> iMap;
    Map<String, Map<Integer, List<String>>> iList;
    Utils ut;

    private void newMaps() {
        this.iMap = new HashMap(); //Map con le gui
        this.iList = new HashMap(); //Doppia Map, ho tutti i pulsanti che hanno per un identificativo una Map così ogni gui ha i propri pulsanti
        this.ut = new Utils();
    }

    /**
     * A load failure is only logged, so a later parse reads an empty configuration.
     */
    public StandardGUI(File file, JavaPlugin pl, ConfigureItem cItem) {
        this.pl = pl;
        this.cItem = cItem;
        this.newMaps();
        this.c = new YamlConfiguration();
        try {
            this.c.load(file);
        } catch (IOException | InvalidConfigurationException ex) {
            Logger.getLogger(StandardGUI.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    public StandardGUI(JavaPlugin pl, ConfigureItem cItem) {
        this.pl = pl;
        this.cItem = cItem;
        this.newMaps();
        this.c = new YamlConfiguration();
    }

    /**
     * Replaces the source file so the next parse adds another GUI without clearing the ones
     * already built.
     */
    public void ldFile(File file) {
        try {
            this.c.load(file);
        } catch (IOException | InvalidConfigurationException ex) {
            Logger.getLogger(StandardGUI.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    @EventHandler(ignoreCancelled = true)
    public void onClick(InventoryClickEvent e) {
        Player p = (Player) e.getWhoClicked();

        // Matching is by title alone, so two files with the same Name share one entry and the
        // later parse wins.
        if (iList.containsKey(e.getInventory().getName())) {
            // Cancelling before the clicked-inventory check also blocks clicks in the player's own
            // inventory, such as shift-clicks that would move items into the GUI.
            e.setCancelled(true);
            if (!e.getInventory().equals(e.getClickedInventory())) { //In questo modo evito che uno shifting click mi crei problemi
                return;
            }
            ConfigureAction ac = new ConfigureAction(pl, p, p.getLocation(), iMap);
            // This is null for slots with no configured button, and those clicks do nothing beyond
            // the cancel.
            List<String> aList = iList.get(e.getInventory().getName()).get(e.getSlot());
            if (aList != null) {
                ac.getAction(aList, cItem);
            }

        }
    }

    public void parse() {
        // Size is Rows times 9, so Rows 3 gives a 27-slot chest.
        Inventory inventory = Bukkit.createInventory(null, c.getInt("Rows") * 9, ut.color(c.getString("Name")));
        HashMap<Integer, List<String>> ListAction = new HashMap(super.create(pl, c, inventory, cItem));
        iMap.put(c.getString("Tag"), inventory);
        iList.put(inventory.getName(), ListAction);
    }

    public Map<String, Inventory> getMap() {
        return this.iMap;
    }

}
