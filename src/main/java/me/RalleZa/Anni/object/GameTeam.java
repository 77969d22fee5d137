/*
 * Fixed set of four teams, each with a coloured display name, its own Nexus and a set of member
 * names, shared for the whole JVM.
 */
package me.RalleZa.Anni.object;

import java.util.LinkedHashSet;
import java.util.Set;

public enum GameTeam {

    RED("§cRed"), YELLOW("§eYellow"), GREEN("§aGreen"), BLUE("§9Blue");

    private final String displayName;
    private final Nexus nexus = new Nexus();
    /** Names of the players in this team. */
    private final Set<String> players = new LinkedHashSet<>();

    GameTeam(String displayName) {
        this.displayName = displayName;
    }

    public String getDisplayName() {
        return displayName;
    }

    public Nexus getNexus() {
        return nexus;
    }

    public Set<String> getPlayers() {
        return players;
    }
}
