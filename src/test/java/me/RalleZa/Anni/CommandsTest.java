/*
 * Drives the plugin through console lines with PluginTest.run and compares the exact printed text.
 * It also checks the phase, the team sets and the database row. Every expected line starts with
 * "[name] " because the sender's name is printed before each message. Each test begins on a new
 * server with empty teams.
 */
package me.RalleZa.Anni;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Arrays;

import me.RalleZa.Anni.manager.VotingManager;
import me.RalleZa.Anni.object.AnniSQL;
import me.RalleZa.Anni.object.GameTeam;

import org.junit.jupiter.api.Test;

class CommandsTest extends PluginTest {

    @Test
    void anniShowsTheCreditsAndNoUsage() {
        // "join Alice" prints nothing, so the output is only the /anni reply.
        assertEquals("[Alice]       Created by: §bPixelFox_ §7& §bNightOwl\n", run("join Alice", "Alice /anni"));
    }

    @Test
    void anniStartNeedsThePermissionAndStartsOnce() {
        run("join Alan");
        // Neither op nor the start permission: refused, and the phase stays 0.
        assertEquals("[Alan] " + PREFIX + "§cYou are not allowed to the this!\n", run("Alan /anni start"));
        assertEquals(0, Anni.anni.getPhase());
        assertEquals("[Alan] " + PREFIX + "Game is now Starting...\n", run("perm Alan start", "Alan /anni start"));
        assertEquals(1, Anni.anni.getPhase());
        // The second start reaches startTimer's early return and changes nothing.
        assertEquals("[Alan] " + PREFIX + "Game has started.\n", run("Alan /anni start"));
    }

    @Test
    void phaseRisesEveryPhaseTimeUpToFive() {
        // The period here is 12000 ticks, so 11999 is one tick short of the first raise.
        run("join Pia", "op Pia", "Pia /anni start", "tick 11999");
        assertEquals(1, Anni.anni.getPhase());
        run("tick 1");
        assertEquals(2, Anni.anni.getPhase());
        // 120000 ticks would be ten more periods, but the phase stops at 5.
        run("tick 120000");
        assertEquals(5, Anni.anni.getPhase());
    }

    @Test
    void teamListsTheFourTeamsWithTheirPlayers() {
        run("join Tom", "Tom /team yellow");
        // Teams print in enum order, and an empty team ends right after its colon.
        assertEquals("[console] §cRed§7: \n[console] §eYellow§7: Tom\n[console] §aGreen§7: \n[console] §9Blue§7: \n", run("/team"));
    }

    @Test
    void teamJoinFollowsThePhaseAndThePermission() {
        run("join Jan", "join Eva");
        assertEquals("[Jan] " + PREFIX + "Pripojil ses do tymu §cRed§7.\n", run("Jan /team rEd"));
        run("Jan /team blue");
        // Joining blue removed Jan from red.
        assertEquals("[]", GameTeam.RED.getPlayers().toString());
        assertEquals("[Jan]", GameTeam.BLUE.getPlayers().toString());
        assertEquals("[Jan] " + PREFIX + "§cTym purple neexistuje.\n", run("Jan /team purple"));
        assertEquals("[console] " + PREFIX + "§cTento prikaz muze psat jedine hrac!\n", run("/team red"));

        // After 12000 ticks the phase is 2 and Eva can still join; after 12000 more it is 3, and
        // she is refused until she has anni.joinAT.
        run("op Jan", "Jan /anni start", "tick 12000", "Eva /team green");
        assertEquals("[Eva]", GameTeam.GREEN.getPlayers().toString());
        run("tick 12000");
        assertEquals("[Eva] Rozhodnul ses sledovat hru\n", run("Eva /team red"));
        run("perm Eva anni.joinAT", "Eva /team red");
        assertEquals("[Eva]", GameTeam.RED.getPlayers().toString());
    }

    @Test
    void voteGivesTheHintRecordsAVoteAndEndsWithTheGame() {
        String hint = "[Vera] " + PREFIX + "Hlasuj pres Vyber Mapy.\n";
        run("join Vera");
        assertEquals(hint, run("Vera /vote"));
        assertEquals("[Vera] " + PREFIX + "Hlasoval jsi pro mapu §eCanyon§7.\n", run("Vera /vote cAnyon"));
        // An unknown map gives an error followed by the hint again.
        assertEquals("[Vera] " + PREFIX + "Zadana mapa neexistuje.\n" + hint, run("Vera /vote Nowhere"));
        run("op Vera", "Vera /anni start");
        assertEquals("[Vera] " + PREFIX + "Hlasovani uz skoncilo.\n", run("Vera /vote Canyon"));
    }

    @Test
    void startStoresTheMostVotedMapAndEachPhase() {
        run("join Ann", "join Bea", "join Cy", "op Ann");
        // Cy's second vote replaces the first, so Hamlet has 2 votes (Ann, Cy) against Canyon's 1
        // (Bea).
        run("Ann /vote Hamlet", "Bea /vote Canyon", "Cy /vote Canyon", "Cy /vote hamlet", "Ann /anni start");
        assertEquals("Hamlet", AnniSQL.getMap(SERVER));
        assertEquals(1, AnniSQL.getPhaseInt(SERVER));
        run("tick 12000");
        assertEquals(2, AnniSQL.getPhaseInt(SERVER));
        // with no votes, the first map of the list wins
        assertEquals("Coastal", new VotingManager(Arrays.asList("Coastal", "Canyon")).end());
    }
}
