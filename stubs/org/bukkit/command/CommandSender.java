// Stands in for the Bukkit server API: only the members that the plugin calls.
package org.bukkit.command;

import java.util.HashSet;
import java.util.Set;

import org.bukkit.Server;

/** A player or the console; an operator has every permission. */
public class CommandSender {

    private final Server server;
    private final String name;
    private final Set<String> permissions = new HashSet<>();
    private boolean op;

    public CommandSender(Server server, String name, boolean op) {
        this.server = server;
        this.name = name;
        this.op = op;
    }

    public String getName() {
        return name;
    }

    public void sendMessage(String message) {
        server.print("[" + name + "] " + message);
    }

    public boolean hasPermission(String permission) {
        return op || permissions.contains(permission);
    }

    public void setOp(boolean op) {
        this.op = op;
    }

    public void addPermission(String permission) {
        permissions.add(permission);
    }
}
