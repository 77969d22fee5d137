package me.RalleZa.Anni.listeners;

import java.util.HashMap;

import me.RalleZa.Anni.Anni;
import me.RalleZa.Anni.object.GameTeam;

import org.bukkit.Location;
import org.bukkit.event.Listener;

public class ArmorStandListener implements Listener {

    private HashMap<GameTeam, Location> locations;

    /**
     * This is an ordinary method, not a constructor, so locations stays null until it is called.
     */
    public void ArmorStand(Anni plugin) {
        locations = new HashMap<>();
    }
}
