package it.dralerix.hopeeggs;

import it.dralerix.hopeeggs.core.ConfigureItem;
import it.dralerix.hopeeggs.core.ConfigureLanguage;
import it.dralerix.hopeeggs.core.ConfigureMob;
import it.dralerix.hopeeggs.core.FireworkDamage;
import it.dralerix.hopeeggs.core.ShopGUI;
import it.dralerix.hopeeggs.core.StandardGUI;

import java.io.File;
import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.event.HandlerList;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Plugin entry point. onEnable writes any missing default files and then builds and registers
 * every component through cLoad.
 */
public class HopeEggs extends JavaPlugin {

    private JavaPlugin pl;  //General Configuration
    
    private File cFile;      //File Configuration
    private FileConfiguration c;
    private File eggFile;
    private File shopFile;
    private File mobFile;
    private File ItemFolder;
    private File GUIFolder;
    
    
    @Override
    public void onEnable(){
        pl = this;//Initialize the pl.
        cFile = new File(pl.getDataFolder(), "config.yml");//Initialize the config.yml (inside a File).
        mobFile = new File(pl.getDataFolder(), "mobs.yml");//Initialize the mobs.yml (inside a File).
        eggFile = new File(pl.getDataFolder(), "egg.yml");//Initialize the egg.yml (inside a File).
        shopFile = new File(pl.getDataFolder(), "shop.yml");
        ItemFolder = new File(getDataFolder()+File.separator+"items"); //Initialize the folder that contains the item files
        GUIFolder = new File(getDataFolder()+File.separator+"GUI"); //Initialize the folder that contains the GUI.       
        
        cCreate();
        cLoad(false);
    }  
    
        @Override
        public void onDisable() {
        pl = null;
        
    }
        
    /**
     * saveResource overwrites, but it is only called when the target is missing, so existing files
     * are kept. Folder defaults are written only when the folder itself is absent, so an existing
     * empty folder gets none.
     */
    public void cCreate(){  //Create the default folders and files if they are absent.
        
         if (!pl.getDataFolder().exists()) {
         getDataFolder().mkdirs(); //if there's not the plugin directory create it
         }
         
        if (!GUIFolder.exists()) {
             GUIFolder.mkdirs();
             saveResource("GUI"+File.separator+"Example1.yml", true);
         }
         
         if (!ItemFolder.exists()) {
             ItemFolder.mkdirs();
             saveResource("items"+File.separator+"eggname.yml", true);
             saveResource("items"+File.separator+"mobequip.yml", true);
             saveResource("items"+File.separator+"GUIItems.yml", true);
         }
            
         if (!eggFile.exists()) { //if there's not the egg file
         saveResource("egg.yml", true); //save the default egg.yml (from the .jar)
         }
         
        if (!mobFile.exists()) { //if there's not the mobs file
         saveResource("mobs.yml", true); //save the default config inside the file mobs.yml (refering to the .jar)
        }
        
        if(!cFile.exists()){
            saveDefaultConfig();
        }
        
        if(!shopFile.exists()){
            saveResource("shop.yml", true); 
        }
    }
    
    /**
     * Every call builds new listener instances and registers them. With f true, the old listeners
     * are unregistered first so that old and new ones do not both fire.
     */
    public void cLoad(Boolean f){
        if(f){
        HandlerList.unregisterAll(pl);
        }
        
        c = new YamlConfiguration(); //New FileConfiguration

            try {
                c.load(cFile);
             } catch (IOException | InvalidConfigurationException ex) {
                 Logger.getLogger(HopeEggs.class.getName()).log(Level.SEVERE, null, ex);
             }
            // The language settings are read from config.yml, the same file as c.
            ConfigureLanguage cLanguage = new ConfigureLanguage(pl, cFile);
            cLanguage.parse();
            
            
            ConfigureItem cItem = new ConfigureItem(pl);
                for(File file : ItemFolder.listFiles()){
                    
                    cItem.ldFile(file);
                    
                    // parse returns messages for the file just loaded, and each one is logged.
                    for(String e : cItem.parse()){
                        pl.getLogger().info(e);
                    }
        }
            
            StandardGUI sGUI = new StandardGUI(pl, cItem);
            for(File file : GUIFolder.listFiles()){
                sGUI.ldFile(file);
                sGUI.parse();
            }
            
            ShopGUI shGUI = new ShopGUI(pl, shopFile, cItem, cLanguage);
            shGUI.parse();
            
            ConfigureMob cMob;
            
            // The flag given to ConfigureMob depends only on whether the server version string
            // contains "MC: 1.7" or "MC: 1.8", so that 1.17 or 1.18 do not match.
            if(Bukkit.getServer().getVersion().contains("MC: 1.7") || Bukkit.getServer().getVersion().contains("MC: 1.8")){
                cMob = new ConfigureMob(pl, mobFile, cItem, true);
            }else{
                cMob = new ConfigureMob(pl, mobFile, cItem, false);
            }
        cMob.parse();
            
        Egg egg = new Egg(pl, eggFile, cLanguage, cItem, cMob, sGUI);
        // Missing keys give antiSpam false and waitTime 0.
        egg.parse(c.getBoolean("antiSpam"), c.getInt("waitTime")); //Parse the egg ---- interior value : Parsing
        
        pl.getCommand("hopeeggs").setExecutor(new MainCommands(pl, this, cLanguage, cItem, egg, shGUI));
        
        
       CustomExplosive cc;
       
        // FireworkDamage is registered only when the version string contains "1.11".
        if(Bukkit.getServer().getVersion().contains("1.11")){
            pl.getServer().getPluginManager().registerEvents(new FireworkDamage(pl), pl);
            cc = new CustomExplosive(pl, true);
        }else{
            cc = new CustomExplosive(pl, false);
        }
        pl.getServer().getPluginManager().registerEvents(cc, pl);
        
        pl.getServer().getPluginManager().registerEvents(shGUI, pl);
        pl.getServer().getPluginManager().registerEvents(sGUI, pl);
        pl.getServer().getPluginManager().registerEvents(egg, pl); //Register the egg Listener
        pl.getServer().getPluginManager().registerEvents(cMob, pl); //Register the Mob Listener

    }
    
}
