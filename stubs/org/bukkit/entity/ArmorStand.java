// Stands in for the Bukkit server API: only the members that the plugin calls.
package org.bukkit.entity;

import org.bukkit.Location;

public class ArmorStand extends Entity {

    public ArmorStand(Location location) {
        super(location);
    }
}
