/*
 * Loads the "Language" section of a YAML file into a map of message keys to colour-translated text
 * and sends those messages to command senders. parse must run before getString or sendMessage
 * return real text; until then every lookup gives the fallback string.
 */
package it.dralerix.hopeeggs.core;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class ConfigureLanguage {
    
    JavaPlugin pl;
    FileConfiguration config;
    
    Map<String, String> language = new HashMap<>();
    
    public ConfigureLanguage(JavaPlugin pl, File file){
        this.pl = pl;
        try{
            config = new YamlConfiguration();
            config.load(file);
        } catch (IOException | InvalidConfigurationException ex) {
            Logger.getLogger(ConfigureLanguage.class.getName()).log(Level.SEVERE, null, ex);
        }
    }
    
    /**
     * Returns an empty string on success or an error message when the section is missing;
     * re-parsing overwrites keys in the existing map without removing old ones.
     */
    public String parse(){
        if(!config.contains("Language")){
            return "Config does not contain Language section!";
        }
        
        ConfigurationSection languagePath = config.getConfigurationSection("Language");
        
        for(String string: languagePath.getKeys(false)){
            language.put(string, color(languagePath.getString(string)));
        }
        
        return new String();
    }
    
    /**
     * Players receive coloured text, the console receives it with colours stripped, and any other
     * kind of sender receives nothing.
     */
    public void sendMessage(CommandSender cs, String value){
        if(cs instanceof Player){
            cs.sendMessage(getString(value));
        }
        else if(cs instanceof ConsoleCommandSender){
            cs.sendMessage(ChatColor.stripColor(getString(value)));
        }
    }
    
    public String getString(String value){
        return language.getOrDefault(value, "Value not in the config!");
    }
    
    /**
     * Turns "&" colour codes into section-sign codes, e.g. "&cHi" becomes red "Hi".
     */
    public String color(String string){
        return ChatColor.translateAlternateColorCodes('&', string);
    }
}
