/* Stand-in for the Bukkit server API (stubs/, see README): a plain host for the plug-in, not the real product. */
package org.bukkit;

public enum Sound { ENTITY_PLAYER_LEVELUP }
