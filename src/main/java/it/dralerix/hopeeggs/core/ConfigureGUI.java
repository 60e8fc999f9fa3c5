/*
 * Fills an inventory from the GUI section of a configuration and returns a map from slot number to
 * that slot's action lines. Each subsection names an item and a list of slots; with no GUI
 * section, null is returned and the inventory is left untouched.
 */
package it.dralerix.hopeeggs.core;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;

class ConfigureGUI {
    Utils ut;

    private void newMaps () {
        ut = new Utils();        
    }
    
    public Map<Integer,List<String>> create(JavaPlugin p,FileConfiguration cGui,Inventory GUI,ConfigureItem cI) {
        if (!cGui.contains("GUI")) {
        return null;
        }
        newMaps();
        Map<Integer,List<String>> ret = new HashMap<>();
        ConfigurationSection gui = cGui.getConfigurationSection("GUI");
        for (String s:gui.getKeys(false)) {
         ConfigurationSection cs = gui.getConfigurationSection(s);   
            for (String sl:cs.getStringList("slot")) {
            ItemStack item = cI.getByName(cs.getString("item"));
                // An item name that does not resolve leaves the slot empty and gives it no
                // actions.
                if (item == null) {
                    continue;
                }
                // A slot entry a#b fills every slot from a to b inclusive, so 0#8 fills slots 0
                // through 8; when several entries cover one slot, the last one processed wins in
                // both the inventory and the map.
                if (sl.contains("#")) {
                    String[] ss = sl.split("#");
                for (int ins=Integer.parseInt(ss[0]);ins<=Integer.parseInt(ss[1]);ins++) {
                    GUI.setItem(ins, item);
                    ret.put(ins,cs.getStringList("action"));
                    }
                } else {
                    Integer i = Integer.parseInt(sl);
                    GUI.setItem(i,item);
                    ret.put(i,cs.getStringList("action"));
                }
            }            
        }
        return ret;
    }
}
