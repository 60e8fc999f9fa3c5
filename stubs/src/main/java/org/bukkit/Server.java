/* Stand-in for the Bukkit server API (stubs/, see README): a plain host for the plug-in, not the real product. */
package org.bukkit;

import com.songoda.epicspawners.EpicSpawners;
import com.sk89q.worldguard.bukkit.WorldGuardPlugin;
import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.logging.Level;
import java.util.logging.Logger;
import net.milkbowl.vault.economy.Economy;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.ServicesManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;

/** The one server: its world, players, plug-ins, commands, services, scheduled tasks and printed output. */
public class Server {
    private final File root;
    private final World world = new World("world");
    private final Map<String, Player> players = new LinkedHashMap<>();
    private final ConsoleCommandSender console = new ConsoleCommandSender();
    private final PluginManager pluginManager = new PluginManager();
    private final ServicesManager servicesManager = new ServicesManager();
    private final Map<String, PluginCommand> commands = new LinkedHashMap<>();
    private final List<Object[]> tasks = new ArrayList<>();
    private final List<String> output = new ArrayList<>();
    private final Logger logger = Logger.getLogger("Server");
    private JavaPlugin plugin;
    private int lastEntityId;
    private long currentTick;

    public Server(File root) {
        this.root = root;
        Bukkit.setServer(this);
    }

    /** Registers the stand-in plug-ins, then creates and enables the plug-in whose plugin.yml is on the classpath. */
    public JavaPlugin start() throws Exception {
        enable(new JavaPlugin() { }, "Vault", null);
        servicesManager.register(Economy.class, new Economy());
        enable(new WorldGuardPlugin(), "WorldGuard", null);
        enable(new EpicSpawners(), "EpicSpawners", null);
        YamlConfiguration desc = new YamlConfiguration();
        try (InputStream in = getClass().getClassLoader().getResourceAsStream("plugin.yml")) {
            desc.loadFromString(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
        }
        plugin = (JavaPlugin) Class.forName(desc.getString("main")).newInstance();
        enable(plugin, desc.getString("name"), desc.getConfigurationSection("commands"));
        return plugin;
    }

    private void enable(JavaPlugin p, String name, ConfigurationSection cmds) {
        p.init(name, new File(root, "plugins" + File.separator + name));
        if (cmds != null) {
            for (String c : cmds.getKeys(false)) {
                commands.put(c.toLowerCase(), new PluginCommand(c, cmds.getString(c + ".usage", "/" + c)));
            }
        }
        pluginManager.addPlugin(p);
        p.onEnable();
    }

    public void stop() {
        if (plugin != null) {
            plugin.onDisable();
        }
    }

    /**
     * A fixed string, whereas Bukkit reports the version of the running server.
     */
    public String getVersion() { return "git-StandIn (MC: 1.11.2)"; }
    public PluginManager getPluginManager() { return pluginManager; }
    public ServicesManager getServicesManager() { return servicesManager; }
    public ConsoleCommandSender getConsoleSender() { return console; }
    /**
     * Only the single world named "world" exists here; any other name gives null.
     */
    public World getWorld(String name) { return world.getName().equals(name) ? world : null; }
    /**
     * Only names registered from plugin.yml in enable are found, in any case; aliases are never
     * registered, unlike Bukkit.
     */
    public PluginCommand getPluginCommand(String name) { return commands.get(name.toLowerCase()); }
    public Collection<Player> getOnlinePlayers() { return new ArrayList<>(players.values()); }
    /**
     * Exact, case-sensitive lookup, whereas Bukkit's getPlayer(String) also matches a
     * case-insensitive prefix of an online player's name.
     */
    public Player getPlayer(String name) { return players.get(name); }
    public int nextEntityId() { return ++lastEntityId; }
    public List<String> getOutput() { return output; }
    public Logger getLogger() { return logger; }

    public void print(String line) {
        output.add(line);
        System.out.println(line);
    }

    public Player join(String name) {
        Player p = new Player(name, new Location(world, 0, 64, 0));
        players.put(name, p);
        world.addEntity(p);
        print(name + " joined the game");
        return p;
    }

    public int broadcastMessage(String message) {
        for (Player p : players.values()) {
            p.sendMessage(message);
        }
        console.sendMessage(message);
        return players.size();
    }

    public boolean dispatchCommand(CommandSender sender, String line) {
        String[] parts = line.split(" ");
        PluginCommand cmd = commands.get(parts[0].toLowerCase());
        if (cmd == null) {
            sender.sendMessage("Unknown command. Type \"/help\" for help.");
            return false;
        }
        try {
            if (!cmd.getExecutor().onCommand(sender, cmd, parts[0], Arrays.copyOfRange(parts, 1, parts.length))) {
                sender.sendMessage(cmd.getUsage().replace("<command>", parts[0]));
            }
        } catch (Throwable t) {
            logger.log(Level.SEVERE, "Unhandled exception executing command '" + line + "'", t);
        }
        return true;
    }

    public void schedule(BukkitRunnable r, long delay, long period) {
        tasks.add(new Object[] {r, currentTick + delay, period});
    }

    /** n ticks pass: due tasks run, then the world's entities tick. */
    public void tick(int n) {
        // Unlike a running server, nothing moves on its own: tasks and entities advance only when
        // tick is called, and a task with a period of 0 or less runs once.
        for (int i = 0; i < n; i++) {
            currentTick++;
            for (Object[] t : new ArrayList<>(tasks)) {
                BukkitRunnable r = (BukkitRunnable) t[0];
                if (!r.isCancelled() && (Long) t[1] <= currentTick) {
                    try {
                        r.run();
                    } catch (Throwable e) {
                        logger.log(Level.SEVERE, "A task raised an exception", e);
                    }
                    t[1] = (Long) t[1] + (Long) t[2];
                }
                if (r.isCancelled() || (Long) t[2] <= 0 && (Long) t[1] <= currentTick) {
                    tasks.remove(t);
                }
            }
            world.tickEntities();
        }
    }
}
