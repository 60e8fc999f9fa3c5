/*
 * Handles the plugin's main command by branching on the first argument: none or help, reload,
 * list, shop, get, give and giveall. Each branch checks its own permission node before doing any
 * work, but that check is wrapped in an instanceof Player test, so console senders skip it. The
 * item branches share one pattern: resolve a custom item by name through the item configuration,
 * read an optional all-digit amount that defaults to 1, set it on the stack and pass it to
 * Utils.giveItem with the receiver's location. Player-facing text comes from the language
 * configuration, looked up by message key.
 */
package it.dralerix.hopeeggs;

import it.dralerix.hopeeggs.core.ConfigureItem;
import it.dralerix.hopeeggs.core.ConfigureLanguage;
import it.dralerix.hopeeggs.core.ShopGUI;
import it.dralerix.hopeeggs.core.Utils;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.plugin.java.JavaPlugin;

public class MainCommands implements CommandExecutor {

    /**
     * Collaborators the constructor sets once and every command call then reads.
     */
    ConfigureLanguage cLanguage;
    ConfigureItem cItem;
    Egg egg;
    JavaPlugin plugin;
    ShopGUI shGUI;
    HopeEggs hopeEggs;

    /**
     * Main command
     * @param p : reference to main class
     * @param hE : reference the main class
     * @param cL : to send messages
     * @param cI : to get custom item from name
     * @param e : to get map of the eggs
     * @param shG : to get the shop GUI
     */
    public MainCommands(JavaPlugin p, HopeEggs hE, ConfigureLanguage cL, ConfigureItem cI, Egg e, ShopGUI shG) {
        plugin = p;
        egg = e;
        hopeEggs = hE;
        shGUI = shG;
        cLanguage = cL;
        cItem = cI;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] arg) {
        // A new Utils is built on each call; only the get, give and giveall branches use it.
        Utils utils = new Utils();

        // The empty-array test comes first so that none of the later arg[0] reads can index an
        // empty array.
        if (arg.length == 0 || arg[0].equalsIgnoreCase("help")) {
            if (sender instanceof Player) {
                if (!sender.hasPermission("hopeeggs.help")) {
                    cLanguage.sendMessage(sender, "noPermission");
                    // Returning false here, unlike the true returned by most denied branches,
                    // makes Bukkit also print the command's usage text.
                    return false;
                }              
            }
            sender.sendMessage(" ");
            
            //Send every help message
            cLanguage.sendMessage(sender, "getCommand");
            cLanguage.sendMessage(sender, "giveCommand");
            cLanguage.sendMessage(sender, "giveallCommand");
            cLanguage.sendMessage(sender, "shopCommand");
            cLanguage.sendMessage(sender, "listCommand");
            cLanguage.sendMessage(sender, "reloadCommand");

            return true;
        }

        //Reload Command
        if (arg[0].equalsIgnoreCase("reload")) {
            if (sender instanceof Player) {
                if (!sender.hasPermission("hopeeggs.reload")) {
                    cLanguage.sendMessage(sender, "noPermission");
                    return true;
                }              
            }
            // The reload confirmation is sent only after hopeEggs.cLoad(true) returns without
            // throwing.
            hopeEggs.cLoad(true);
            cLanguage.sendMessage(sender, "reload");
            return true;
        }

        //Item List Command
        if (arg[0].equalsIgnoreCase("list")) {
            if (sender instanceof Player) {
                    if (!sender.hasPermission("hopeeggs.list")) {
                    cLanguage.sendMessage(sender, "noPermission");
                        return false;
                    }                    
                }
            
            
            sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&7EggName-->ItemName"));
            // Prints one line per egg entry in the map's iteration order, with the egg key in dark
            // red and the mapped item name in dark green; an empty map prints only the header.
            for (String s : egg.getMap().keySet()) {
                sender.sendMessage(ChatColor.translateAlternateColorCodes('&',"&4"+s+"&7-->&2"+egg.getMap().get(s)));                
            }                
            return true;
        }

        //Shop GUI Command
        if (sender instanceof Player) {
            if (arg[0].equalsIgnoreCase("shop")) {
                if (!sender.hasPermission("hopeeggs.shop")) {
                    cLanguage.sendMessage(sender, "noPermission");
                    return true;
                }
                
                Player player = (Player) sender;
                player.openInventory(shGUI.getInventory());
               return true;
            }
        }
        
        //Get command, basically same as /give command
        if (arg[0].equalsIgnoreCase("get")) {
            // A player is required because the item goes into the sender's own inventory; the
            // refusal is written to the server log, not sent to the console sender.
            if (!(sender instanceof Player)) {
                plugin.getLogger().info("This command cannot be executed via console");
                return true;
            }
            if (!sender.hasPermission("hopeeggs.get")) {
                cLanguage.sendMessage(sender, "noPermission");
                return true;
            }
            Player player = (Player) sender;
            PlayerInventory inv = player.getInventory();
            
            
            // The item name is arg[1]; if only get is given, the usage line from the language file
            // is shown instead.
            if (arg.length < 2) {
                cLanguage.sendMessage(sender, "getCommand");
                return true;
            }
            
            ItemStack itemStack = cItem.getByName(arg[1]);
            if (itemStack == null) {
                cLanguage.sendMessage(sender, "wrongItem");
                return true;
            }

            Integer amount = 1;
            // An amount is read only when exactly three arguments are given, so any extra argument
            // leaves it at 1. The digit scan rejects signs and letters such as -5 or 3x, and
            // parseInt still catches all-digit values above Integer.MAX_VALUE such as 99999999999.
            if (arg.length == 3) {
                char[] charArray = arg[2].toCharArray();
                for (Character c:charArray) {
                   if (!Character.isDigit(c)) {
                cLanguage.sendMessage(sender, "notNumber");
                       return true;
                       }
                }                    
                try {
                    amount = Integer.parseInt(arg[2]);
                } catch (NumberFormatException ex) {
                    cLanguage.sendMessage(sender, "notNumber");
                    return true;
                }
            }
            itemStack.setAmount(amount);
            // When giveItem returns false the player gets itemOnGround; either way the command
            // counts as handled.
            if (!utils.giveItem(inv, itemStack, player.getLocation())) {
                cLanguage.sendMessage(sender, "itemOnGround");
            return true;
            }
            return true;
        }
        
        //Give command, gives the item to the specified player
        if (arg[0].equalsIgnoreCase("give")) {
            if (sender instanceof Player) {
                if (!sender.hasPermission("hopeeggs.give")) {
                    cLanguage.sendMessage(sender, "noPermission");
                    return true;
                }
            }

            if (arg.length < 3) {
                cLanguage.sendMessage(sender, "giveCommand");
                return true;
            }

            // Finds the target by an exact, case-sensitive match against online player names, so a
            // partial or differently cased name gives playerNotOnline.
            Player player = null;
            for (Player pl : Bukkit.getOnlinePlayers()) {
                if (pl.getName().equals(arg[2])) {
                    player = Bukkit.getPlayer(arg[2]);
                    break;
                }
            }
            if (player == null) {
                cLanguage.sendMessage(sender, "playerNotOnline");
                return true;
            }

            // The player is resolved before the item, so when both are wrong the sender sees
            // playerNotOnline rather than wrongItem.
            ItemStack itemStack = cItem.getByName(arg[1]);
            if (itemStack == null) {
                cLanguage.sendMessage(sender, "wrongItem");
                return true;
            }

            Integer amount = 1;
            // The amount is the fourth argument, as in give <item> <player> <amount>, and it is
            // read only when exactly four arguments are given.
            if (arg.length == 4) {
                char[] charArray = arg[3].toCharArray();
                for (Character c:charArray) {
                   if (!Character.isDigit(c)) {
                cLanguage.sendMessage(sender, "notNumber");
                       return true;
                       }
                }                    
                try {
                    amount = Integer.parseInt(arg[3]);
                } catch (NumberFormatException ex) {
                    cLanguage.sendMessage(sender, "notNumber");
                    return true;
                }
            }
            itemStack.setAmount(amount);
            // Feedback goes to the receiving player, not the sender: whenItemReceived with
            // %amount% filled in and %item% set to the stack's display name if it has one,
            // otherwise its material name, e.g. DIAMOND.
            if (utils.giveItem(player.getInventory(), itemStack, player.getLocation())) {
                String readMSG = cLanguage.getString("whenItemReceived").replace("%amount%", amount.toString());
                if (itemStack.hasItemMeta() && itemStack.getItemMeta().hasDisplayName()) {
                    readMSG = readMSG.replace("%item%", itemStack.getItemMeta().getDisplayName());                    
                } else {
                    readMSG = readMSG.replace("%item%", itemStack.getType().toString());
                }
                player.sendMessage(readMSG);                
            } else {
                cLanguage.sendMessage(player, "itemOnGround");
            }
            return true;            
        }
        
        /*Gives item to every player, same as /give command*/
        if (arg[0].equalsIgnoreCase("giveall")) {
            if (sender instanceof Player) {
                if (!sender.hasPermission("hopeeggs.giveall")) {
                    cLanguage.sendMessage(sender, "noPermission");
                    return true;
                }
            }

            if (arg.length < 2) {
                cLanguage.sendMessage(sender, "giveallCommand");
                return true;
            }

            ItemStack itemStack = cItem.getByName(arg[1]);
            if (itemStack == null) {
                cLanguage.sendMessage(sender, "wrongItem");
                return true;
            }

            Integer amount = 1;
            if (arg.length == 3) {
                char[] charArray = arg[2].toCharArray();
                for (Character c:charArray) {
                   if (!Character.isDigit(c)) {
                cLanguage.sendMessage(sender, "notNumber");
                       return true;
                       }
                }                    
                try {
                    amount = Integer.parseInt(arg[2]);
                } catch (NumberFormatException ex) {
                    cLanguage.sendMessage(sender, "notNumber");
                    return true;
                }
            }
            itemStack.setAmount(amount);
            // The same ItemStack instance, with the same amount, is passed to each online player
            // in turn, and each player gets their own confirmation or itemOnGround notice; if
            // nobody is online, nothing is sent.
            for (Player player : Bukkit.getOnlinePlayers()) {
                if (utils.giveItem(player.getInventory(), itemStack, player.getLocation())) {
                    String readMSG = cLanguage.getString("whenItemReceived").replace("%amount%", amount.toString());
                    if (itemStack.hasItemMeta() && itemStack.getItemMeta().hasDisplayName()) {
                        readMSG = readMSG.replace("%item%", itemStack.getItemMeta().getDisplayName());
                } else {
                        readMSG = readMSG.replace("%item%", itemStack.getType().toString());
                    }
                    player.sendMessage(readMSG);                   
                } else {
                cLanguage.sendMessage(player, "itemOnGround");                    
                }
            }
            return true;
        }
        // Any first argument not matched above, including shop from the console, ends here with
        // false.
        return false;
    }

    /*
     * Can be used to string replace the player and the world name
     */
    
    public String stringReplace(String s, Player player) {
        // An empty string returns at once without reading the player. Otherwise %world% becomes
        // the player's current world name and %player% becomes the display name rather than the
        // account name.
        if (s.isEmpty()) {
            return "";
        }
        return s.replace("%world%", player.getLocation().getWorld().getName()).replace("%player%", player.getDisplayName());
    }
}
