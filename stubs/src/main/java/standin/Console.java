/* The stand-in host's console (stubs/, see README): starts the stand-in server with the plug-in and reads console lines. */
package standin;

import com.sk89q.worldguard.bukkit.WorldGuardPlugin;
import com.sk89q.worldguard.protection.regions.ProtectedRegion;
import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;
import java.util.logging.SimpleFormatter;
import java.util.logging.StreamHandler;
import net.milkbowl.vault.economy.Economy;
import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.block.Dispenser;
import org.bukkit.entity.Creeper;
import org.bukkit.entity.Entity;
import org.bukkit.entity.ExperienceOrb;
import org.bukkit.entity.Item;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.entity.TNTPrimed;
import org.bukkit.event.CancellableEvent;
import org.bukkit.event.block.Action;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractAtEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.metadata.MetadataValue;

public class Console {
    private final Server server;
    private final World world;
    private boolean stopped;

    /** Starts the server in root (data in root/plugins/NAME/) with the plug-in enabled. */
    public Console(File root) throws Exception {
        server = new Server(root);
        server.start();
        world = server.getWorld("world");
    }

    public Server getServer() { return server; }

    public static void main(String[] args) throws Exception {
        System.setProperty("java.util.logging.SimpleFormatter.format", "[%3$s] %4$s: %5$s%6$s%n");
        Logger root = Logger.getLogger("");
        for (Handler h : root.getHandlers()) {
            root.removeHandler(h);
        }
        root.addHandler(new StreamHandler(System.out, new SimpleFormatter()) {
            @Override public synchronized void publish(LogRecord r) {
                super.publish(r);
                flush();
            }
        });
        Console c = new Console(new File("."));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
        for (String line; !c.stopped && (line = in.readLine()) != null; ) {
            System.out.println("> " + line);
            c.run(line);
        }
        if (!c.stopped) {
            c.run("stop");
        }
    }

    /** Runs one console line: a verb of the stand-in, else a console command. */
    public void run(String line) {
        String[] a = line.trim().split(" ");
        try {
            switch (a[0]) {
                case "": break;
                case "join": server.join(a[1]); break;
                case "op": player(a[1]).setOp(true); break;
                case "perm": player(a[1]).addPermission(a[2]); break;
                case "as": server.dispatchCommand(player(a[1]), String.join(" ", Arrays.copyOfRange(a, 2, a.length))); break;
                case "hold": player(a[1]).getInventory().setHeldItemSlot(Integer.parseInt(a[2])); break;
                case "setblock":
                    Block b = block(a, 1);
                    b.setType(Material.valueOf(a[4]));
                    if (a.length > 5) {
                        b.setExtra(a[5]);
                    }
                    server.print(b.toString());
                    break;
                case "block": server.print(block(a, 1).toString()); break;
                case "click":
                    Player p = player(a[1]);
                    call(new PlayerInteractEvent(p, Action.valueOf(a[2]), p.getInventory().getItemInMainHand(), block(a, 3), BlockFace.valueOf(a[6])), "click");
                    break;
                case "useon": call(new PlayerInteractAtEntityEvent(player(a[1]), entity(a[2])), "useon"); break;
                case "put": put(player(a[1]), ((Dispenser) block(a, 2).getState()).getInventory()); break;
                case "dispense": block(a, 1).dispense(); break;
                case "invclick":
                    Inventory top = player(a[1]).getOpenInventory();
                    call(new InventoryClickEvent(player(a[1]), top, top, Integer.parseInt(a[2])), "invclick");
                    break;
                case "explode": world.explode(entity(a[1])); break;
                case "money":
                    Economy eco = server.getServicesManager().getRegistration(Economy.class).getProvider();
                    eco.depositPlayer(player(a[1]), Double.parseDouble(a[2]) - eco.getBalance(player(a[1])));
                    break;
                case "region":
                    ((WorldGuardPlugin) server.getPluginManager().getPlugin("WorldGuard")).getRegionManager(world)
                            .addRegion(new ProtectedRegion(a[1], ints(a, 2), ints(a, 5)));
                    break;
                case "tick": server.tick(Integer.parseInt(a[1])); break;
                case "show": show(player(a[1])); break;
                case "entities":
                    for (Entity e : world.getEntities()) {
                        server.print(describe(e));
                    }
                    break;
                case "stop":
                    server.stop();
                    stopped = true;
                    break;
                default: server.dispatchCommand(server.getConsoleSender(), line.trim());
            }
        } catch (RuntimeException e) {
            server.print("error: " + e);
        }
    }

    private Player player(String name) {
        Player p = server.getPlayer(name);
        if (p == null) {
            throw new IllegalArgumentException("no player " + name);
        }
        return p;
    }

    private Entity entity(String id) {
        for (Entity e : world.getEntities()) {
            if (e.getEntityId() == Integer.parseInt(id)) {
                return e;
            }
        }
        throw new IllegalArgumentException("no entity " + id);
    }

    private Block block(String[] a, int i) { return world.getBlockAt(Integer.parseInt(a[i]), Integer.parseInt(a[i + 1]), Integer.parseInt(a[i + 2])); }
    private int[] ints(String[] a, int i) { return new int[] {Integer.parseInt(a[i]), Integer.parseInt(a[i + 1]), Integer.parseInt(a[i + 2])}; }

    private void call(CancellableEvent e, String what) {
        Bukkit.getPluginManager().callEvent(e);
        server.print(what + (e.isCancelled() ? " cancelled" : " not cancelled"));
    }

    private void put(Player p, Inventory inv) {
        for (int i = 0; i < inv.getSize(); i++) {
            if (inv.getItem(i) == null) {
                inv.setItem(i, p.getInventory().getItemInMainHand());
                p.getInventory().setItemInMainHand(null);
                server.print("dispenser holds " + inv);
                return;
            }
        }
        server.print("dispenser is full");
    }

    private void show(Player p) {
        Economy eco = server.getServicesManager().getRegistration(Economy.class).getProvider();
        Inventory open = p.getOpenInventory();
        server.print(p.getName() + ": health " + p.getHealth() + "/" + p.getMaxHealth() + ", food " + p.getFoodLevel() + ", saturation " + p.getSaturation()
                + ", level " + p.getLevel() + ", balance " + eco.getBalance(p) + ", fire " + p.getFireTicks() + ", at " + p.getLocation());
        server.print("  inventory " + p.getInventory() + ", off hand " + p.getInventory().getItemInOffHand());
        server.print("  effects " + p.getActivePotionEffects() + ", open " + (open == null ? "none" : "'" + open.getName() + "' " + open));
    }

    private String describe(Entity e) {
        StringBuilder s = new StringBuilder("#" + e.getEntityId() + " " + e.getType() + " at " + e.getLocation());
        if (e.getCustomName() != null) {
            s.append(" name '").append(e.getCustomName()).append(e.isCustomNameVisible() ? "' shown" : "' hidden");
        }
        for (String key : e.getAllMetadata().keySet()) {
            List<MetadataValue> values = e.getMetadata(key);
            for (MetadataValue v : values) {
                s.append(' ').append(key).append('=').append(v.value() instanceof Player ? ((Player) v.value()).getName() : v.value());
            }
        }
        if (e instanceof LivingEntity) {
            LivingEntity le = (LivingEntity) e;
            s.append(" health ").append(le.getHealth()).append('/').append(le.getMaxHealth());
            String eq = le.getEquipment().toString();
            s.append(eq.isEmpty() ? "" : " " + eq);
        }
        if (e instanceof TNTPrimed) {
            s.append(" fuse ").append(((TNTPrimed) e).getFuseTicks());
        }
        if (e instanceof Creeper) {
            s.append(" powered ").append(((Creeper) e).isPowered());
        }
        if (e instanceof Item) {
            s.append(" item ").append(((Item) e).getItemStack());
        }
        if (e instanceof ExperienceOrb) {
            s.append(" experience ").append(((ExperienceOrb) e).getExperience());
        }
        return s.toString();
    }
}
