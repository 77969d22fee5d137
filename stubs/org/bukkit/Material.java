// Stands in for the Bukkit server API: only the members that the plugin calls.
package org.bukkit;

public enum Material {
    AIR, ANVIL, BARRIER, ENDER_STONE, REDSTONE_BLOCK, STAINED_GLASS_PANE
}
