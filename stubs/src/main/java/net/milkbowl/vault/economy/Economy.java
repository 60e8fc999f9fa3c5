/* Stand-in for Vault's Economy (stubs/, see README): balances kept by player, from 0; not the real product. */
package net.milkbowl.vault.economy;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import org.bukkit.entity.Player;

public class Economy {
    private final Map<UUID, Double> balances = new HashMap<>();

    public double getBalance(Player p) { return balances.getOrDefault(p.getUniqueId(), 0.0); }
    public boolean has(Player p, double amount) { return getBalance(p) >= amount; }
    public void depositPlayer(Player p, double amount) { balances.put(p.getUniqueId(), getBalance(p) + amount); }
    public void withdrawPlayer(Player p, double amount) { depositPlayer(p, -amount); }
}
