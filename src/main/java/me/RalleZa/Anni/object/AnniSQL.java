/*
 * Publishes this server's status (player count, current map and phase number) as one row of the
 * MySQL table annihilationsql, keyed by Bukkit's server name. It works over a static connection
 * that connect must open first. registerServer creates the row with lobby defaults; the setters
 * overwrite single columns and the getters read them back with fallbacks. Values are bound through
 * prepare, while executeQuery, executeUpdate and updateData run raw SQL text on the same
 * connection. SQL errors are printed and swallowed.
 */
package me.RalleZa.Anni.object;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import org.bukkit.Bukkit;

public class AnniSQL {

    /**
     * Null until connect succeeds; every query method dereferences it.
     */
    public static Connection conn;

    public static void registerServer(String serverName) {
        // This lookup and every one below binds Bukkit.getServerName(), so each server reads and
        // writes only its own row.
        try (PreparedStatement select = prepare("SELECT ServerName FROM annihilationsql WHERE ServerName=?", Bukkit.getServerName())) {
            ResultSet rs = select.executeQuery();
            if (!rs.next()) {
                // A new row starts with 0 players, map text §aLOBBY and phase 0. The quotes of the
                // SQL literal are not stored.
                try (PreparedStatement insert = prepare("INSERT INTO annihilationsql (ServerName,OnlinePlayer,Map,PhaseInt) VALUES (?,0,'§aLOBBY',0)", Bukkit.getServerName())) {
                    insert.executeUpdate();
                }
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public static int getOnlinePlayer(String servername) {
        int onlinePlayer = 0;
        try (PreparedStatement statement = prepare("SELECT OnlinePlayer FROM annihilationsql WHERE ServerName=?", Bukkit.getServerName())) {
            ResultSet rs = statement.executeQuery();
            while (rs.next()) {
                // The last matching row wins, and 0 comes back when the row is missing or the
                // query fails.
                onlinePlayer = rs.getInt("OnlinePlayer");
            }
            return onlinePlayer;
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return onlinePlayer;
    }

    public static void setOnlinePlayer(String servername, int amount) {
        // Overwrites rather than adds, e.g. setting 12 stores 12 whatever the old count was.
        try (PreparedStatement statement = prepare("UPDATE annihilationsql SET OnlinePlayer=? WHERE ServerName=?", amount, Bukkit.getServerName())) {
            statement.executeUpdate();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public static int getPhaseInt(String servername) {
        int phase = 0;
        try (PreparedStatement statement = prepare("SELECT PhaseInt FROM annihilationsql WHERE ServerName=?", Bukkit.getServerName())) {
            ResultSet rs = statement.executeQuery();
            // Defaults to phase 0 when no row exists or the query fails.
            while (rs.next()) {
                phase = rs.getInt("PhaseInt");
            }
            return phase;
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return phase;
    }

    public static void closeConnection() {
        try {
            // Only an open connection is closed, so repeat calls, or a call before connect, do
            // nothing.
            if (conn != null && !conn.isClosed()) conn.close();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public static void setPhaseInt(String servername, int amount) {
        // Overwrites the stored phase with the given number.
        try (PreparedStatement statement = prepare("UPDATE annihilationsql SET PhaseInt=? WHERE ServerName=?", amount, Bukkit.getServerName())) {
            statement.executeUpdate();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public static void setMap(String servername, String mapname) {
        // Going through unquote lets callers pass either Map or 'Map' and store the same text.
        try (PreparedStatement statement = prepare("UPDATE annihilationsql SET Map=? WHERE ServerName=?", unquote(mapname), Bukkit.getServerName())) {
            statement.executeUpdate();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /* Accepts a map name either as plain text or as a quoted SQL string literal */
    private static String unquote(String value) {
        // Only a value wrapped in single quotes at both ends changes: "'It''s'" becomes It's,
        // while a lone "'", null or a plain name comes back as given.
        if (value != null && value.length() >= 2 && value.startsWith("'") && value.endsWith("'")) {
            return value.substring(1, value.length() - 1).replace("''", "'");
        }
        return value;
    }

    /* Creates a statement with the given values bound to its placeholders */
    private static PreparedStatement prepare(String sql, Object... params) throws SQLException {
        // JDBC placeholders count from 1, so params[i] binds to index i+1. Callers close the
        // returned statement.
        PreparedStatement statement = conn.prepareStatement(sql);
        for (int i = 0; i < params.length; i++) {
            statement.setObject(i + 1, params[i]);
        }
        return statement;
    }

    public static String getMap(String servername) {
        // Fallback when no row matches or the query fails. It keeps its quotes, which unquote
        // removes if the value is passed back to setMap.
        String map = "'§aLOBBY'";
        try (PreparedStatement statement = prepare("SELECT Map FROM annihilationsql WHERE ServerName=?", Bukkit.getServerName())) {
            ResultSet rs = statement.executeQuery();
            while (rs.next()) {
                map = rs.getString("Map");
            }
            return map;
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return map;
    }

    public static void connect(String host, Integer port, String USER, String PASS, String DB_NAME) {
        String DB = "jdbc:mysql://" + host + ":" + port + "/" + DB_NAME;
        try {
            // Loading the driver class registers it with DriverManager before the connection is
            // requested.
            Class.forName("com.mysql.jdbc.Driver");
            Bukkit.getLogger().info("About to connect to database");
            // autoReconnect asks the MySQL driver to reopen the link if it drops.
            conn = DriverManager.getConnection(DB + "?autoReconnect=true", USER, PASS);
            Bukkit.getLogger().info("Successfully connected.");
            conn.createStatement().close();
        } catch (SQLException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }


    /*  Creates a single statement to work with */
    public static Statement createStatement() {
        Statement s = null;
        try {
            // If the statement cannot be created, the error is printed and null comes back.
            s = conn.createStatement();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return s;
    }

    /* Executes a query (returns a table) */
    public static ResultSet executeQuery(String q) {
        ResultSet rs = null;
        try {
            // Returns null when the statement fails, so callers must check before reading rows.
            // Closing the result set also closes its statement.
            Statement statement = createStatement();
            statement.closeOnCompletion();
            rs = statement.executeQuery(q);
        } catch (SQLException e) {
            e.printStackTrace();
            Bukkit.getLogger().warning("[Coins] Error occured while trying to execute query: \"" + q + "\"");
        }
        return rs;
    }

    /* Executes a statement (allowing updating, etc) */
    public static void executeUpdate(String u) {
        // The statement is closed after the update, and on failure the offending SQL text is
        // logged.
        try (Statement statement = createStatement()) {
            statement.executeUpdate(u);
        } catch (SQLException e) {
            e.printStackTrace();
            Bukkit.getLogger().warning("[Coins] Error occured while trying to execute update: \"" + u + "\"");
        }
    }

    /* Shortcut to update info on table */
    public static void updateData(String table, String newData, String conditions) {
        // The parts are joined as written, e.g. ("annihilationsql", "PhaseInt=2",
        // "ServerName='lobby'") runs UPDATE annihilationsql SET PhaseInt=2 WHERE
        // ServerName='lobby'.
        executeUpdate("UPDATE " + table + " SET " + newData + " WHERE " + conditions);
    }

}
