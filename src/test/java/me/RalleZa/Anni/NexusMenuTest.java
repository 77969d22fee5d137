/*
 * Exercises the nexus menu through stub events. "stand" lets a player use an armor stand at a
 * position, and "click" clicks a slot of the open inventory. The stand at RED_STAND opens the Red
 * menu, where slot 19 adds health for levels and slot 25 protects the nexus from phase 2 on.
 * Health is set on the public field directly, and PluginTest resets it to 75 before each test.
 */
package me.RalleZa.Anni;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import me.RalleZa.Anni.object.GameTeam;

import org.junit.jupiter.api.Test;

class NexusMenuTest extends PluginTest {

    /**
     * A stand at this position opens the Red menu, as the first test checks.
     */
    static final String RED_STAND = "world 12 64 12";
    /**
     * Each click shown here closes the menu; this line comes before or after the reply, depending
     * on the case.
     */
    static final String CLOSES = "[Bob] closes §cRed §7NexusMenu\n";

    @Test
    void theRedStandOpensTheRedMenu() {
        run("join Bob");
        assertEquals("[Bob] opens §cRed §7NexusMenu\n", run("stand Bob " + RED_STAND));
        // A stand elsewhere prints nothing.
        assertEquals("", run("join Ola", "stand Ola world 0 64 0"));
    }

    @Test
    void anvilAddsTenHpForThirtyFiveLevels() {
        run("join Bob", "level Bob 40", "stand Bob " + RED_STAND);
        // 40 − 35 leaves 5 levels, and 75 + 10 gives 85 health.
        assertEquals(CLOSES + "[Bob] " + PREFIX + "K Nexusu bylo pricteno 10HP.\n", run("click Bob 19"));
        assertEquals(85, GameTeam.RED.getNexus().getHealth());
        assertEquals(5, server.getPlayer("Bob").getLevel());
    }

    @Test
    void anvilIsRefusedAboveNinetyHpOrWithoutLevels() {
        GameTeam.RED.getNexus().health = 95;
        run("join Bob", "level Bob 40", "stand Bob " + RED_STAND);
        // 95 is above 90, so nothing is added and no levels are taken.
        assertEquals(CLOSES + "[Bob] " + PREFIX + "Tento Nexus nyni nejde navysit.\n", run("click Bob 19"));
        assertEquals(95, GameTeam.RED.getNexus().getHealth());
        assertEquals(40, server.getPlayer("Bob").getLevel());
        GameTeam.RED.getNexus().health = 75;
        run("level Bob 34", "stand Bob " + RED_STAND);
        // 34 levels is one short of the 35 needed.
        assertEquals(CLOSES + "[Bob] " + PREFIX + "You dont have XP.\n", run("click Bob 19"));
        assertEquals(75, GameTeam.RED.getNexus().getHealth());
        assertEquals(34, server.getPlayer("Bob").getLevel());
    }

    @Test
    void clicksOnTheGlassAndBothButtonsAreCancelled() throws Exception {
        run("join Bob");
        for (int slot : new int[] {0, 19, 25}) {
            // The menu is reopened before each click so that the player has an inventory open.
            run("stand Bob " + RED_STAND);
            assertTrue(server.click(server.getPlayer("Bob"), slot).isCancelled());
        }
    }

    @Test
    void protectionFromPhaseTwoTurnsTheNexusToRedstoneFor600Ticks() {
        run("join Bob", "level Bob 80", "op Bob", "Bob /anni start", "stand Bob " + RED_STAND);
        // In phase 1 the refusal is printed before the menu closes.
        assertEquals("[Bob] " + PREFIX + "Used from Phase II.\n" + CLOSES, run("click Bob 25"));
        run("tick 12000", "level Bob 34", "stand Bob " + RED_STAND);
        assertEquals(CLOSES + "[Bob] " + PREFIX + "You dont have XP.\n", run("click Bob 25"));
        run("level Bob 80", "stand Bob " + RED_STAND);
        // 80 − 35 leaves 45 levels.
        assertEquals(CLOSES + "[Bob] " + PREFIX + "Nexus je na 30sekund chraneny.\n", run("click Bob 25"));
        assertEquals(45, server.getPlayer("Bob").getLevel());
        assertEquals("REDSTONE_BLOCK\n", run("block world 10 64 10"));
        run("stand Bob " + RED_STAND);
        // While protected, a second use is refused and costs nothing.
        assertEquals(CLOSES + "[Bob] " + PREFIX + "Tento Nexus jiz chranen je.\n", run("click Bob 25"));
        assertEquals(45, server.getPlayer("Bob").getLevel());
        // The block stays redstone for 599 ticks, and on the 600th it turns back to ENDER_STONE.
        assertEquals("REDSTONE_BLOCK\n", run("tick 599", "block world 10 64 10"));
        assertEquals("ENDER_STONE\n", run("tick 1", "block world 10 64 10"));
    }
}
