// Stands in for the Bukkit server API: only the members that the plugin calls.
package org.bukkit.entity;

import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;

public class Player extends CommandSender {

    private int level;
    private Inventory openInventory;

    public Player(Server server, String name) {
        super(server, name, false);
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public Inventory getOpenInventory() {
        return openInventory;
    }

    /**
     * Unlike Bukkit, this stub messages the player each time an inventory opens or closes.
     */
    public void openInventory(Inventory inventory) {
        closeInventory();
        openInventory = inventory;
        sendMessage("opens " + inventory.getName());
    }

    public void closeInventory() {
        if (openInventory != null) {
            sendMessage("closes " + openInventory.getName());
            openInventory = null;
        }
    }
}
