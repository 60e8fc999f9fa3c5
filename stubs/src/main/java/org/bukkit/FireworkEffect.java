/* Stand-in for the Bukkit server API (stubs/, see README): a plain host for the plug-in, not the real product. */
package org.bukkit;

import java.util.ArrayList;
import java.util.List;

public final class FireworkEffect {
    public enum Type { BALL, BALL_LARGE, STAR, BURST, CREEPER }

    private final Type type;
    private final List<Color> colors;

    private FireworkEffect(Type type, List<Color> colors) { this.type = type; this.colors = colors; }
    public static Builder builder() { return new Builder(); }
    @Override public String toString() { return type + colors.toString(); }

    public static final class Builder {
        private Type type = Type.BALL;
        private final List<Color> colors = new ArrayList<>();

        public Builder with(Type t) { type = t; return this; }
        public Builder withColor(Iterable<Color> cs) { for (Color c : cs) colors.add(c); return this; }
        public FireworkEffect build() { return new FireworkEffect(type, new ArrayList<>(colors)); }
    }
}
