/*
 * Runs Coins and AnniSQL against the configured MySQL database through their static conn fields.
 * setName stores a name in a session variable, so the raw SQL passed to updateData and
 * executeQuery can pick a row without a quoted literal. The last test wraps AnniSQL's connection
 * in a recording proxy to check that each statement it opens is closed again.
 */
package me.RalleZa.Anni;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Proxy;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

import me.RalleZa.Anni.object.AnniSQL;

import org.bukkit.entity.Player;
import org.junit.jupiter.api.Test;

class DatabaseTest extends PluginTest {

    /** Sets the session variable @name on the connection, so that verbatim SQL can name a row. */
    private static void setName(Connection conn, String name) throws SQLException {
        PreparedStatement statement = conn.prepareStatement("SET @name=?");
        statement.setString(1, name);
        statement.execute();
    }

    @Test
    void startRegistersTheServerRowAndStopClosesBothConnections() throws Exception {
        // Right after start, the registered row holds map "§aLOBBY", 0 players and phase 0.
        assertEquals("§aLOBBY", AnniSQL.getMap(SERVER));
        assertEquals(0, AnniSQL.getOnlinePlayer(SERVER));
        assertEquals(0, AnniSQL.getPhaseInt(SERVER));
        // Starting again afterwards reopens the connections that the AfterEach cleanup needs.
        server.stop();
        assertTrue(Coins.conn.isClosed());
        assertTrue(AnniSQL.conn.isClosed());
        server.start();
    }

    @Test
    void coinsKeepABalancePerPlayer() throws SQLException {
        run("join CoinsNew", "join CoinsNone");
        Player player = server.getPlayer("CoinsNew");
        Player none = server.getPlayer("CoinsNone");
        Coins.registerPlayer(player);
        assertEquals(0, Coins.getCoins(player));
        Coins.addCoins(player, 10);
        Coins.addCoins(player, 5);
        assertEquals(15, Coins.getCoins(player));
        // The balance goes below zero, 15 − 20 = −5, and registering the player again does not
        // reset it.
        Coins.removeCoins(player, 20);
        Coins.registerPlayer(player);
        assertEquals(-5, Coins.getCoins(player));
        // Adding coins for an unregistered player creates no row, so the balance reads 0.
        Coins.addCoins(none, 5);
        assertEquals(0, Coins.getCoins(none));

        setName(Coins.conn, "CoinsNew");
        // −5 × 3 gives the −15 checked below.
        Coins.updateData("coins", "PlayerCoin=PlayerCoin*3", "PlayerName=@name");
        ResultSet rs = Coins.executeQuery("SELECT PlayerCoin FROM coins WHERE PlayerName=@name");
        assertTrue(rs.next());
        assertEquals(-15, rs.getInt("PlayerCoin"));
        Coins.executeUpdate("DELETE FROM coins WHERE PlayerName=@name");
        // After the row is deleted, getCoins falls back to 0.
        assertEquals(0, Coins.getCoins(player));
    }

    @Test
    void anniSqlReplacesTheCountAndUnquotesTheMap() throws SQLException {
        AnniSQL.setOnlinePlayer(SERVER, 3);
        // The second call replaces the count, giving 5 and not 8.
        AnniSQL.setOnlinePlayer(SERVER, 5);
        assertEquals(5, AnniSQL.getOnlinePlayer(SERVER));
        // The map is passed in SQL quoting with a doubled quote and reads back as Bob's map.
        AnniSQL.setMap(SERVER, "'Bob''s map'");
        assertEquals("Bob's map", AnniSQL.getMap(SERVER));

        setName(AnniSQL.conn, SERVER);
        // The phase was 0 from registration, so adding 4 gives 4.
        AnniSQL.updateData("annihilationsql", "PhaseInt=PhaseInt+4", "ServerName=@name");
        ResultSet rs = AnniSQL.executeQuery("SELECT PhaseInt FROM annihilationsql WHERE ServerName=@name");
        assertTrue(rs.next());
        assertEquals(4, rs.getInt("PhaseInt"));
    }

    @Test
    void anniSqlClosesEveryStatementItMakes() throws Exception {
        List<Statement> statements = new ArrayList<>();
        Connection conn = AnniSQL.conn;
        // Every Connection call is forwarded to the real connection, and any Statement it returns,
        // PreparedStatement included, is recorded.
        AnniSQL.conn = (Connection) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {Connection.class}, (proxy, method, args) -> {
            Object result = method.invoke(conn, args);
            if (result instanceof Statement) {
                statements.add((Statement) result);
            }
            return result;
        });
        AnniSQL.registerServer(SERVER);
        AnniSQL.setOnlinePlayer(SERVER, 2);
        AnniSQL.getOnlinePlayer(SERVER);
        AnniSQL.setPhaseInt(SERVER, 2);
        AnniSQL.getPhaseInt(SERVER);
        AnniSQL.setMap(SERVER, "Canyon");
        AnniSQL.getMap(SERVER);
        // The real connection is restored before asserting, so the cleanup after the test uses it
        // even when an assertion fails.
        AnniSQL.conn = conn;
        // Seven AnniSQL calls above, one statement each.
        assertEquals(7, statements.size());
        for (Statement statement : statements) {
            assertTrue(statement.isClosed());
        }
    }
}
