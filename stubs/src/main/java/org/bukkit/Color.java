/* Stand-in for the Bukkit server API (stubs/, see README): a plain host for the plug-in, not the real product. */
package org.bukkit;

public final class Color {
    private final int rgb;

    private Color(int rgb) { this.rgb = rgb; }
    public static Color fromRGB(int rgb) { return new Color(rgb); }
    @Override public boolean equals(Object o) { return o instanceof Color && ((Color) o).rgb == rgb; }
    @Override public int hashCode() { return rgb; }
    @Override public String toString() { return String.format("#%06X", rgb); }
}
