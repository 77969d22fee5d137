// Stands in for the Bukkit server API: only the members that the plugin calls.
package org.bukkit;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.block.Block;

public class World {

    private final String name;
    /** Block types by block position; a position never set holds AIR. */
    private final Map<Location, Material> blocks = new HashMap<>();

    public World(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public Block getBlockAt(Location location) {
        return new Block(blocks, new Location(this, Math.floor(location.getX()), Math.floor(location.getY()), Math.floor(location.getZ())));
    }
}
