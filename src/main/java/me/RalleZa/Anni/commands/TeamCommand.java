/*
 * Lists teams when given no arguments. Otherwise a player joins the team named by the first
 * argument while the game phase is 2 or lower; after that only holders of anni.joinAT can join,
 * and everyone else gets a spectating message.
 */
package me.RalleZa.Anni.commands;

import me.RalleZa.Anni.Anni;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class TeamCommand implements CommandExecutor {

    private final Anni plugin;

    public TeamCommand(Anni plugin) {
        this.plugin = plugin;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        // Turns & colour codes in the configured prefix into § codes. Only the reply to a
        // non-player sender uses it.
        String prefix = plugin.getConfig().getString("prefix").replace("&", "§");
        if (args.length == 0) {
            plugin.listTeams(sender);
        } else if (!(sender instanceof Player)) {
            sender.sendMessage(prefix + " §cTento prikaz muze psat jedine hrac!");
            return true;
        } else if (Anni.anni.getPhase() <= 2) {
            plugin.joinTeam((Player) sender, args[0]);
        } else if (sender.hasPermission("anni.joinAT")) {
            plugin.joinTeam((Player) sender, args[0]);
        } else {
            Anni.anni.socialMsg(sender, "Rozhodnul ses sledovat hru");
        }
        return true;
    }
}
