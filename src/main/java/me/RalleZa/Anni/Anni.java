/*
 * Main plugin class. onEnable reads the mysql settings from config and opens the Coins and AnniSQL
 * connections, creates their tables and registers this server's row. It then places each team's
 * nexus from config, builds the VotingManager from the map list, and wires the commands and
 * listeners. The game phase lives here: it stays 0 until startTimer ends the vote and stores the
 * winning map. After that it climbs by one each phase-time up to 5, and setPhase writes every
 * change to the server's row. Teams hold player names, and joinTeam keeps each name in at most one
 * team.
 */
package me.RalleZa.Anni;

import me.RalleZa.Anni.commands.AnniCommand;
import me.RalleZa.Anni.commands.TeamCommand;
import me.RalleZa.Anni.commands.VoteCommand;
import me.RalleZa.Anni.listeners.ArmorStandListener;
import me.RalleZa.Anni.listeners.NexusMenu;
import me.RalleZa.Anni.manager.VotingManager;
import me.RalleZa.Anni.object.AnniSQL;
import me.RalleZa.Anni.object.GameTeam;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class Anni extends JavaPlugin {

    /**
     * Set in onEnable and null before it; VotingManager reaches singleMsg through it.
     */
    public static Anni anni;

    private VotingManager votingManager;

    /** 0 in the lobby, 1 to 5 during the game. */
    private int phase = 0;

    @Override
    public void onEnable() {
        anni = this;
        saveDefaultConfig();

        String host = getConfig().getString("mysql.host");
        int port = getConfig().getInt("mysql.port");
        String user = getConfig().getString("mysql.user");
        String password = getConfig().getString("mysql.password");
        String database = getConfig().getString("mysql.database");
        // Both connections are opened before the CREATE TABLE statements below, which run on them.
        Coins.connect(host, port, user, password, database);
        AnniSQL.connect(host, port, user, password, database);
        Coins.executeUpdate("CREATE TABLE IF NOT EXISTS coins (PlayerName VARCHAR(16), PlayerCoin INT)");
        AnniSQL.executeUpdate("CREATE TABLE IF NOT EXISTS annihilationsql (ServerName VARCHAR(64), OnlinePlayer INT, "
                + "Map VARCHAR(64) CHARACTER SET utf8mb4, PhaseInt INT)");
        // The row is keyed by the server name; setPhase and startTimer later update it by that
        // same name.
        AnniSQL.registerServer(Bukkit.getServerName());

        for (GameTeam team : GameTeam.values()) {
            // Team RED reads the key nexus.red; a missing key gives null, and split in getLocation
            // then throws a NullPointerException.
            team.getNexus().setLocation(getLocation(getConfig().getString("nexus." + team.name().toLowerCase())));
        }
        votingManager = new VotingManager(getConfig().getStringList("maps"));

        getCommand("anni").setExecutor(new AnniCommand(this));
        getCommand("team").setExecutor(new TeamCommand(this));
        getCommand("vote").setExecutor(new VoteCommand(votingManager));
        getServer().getPluginManager().registerEvents(new NexusMenu(this), this);
        getServer().getPluginManager().registerEvents(new ArmorStandListener(this), this);
    }

    @Override
    public void onDisable() {
        Coins.closeConnection();
        AnniSQL.closeConnection();
    }

    /** Turns a config value "world,x,y,z" into a Location. */
    public Location getLocation(String value) {
        // Example "world, 12, 64, 12" gives world "world" at 12, 64, 12; parseDouble ignores the
        // spaces, so only the name needs trim, and fewer than four parts throws.
        String[] parts = value.split(",");
        return new Location(Bukkit.getWorld(parts[0].trim()), Double.parseDouble(parts[1]), Double.parseDouble(parts[2]), Double.parseDouble(parts[3]));
    }

    public void singleMsg(CommandSender sender, String message) {
        // Each & in the configured prefix becomes §, the colour code sign, so colours can be
        // written with & in config.
        sender.sendMessage(getConfig().getString("prefix").replace("&", "§") + " " + message);
    }

    public void socialMsg(CommandSender sender, String message) {
        sender.sendMessage(message);
    }

    public int getPhase() {
        return phase;
    }

    private void setPhase(int phase) {
        this.phase = phase;
        AnniSQL.setPhaseInt(Bukkit.getServerName(), phase);
    }

    /**
     * Returns true when the game has already started. Otherwise ends the voting, stores the
     * winning map, sets phase 1, raises the phase every phase-time seconds up to 5, and returns
     * false.
     */
    public boolean startTimer() {
        // A second start changes nothing and only reports true.
        if (phase > 0) {
            return true;
        }
        AnniSQL.setMap(Bukkit.getServerName(), votingManager.end());
        setPhase(1);
        // Seconds times 20 ticks; phase-time 600 gives 12000 ticks between raises.
        long period = getConfig().getInt("phase-time") * 20L;
        Bukkit.getServer().getScheduler().scheduleSyncRepeatingTask(this, new Runnable() {
            @Override
            public void run() {
                // The repeating task is never cancelled; after phase 5 it keeps running but
                // changes nothing.
                if (phase < 5) {
                    setPhase(phase + 1);
                }
            }
        }, period, period);
        return false;
    }

    public void listTeams(CommandSender sender) {
        for (GameTeam team : GameTeam.values()) {
            sender.sendMessage(team.getDisplayName() + "§7: " + String.join(", ", team.getPlayers()));
        }
    }

    public void joinTeam(Player player, String name) {
        for (GameTeam team : GameTeam.values()) {
            if (team.name().equalsIgnoreCase(name)) {
                // Removing the name from every team first makes a join into a move when the player
                // already has a team.
                for (GameTeam other : GameTeam.values()) {
                    other.getPlayers().remove(player.getName());
                }
                team.getPlayers().add(player.getName());
                singleMsg(player, "Pripojil ses do tymu " + team.getDisplayName() + "§7.");
                return;
            }
        }
        singleMsg(player, "§cTym " + name + " neexistuje.");
    }
}
