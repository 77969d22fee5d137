// Stands in for the Minecraft server: loads the plugin as a server does and reads console lines.
package org.bukkit;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Logger;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractAtEntityEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

public class Server {

    private final PrintStream out;
    private final String serverName = System.getProperty("server.name", "Unknown Server");
    private final World world = new World("world");
    private final BukkitScheduler scheduler = new BukkitScheduler();
    private final PluginManager pluginManager = new PluginManager();
    private final Map<String, Player> players = new HashMap<>();
    private final Map<String, Command> commands = new HashMap<>();
    private final CommandSender console = new CommandSender(this, "console", true);
    private JavaPlugin plugin;

    public Server(PrintStream out) {
        this.out = out;
        Bukkit.setServer(this);
    }

    public static void main(String[] args) throws Exception {
        Server server = new Server(new PrintStream(System.out, true, "UTF-8"));
        server.start();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = in.readLine(); line != null && !line.trim().equals("stop"); line = in.readLine()) {
            server.run(line.trim());
        }
        server.stop();
    }

    /** Reads plugin.yml, creates its main class, registers its commands and enables it. */
    public void start() throws Exception {
        Map<String, Object> description = new Yaml().load(getClass().getResourceAsStream("/plugin.yml"));
        Map<String, Map<String, Object>> listed = (Map<String, Map<String, Object>>) description.get("commands");
        for (String name : listed.keySet()) {
            Object usage = listed.get(name) == null ? null : listed.get(name).get("usage");
            commands.put(name, new Command(name, usage == null ? "/" + name : usage.toString()));
        }
        plugin = (JavaPlugin) Class.forName((String) description.get("main")).newInstance();
        plugin.init(this, (String) description.get("name"));
        try {
            plugin.onEnable();
        } catch (RuntimeException e) {
            e.printStackTrace(out);
        }
    }

    public void stop() {
        // Stopping only calls onDisable in this stub; Bukkit also cancels the plugin's scheduled
        // tasks and unregisters its listeners.
        plugin.onDisable();
    }

    /** Runs one console line; an exception from the plugin is printed and the server goes on. */
    public void run(String line) {
        String[] words = line.split(" +");
        try {
            if (line.startsWith("/")) {
                dispatch(console, line.substring(1));
            } else if (words.length > 1 && words[1].startsWith("/")) {
                dispatch(getPlayer(words[0]), line.substring(line.indexOf('/') + 1));
            } else if (words[0].equals("join")) {
                players.put(words[1], new Player(this, words[1]));
            } else if (words[0].equals("op")) {
                getPlayer(words[1]).setOp(true);
            } else if (words[0].equals("perm")) {
                getPlayer(words[1]).addPermission(words[2]);
            } else if (words[0].equals("level")) {
                getPlayer(words[1]).setLevel(Integer.parseInt(words[2]));
            } else if (words[0].equals("click") && getPlayer(words[1]).getOpenInventory() == null) {
                print(words[1] + " has no inventory open.");
            } else if (words[0].equals("click")) {
                click(getPlayer(words[1]), Integer.parseInt(words[2]));
            } else if (words[0].equals("tick")) {
                for (int i = Integer.parseInt(words[1]); i > 0; i--) {
                    scheduler.tick();
                }
            } else if (words[0].equals("block")) {
                print(location(words, 1).getBlock().getType().name());
            } else if (words[0].equals("stand")) {
                pluginManager.callEvent(new PlayerInteractAtEntityEvent(getPlayer(words[1]), new ArmorStand(location(words, 2))));
            } else {
                print("Unknown line: " + line);
            }
        } catch (Exception e) {
            e.printStackTrace(out);
        }
    }

    private Location location(String[] words, int from) {
        return new Location(getWorld(words[from]), Double.parseDouble(words[from + 1]), Double.parseDouble(words[from + 2]), Double.parseDouble(words[from + 3]));
    }

    private void dispatch(CommandSender sender, String text) {
        String[] words = text.split(" +");
        Command command = commands.get(words[0].toLowerCase());
        if (command == null) {
            sender.sendMessage("Unknown command.");
        } else {
            command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
        }
    }

    /** The player clicks a slot of the inventory they have open; unless cancelled, the item leaves it. */
    public InventoryClickEvent click(Player player, int slot) throws ReflectiveOperationException {
        Inventory inventory = player.getOpenInventory();
        InventoryClickEvent event = new InventoryClickEvent(player, inventory, inventory.getItem(slot));
        pluginManager.callEvent(event);
        if (!event.isCancelled()) {
            inventory.setItem(slot, null);
        }
        return event;
    }

    public void print(String line) {
        out.println(line);
    }

    /**
     * An exact, case-sensitive lookup in this stub; Bukkit's getPlayer also matches a
     * case-insensitive prefix of an online player's name.
     */
    public Player getPlayer(String name) {
        return players.get(name);
    }

    public Command getCommand(String name) {
        return commands.get(name);
    }

    public String getServerName() {
        return serverName;
    }

    public Logger getLogger() {
        return Logger.getLogger("Minecraft");
    }

    /**
     * Only one world, named "world", exists in this stub, so any other name gives null.
     */
    public World getWorld(String name) {
        return world.getName().equals(name) ? world : null;
    }

    public BukkitScheduler getScheduler() {
        return scheduler;
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }
}
