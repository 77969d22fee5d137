/*
 * Handles the plugin's main command. With no arguments it sends a credit line, and with the single
 * argument start it calls the plugin's startTimer for senders holding the start permission,
 * refusing everyone else.
 */
package me.RalleZa.Anni.commands;

import me.RalleZa.Anni.Anni;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class AnniCommand implements CommandExecutor {

    private Anni plugin;

    public AnniCommand(Anni plugin) {
        this.plugin = plugin;
    }

    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

        if (args.length == 0) {
            Anni.anni.socialMsg(sender, "      Created by: §bPixelFox_ §7& §bNightOwl");
        }

        if (args.length == 1 && args[0].equalsIgnoreCase("start")) {
            if (sender.hasPermission("start")) {
                // A false result sends the starting message and a true result sends the started
                // message.
                if (!plugin.startTimer()) {
                    Anni.anni.singleMsg(sender, "Game is now Starting...");
                } else {
                    Anni.anni.singleMsg(sender, "Game has started.");
                }



            } else {
                Anni.anni.singleMsg(sender, "§cYou are not allowed to the this!");
            }

        }


        // Returning true keeps Bukkit from printing the command's usage text.
        return true;
    }
}
