package me.RalleZa.Anni.manager;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.RalleZa.Anni.Anni;

import org.bukkit.command.CommandSender;

public class VotingManager {

    private final List<String> maps;
    /** The map each sender voted for, by sender name. */
    private final Map<String, String> votes = new HashMap<>();
    private boolean running = true;

    public VotingManager(List<String> maps) {
        this.maps = maps;
    }

    public boolean isRunning() {
        return running;
    }

    /** Returns false when no map of that name (in any case) is on the list. */
    public boolean vote(CommandSender sender, String name) {
        for (String map : maps) {
            if (map.equalsIgnoreCase(name)) {
                votes.put(sender.getName(), map);
                Anni.anni.singleMsg(sender, "Hlasoval jsi pro mapu §e" + map + "§7.");
                return true;
            }
        }
        return false;
    }

    /** Ends the voting and returns the map with the most votes; on a tie the first in the list. */
    public String end() {
        running = false;
        String winner = null;
        int most = -1;
        for (String map : maps) {
            int count = Collections.frequency(votes.values(), map);
            if (count > most) {
                winner = map;
                most = count;
            }
        }
        return winner;
    }
}
