/*
 * Reads one armor-stand location per team from the config key armorstands.<team name in lower
 * case> when the listener is built. On each right-click of an armor stand, it opens the nexus menu
 * of the team whose stored location equals the stand's location.
 */
package me.RalleZa.Anni.listeners;

import java.util.HashMap;

import me.RalleZa.Anni.Anni;
import me.RalleZa.Anni.object.GameTeam;

import org.bukkit.Location;
import org.bukkit.entity.ArmorStand;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerInteractAtEntityEvent;
import org.bukkit.inventory.Inventory;

public class ArmorStandListener implements Listener {

    /**
     * Filled once in the constructor, so config changes made later are not picked up.
     */
    private HashMap<GameTeam, Location> locations;

    public ArmorStandListener(Anni plugin) {
        locations = new HashMap<>();
        for (GameTeam team : GameTeam.values()) {
            locations.put(team, plugin.getLocation(plugin.getConfig().getString("armorstands." + team.name().toLowerCase())));
        }
    }

    /** Right-clicking a team's armor stand opens that team's nexus menu. */
    @EventHandler
    public void onInteract(PlayerInteractAtEntityEvent event) {
        if (!(event.getRightClicked() instanceof ArmorStand)) {
            return;
        }
        // The array is indexed by team ordinal, so GameTeam's order must match red, yellow, green,
        // blue.
        Inventory[] menus = {NexusMenu.RedMenu, NexusMenu.YellowMenu, NexusMenu.GreenMenu, NexusMenu.BlueMenu};
        for (GameTeam team : GameTeam.values()) {
            // Location.equals compares world, coordinates, yaw and pitch exactly, so the stand
            // must sit precisely where the config places it.
            if (locations.get(team).equals(event.getRightClicked().getLocation())) {
                event.getPlayer().openInventory(menus[team.ordinal()]);
            }
        }
    }
}
