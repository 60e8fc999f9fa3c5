/*
 * Runs configured action lines for one player at one location. A constructor stores the context,
 * looks up a Vault economy provider and builds a placeholder table. getAction then walks lines
 * shaped like [NAME] value, [NAME:chance] value or [NAME:chance(group)] value: it substitutes
 * placeholders, applies the optional random roll and dispatches on ActionEnum. Values with several
 * parts are split on '#', and firework values also on '-'. The GUI and EXAMPLEGUI actions use the
 * inventories passed to the longer constructors.
 */
package it.dralerix.hopeeggs.core;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.Bukkit;
import org.bukkit.FireworkEffect;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Particle;
import org.bukkit.Sound;
import org.bukkit.attribute.Attribute;
import org.bukkit.boss.BarColor;
import org.bukkit.boss.BarFlag;
import org.bukkit.boss.BarStyle;
import org.bukkit.boss.BossBar;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.ExperienceOrb;
import org.bukkit.entity.Firework;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.scheduler.BukkitRunnable;

public class ConfigureAction {

    private JavaPlugin plugin;
    private Player player;
    /**
     * Where orbs, fireworks, lightning, sounds and particles appear, and the source of the %world%
     * and coordinate placeholders; it can differ from the player's own position, which GIVE and
     * ITEM use instead.
     */
    private Location location;
    /**
     * Named inventories for the GUI action, keyed by the text that follows [GUI].
     */
    private Map<String, Inventory> GUI;
    /**
     * Maps each placeholder token to its replacement text; variableParse fills it.
     */
    private Map<String, String> replace;
    private Inventory mExample;
    /**
     * Constructors that take no amount leave this at 1, so %amount% then becomes 1.
     */
    private Integer amount = 1;
    private Utils ut;
    private ActionBar ab;

    /**
     * Names accepted inside the brackets; they must match a constant exactly, e.g. MESSAGE, not
     * message.
     */
    enum ActionEnum {

        GIVE, ITEM, PLAYERCOMMAND, CONSOLECOMMAND, BROADCAST,
        ACTIONBAR, FIREWORK, EXP, LEVEL, BOSSBAR, TITLE, MESSAGE, EXAMPLEGUI, GUI,
        CLOSEGUI, SOUND, LIGHTNING, PARTICLE, POTION, MONEY, TAKEMONEY, HEALTH, HUNGER
    }

    public ConfigureAction(JavaPlugin plugin, Player player, Location loc,
            Map<String, Inventory> GUIToLoad, Inventory example, Integer amount) {//Main constructor
        this.plugin = plugin;
        this.player = player;
        this.amount = amount;
        this.location = loc;
        // Copies the caller's map, so later additions or removals there do not change which GUIs
        // this instance can open; the Inventory objects themselves are shared.
        this.GUI = new HashMap<>(GUIToLoad);
        this.mExample = example;
        // Every constructor runs the economy lookup and then variableParse, which creates the
        // Utils, ActionBar and placeholder map that getAction uses.
        setupEconomy();
        variableParse();
    }

    public ConfigureAction(JavaPlugin plugin, Player player, Location loc,
            Map<String, Inventory> GUIToLoad, Inventory example) {//Constructor
        this.plugin = plugin;
        this.player = player;
        this.location = loc;
        this.GUI = new HashMap<>(GUIToLoad);
        this.mExample = example;
        setupEconomy();
        variableParse();
    }

    public ConfigureAction(JavaPlugin plugin, Player player, Location loc,
            Map<String, Inventory> GUIToLoad) {//Constructor
        this.plugin = plugin;
        this.player = player;
        this.location = loc;
        this.GUI = new HashMap<>(GUIToLoad);
        setupEconomy();
        variableParse();
    }

    public ConfigureAction(JavaPlugin plugin, Player player, Location loc) {//Constructor
        this.plugin = plugin;
        this.player = player;
        this.location = loc;
        setupEconomy();
        variableParse();
    }

    /**
     * Runs the lines of give in list order; a line whose roll fails is skipped and the rest still
     * run. A missing bracket, an unknown action name or a non-numeric number throws, which stops
     * all remaining lines. id counts the rolls made so far, and chanceGroup keeps one roll per
     * group name for the length of this call.
     */
    public void getAction(List<String> give, ConfigureItem cItem) {
        Integer id = 0;
        HashMap<String, Double> chanceGroup = new HashMap<>();

        for (String line : give) {
            //If string contains %
            if (line.contains("%")) {
                for (String replaceStr : replace.keySet()) {
                    line = line.replace(replaceStr, replace.get(replaceStr));
                }
            }
            //Get name and action 
            String name = line.substring(line.indexOf("[") + 1, line.indexOf("]"));

            //A name like NAME:chance rolls its own random value to decide if the action is executed.
            //A name like NAME:chance(group) rolls once per group, and every action of the same group
            //compares its chance with that shared value
            
            if (name.contains(":")) {
                // For [ITEM:30(rare)] the text after ':' is 30(rare); the group becomes rare, and
                // the chance 30 is read from between the first ':' and the first '(' of the whole
                // line.
                String group = name.substring(name.indexOf(":") + 1);
                if (group.contains("(") && group.contains(")")) {
                    group = group.substring(group.indexOf("(") + 1, group.indexOf(")"));
                    Double chance = Double.parseDouble(line.substring(line.indexOf(":") + 1, line.indexOf("(")));
                    // The first action of a group rolls a value from 0 up to under 101 and stores
                    // it. Every action in that group runs only when the stored roll is below its
                    // own chance.
                    if (!chanceGroup.containsKey(group)) {
                        // Each seed adds id*5 to the current time, so rolls made in the same
                        // millisecond still get different seeds. Example: a group roll of 42.7
                        // lets a later [MESSAGE:50(a)] run but skips [ITEM:30(a)].
                        Chances result = new Chances((System.currentTimeMillis()) + (id++ * 5));
                        Double successChance = result.getDoubleValue();
                        chanceGroup.put(group, successChance);
                        if (successChance >= chance) {
                            continue;
                        }
                    } else {
                        if (chanceGroup.get(group) >= chance) {
                            continue;
                        }
                    }
                } else {
                    // An ungrouped chance rolls on its own: [MESSAGE:25] runs when a fresh value
                    // from 0 up to under 101 falls below 25, about 25 times in 101.
                    Chances result = new Chances((System.currentTimeMillis()) + (id++ * 5));
                    Double chance = Double.parseDouble(name.substring(name.indexOf(":") + 1));
                    if (!result.getChanceDouble(chance)) {
                        continue;
                    }
                }
                // Removes the :chance part so only the bare action name reaches the enum lookup.
                name = (name.substring(0, name.indexOf(":")));
            }

            // The value starts two characters after ']', skipping one separator character. For
            // [MESSAGE] &aHi the value is &aHi; for [CLOSEGUI] only ']' remains, so the value is
            // empty.
            String value = line.substring(line.indexOf("]")).length() > 1 ? line.substring(line.indexOf("]") + 2) : new String();

            //Check if the action name exist
            ActionEnum aEnum = ActionEnum.valueOf(name);
            switch (aEnum) {
                case GIVE:
                    // GIVE takes MATERIAL#amount with a vanilla material name; DIAMOND#3 passes
                    // three diamonds to giveItem with the player's own location.
                    ItemStack itemStack = new ItemStack(Material.getMaterial(value.substring(0, value.indexOf("#"))),
                            Integer.parseInt(value.substring(value.indexOf("#") + 1)));
                    ut.giveItem(player.getInventory(), itemStack, player.getLocation());
                    break;
                // ITEM takes name#amount, where name is looked up in the custom item configuration
                // rather than as a material.
                case ITEM:
                    //Search the custom item based on the name
                    ItemStack cItemStack = cItem.getByName(value.substring(0, value.indexOf("#")));
                    //Set the amount, only for custom item
                    cItemStack.setAmount(Integer.parseInt(value.substring(value.indexOf("#") + 1)));
                    ut.giveItem(player.getInventory(), cItemStack, player.getLocation());
                    break;
                case EXP:
                    // Spawns a single orb at location that carries the whole value as experience,
                    // instead of adding the experience to the player directly.
                    ExperienceOrb exp = (ExperienceOrb) location.getWorld().spawnEntity(location, EntityType.EXPERIENCE_ORB);
                    exp.setExperience(Integer.parseInt(value));
                    break;
                case LEVEL:
                    // Adds to the current level, so a negative value lowers it.
                    player.setLevel(player.getLevel() + Integer.parseInt(value));
                    break;
                case PLAYERCOMMAND:
                    // PLAYERCOMMAND runs the value with the player as sender, so the player's own
                    // permissions apply; CONSOLECOMMAND below runs it as the console.
                    Bukkit.dispatchCommand(player, value);
                    break;
                case CONSOLECOMMAND:
                    Bukkit.dispatchCommand(Bukkit.getConsoleSender(), value);
                    break;
                case BROADCAST:
                    Bukkit.getServer().broadcastMessage(ut.color(value));
                    break;
                case MESSAGE:
                    player.sendMessage(ut.color(value));
                    break;
                case ACTIONBAR:
                    ab.sendActionBar(player, ut.color(value));
                    break;
                case BOSSBAR:
                    // BOSSBAR takes COLOR#text, or plain text for a blue bar; RED#Hello shows a
                    // red bar reading Hello.
                    BarColor color = BarColor.BLUE;
                    //If color is definded then the string were it is definded is substringed
                    if (value.contains("#")) {
                        color = BarColor.valueOf(value.substring(0, value.indexOf("#")));
                        value = value.substring(value.indexOf("#") + 1);
                    }
                    final BossBar bar = Bukkit.createBossBar(ut.color(value), color, BarStyle.SOLID, BarFlag.DARKEN_SKY);
                    bar.addPlayer(player);
                    //The bossbar is removed after 5 seconds (20 ticks per seconds)
                    new BukkitRunnable() {
                        @Override
                        public void run() {
                            bar.removePlayer(player);
                        }
                    }.runTaskLater(plugin, 100);
                    break;

                case TITLE:
                    // TITLE takes title#subtitle, or a title alone with an empty subtitle. When
                    // the version string contains 1.11 the timings are set explicitly to 10 ticks
                    // fade-in, 50 stay and 10 fade-out; otherwise the two-argument form and its
                    // default timings are used.
                    if (!Bukkit.getVersion().contains("1.11")) {
                        if (value.contains("#")) {
                            player.sendTitle(ut.color(value.substring(0, value.indexOf("#"))),
                                    ut.color(value.substring(value.indexOf("#") + 1)));
                        } else {
                            player.sendTitle(ut.color(value), new String());
                        }
                    } else {
                        if (value.contains("#")) {
                            player.sendTitle(ut.color(value.substring(0, value.indexOf("#"))),
                                    ut.color(value.substring(value.indexOf("#") + 1)), 10, 50, 10);
                        } else {
                            player.sendTitle(ut.color(value), new String(), 10, 50, 10);
                        }
                    }
                    break;

                case FIREWORK:
                    FireworkMaker fw = new FireworkMaker(plugin);
                    // FIREWORK takes TYPE-color#color..., e.g. BURST-RED#BLUE: the text before '-'
                    // picks the effect type, then the loop takes one colour at each '#' until none
                    // remain, adding RED and then BLUE.
                    fw.setType(FireworkEffect.Type.valueOf(value.substring(0, value.indexOf("-"))));//BURST;
                    value = value.substring(value.indexOf("-") + 1);
                    while (true) {
                        String nColor = value.contains("#") ? value.substring(0, value.indexOf("#")) : value;
                        fw.addColor(nColor);
                        if (!value.contains("#")) {
                            break;
                        }
                        value = value.substring(value.indexOf("#") + 1);
                    }
                    // The rocket is spawned at location and passed to fw.build after the type and
                    // every colour have been added.
                    fw.build((Firework) location.getWorld().spawnEntity(location, EntityType.FIREWORK));
                    break;

                case SOUND:
                    // SOUND takes SOUND#volume#pitch, e.g. ENTITY_PLAYER_LEVELUP#1#2; the pieces
                    // are collected in order, and volume and pitch go through parseInt, so a
                    // fraction such as 0.5 throws.
                    List<String> str = new ArrayList<>();
                    Integer a = 0;
                    while (true) {
                        str.add(a, value.contains("#") ? value.substring(0, value.indexOf("#")) : value);
                        if (!value.contains("#")) {
                            break;
                        }
                        value = value.substring(value.indexOf("#") + 1);
                        a++;
                    }
                    player.getWorld().playSound(location, Sound.valueOf(str.get(0)),
                            Integer.parseInt(str.get(1)), Integer.parseInt(str.get(2)));//(sound,volume,pitch)

                    break;

                case LIGHTNING:
                    location.getWorld().strikeLightningEffect(location);
                    break;
                case PARTICLE:
                    // PARTICLE takes NAME#count, and the particles are spawned at location for
                    // this player only.
                    player.spawnParticle(Particle.valueOf(value.substring(0, value.indexOf("#"))),
                            location, Integer.parseInt(value.substring(value.indexOf("#") + 1)));
                    break;
                case MONEY:
                    // MONEY and TAKEMONEY do nothing when no Vault economy was found during
                    // construction.
                    if (eco != null) {
                        eco.depositPlayer(player, Double.parseDouble(value));
                    }
                    break;
                case TAKEMONEY:
                    if (eco != null) {
                        eco.withdrawPlayer(player, Double.parseDouble(value));
                    }
                    break;
                case GUI:
                    // Closes whatever is open first, then opens the inventory stored under the
                    // value's name.
                    player.closeInventory();
                    player.openInventory(this.GUI.get(value));
                    break;
                case CLOSEGUI:
                    player.closeInventory();
                    break;
                case EXAMPLEGUI:
                    player.openInventory(mExample);
                    break;
                case HEALTH:
                    // With no value, HEALTH restores full health: the maximum comes from
                    // getMaxHealth when the version string contains 1.8, otherwise from the
                    // max-health attribute. A value sets that exact health instead.
                    Double d = Bukkit.getVersion().contains("1.8") ? player.getMaxHealth() : player.getAttribute(Attribute.GENERIC_MAX_HEALTH).getValue();
                    if (!value.isEmpty()) {
                        d = Double.parseDouble(value);
                    }
                    player.setHealth(d);
                    break;
                case HUNGER:
                    // Hunger defaults to a full bar of 20, and saturation is set to 10 whatever
                    // the value.
                    Integer i = 20;
                    if (!value.isEmpty()) {
                        i = Integer.parseInt(value);
                    }
                    player.setFoodLevel(i);
                    player.setSaturation(10);
                    break;
                case POTION:
                    // POTION takes TYPE#seconds#amplifier and multiplies seconds by 20 to get
                    // ticks, so SPEED#10#1 lasts 200 ticks at amplifier 1; true is passed as the
                    // force flag.
                    List<String> str2 = new ArrayList<>();
                    Integer b = 0;
                    while (true) {
                        str2.add(b, value.contains("#") ? value.substring(0, value.indexOf("#")) : value);
                        if (!value.contains("#")) {
                            break;
                        }
                        value = value.substring(value.indexOf("#") + 1);
                        b++;
                    }
                    player.addPotionEffect(new PotionEffect(PotionEffectType.getByName(str2.get(0)), Integer.parseInt(str2.get(1)) * 20, Integer.parseInt(str2.get(2))), true);
                    break;

            }
        }
    }

    /**
     * Must run before getAction; each constructor calls it last, after player, location and amount
     * are set.
     */
    private void variableParse() {
        //Creates all the variables and set the default replace strings
        this.ut = new Utils();
        this.ab = new ActionBar(plugin);

        this.replace = new HashMap<>();
        //if player didn't chose then is it possible that it can be null,
        //Check this before to avoid NullPointerException
        if (player != null) {
            this.replace.put("%player%", player.getName());
        }
        //Because the location is passed as default, then it cannot be null
        this.replace.put("%world%", location.getWorld().getName());
        // These are block coordinates, which are floored: an x of 10.7 gives 10 and -0.5 gives -1.
        this.replace.put("%x%", Integer.toString(location.getBlockX()));
        this.replace.put("%y%", Integer.toString(location.getBlockY()));
        this.replace.put("%z%", Integer.toString(location.getBlockZ()));
        //Replace only if amount is different from null
        if (amount != null) {
            this.replace.put("%amount%", amount.toString());
        }
    }

    /**
     * *Economy part*
     */
    private Economy eco = null;

    /**
     * Leaves eco null when Vault is not installed or no economy provider is registered. The
     * field's = null initializer runs before any constructor body, so it does not overwrite the
     * value set here.
     */
    private void setupEconomy() {
        if (Bukkit.getServer().getPluginManager().getPlugin("Vault") != null) {
            RegisteredServiceProvider<Economy> rsp = Bukkit.getServer().getServicesManager().getRegistration(Economy.class);
            if (rsp != null) {
                eco = rsp.getProvider();
            }
        }
    }
}
