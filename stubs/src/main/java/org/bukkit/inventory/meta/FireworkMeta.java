/* Stand-in for the Bukkit server API (stubs/, see README): a plain host for the plug-in, not the real product. */
package org.bukkit.inventory.meta;

import java.util.ArrayList;
import java.util.List;
import org.bukkit.FireworkEffect;

public class FireworkMeta extends ItemMeta {
    private List<FireworkEffect> effects = new ArrayList<>();
    private int power;

    public void addEffect(FireworkEffect e) { effects.add(e); }
    public List<FireworkEffect> getEffects() { return new ArrayList<>(effects); }
    public int getPower() { return power; }

    @Override protected List<Object> key() {
        List<Object> k = super.key();
        k.add(effects);
        k.add(power);
        return k;
    }

    @Override public FireworkMeta clone() {
        FireworkMeta m = (FireworkMeta) super.clone();
        m.effects = new ArrayList<>(effects);
        return m;
    }
}
