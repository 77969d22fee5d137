/*
 * Holds a nexus's health, starting at 75 and writable directly, and its location, null until set.
 */
package me.RalleZa.Anni.object;

import org.bukkit.Location;

public class Nexus {

    public int health = 75;

    private Location location;

    public int getHealth() {
        return health;
    }

    public Location getLocation() {
        return location;
    }

    public void setLocation(Location location) {
        this.location = location;
    }
}
