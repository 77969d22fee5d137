// Stands in for the Bukkit server API: only the members that the plugin calls.
package org.bukkit.entity;

import org.bukkit.Location;

public class Entity {

    private final Location location;

    public Entity(Location location) {
        this.location = location;
    }

    public Location getLocation() {
        return location;
    }
}
