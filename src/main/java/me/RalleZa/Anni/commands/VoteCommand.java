/*
 * Passes a sender's map vote to VotingManager while voting runs. An empty argument list, or a map
 * that vote rejects, answers with a pointer to the map-selection menu. Once voting has stopped,
 * every call just reports that.
 */
package me.RalleZa.Anni.commands;

import me.RalleZa.Anni.Anni;
import me.RalleZa.Anni.manager.VotingManager;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class VoteCommand implements CommandExecutor {

    private final VotingManager manager;

    public VoteCommand(VotingManager manager) {
        this.manager = manager;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if (!manager.isRunning()) {
            Anni.anni.singleMsg(sender, "Hlasovani uz skoncilo.");
        } else if (args.length == 0) {
            listMaps(sender);
        } else {
            // A false result from vote means the name matched no map, so the hint is sent again.
            if (!manager.vote(sender, args[0])) {

                Anni.anni.singleMsg(sender, "Zadana mapa neexistuje.");
                listMaps(sender);
            }
        }
        return true;
    }

    private void listMaps(CommandSender sender) {
        Anni.anni.singleMsg(sender, "Hlasuj pres Vyber Mapy.");
    }
}
