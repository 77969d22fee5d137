/*
 * Base of the plugin tests. Before each test it clears the team state left by earlier tests, names
 * the server and starts a server writing into a byte buffer. After each test it deletes the
 * server's database row and stops the server.
 */
package me.RalleZa.Anni;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.sql.PreparedStatement;
import java.sql.SQLException;

import me.RalleZa.Anni.object.AnniSQL;
import me.RalleZa.Anni.object.GameTeam;

import org.bukkit.Server;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;

/** Starts the stand-in server with the plugin, as the console does, under a server name of its own. */
abstract class PluginTest {

    static final String SERVER = "Anni Test";
    static final String PREFIX = "§8[§cAnni§8] ";

    protected Server server;
    private final ByteArrayOutputStream output = new ByteArrayOutputStream();

    @BeforeEach
    void startServer() throws Exception {
        // GameTeam constants outlive each test, so their members and health would carry over
        // without this reset.
        for (GameTeam team : GameTeam.values()) {
            team.getPlayers().clear();
            team.getNexus().health = 75;
        }
        // Must precede new Server, which reads the property while it is being constructed.
        System.setProperty("server.name", SERVER);
        server = new Server(new PrintStream(output, true, "UTF-8"));
        server.start();
    }

    @AfterEach
    void stopServer() throws SQLException {
        // Runs before stop, since stop closes AnniSQL's connection.
        PreparedStatement delete = AnniSQL.conn.prepareStatement("DELETE FROM annihilationsql WHERE ServerName=?");
        delete.setString(1, SERVER);
        delete.executeUpdate();
        server.stop();
    }

    /** Runs console lines and returns what they printed. */
    protected String run(String... lines) {
        // Only text printed after this point is returned; "join Bob" alone gives "".
        int from = output.size();
        for (String line : lines) {
            server.run(line);
        }
        return new String(output.toByteArray(), from, output.size() - from, StandardCharsets.UTF_8);
    }
}
