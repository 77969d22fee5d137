// Stands in for the Bukkit server API: only the members that the plugin calls.
package org.bukkit.inventory;

public interface InventoryHolder {
}
