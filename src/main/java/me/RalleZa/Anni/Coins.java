/*
 * Keeps per-player coin balances in a MySQL table named coins, one row per player name, over a
 * single static connection that connect must open before any other method runs. registerPlayer
 * adds a zero-balance row when the name is missing. addCoins and removeCoins need that row,
 * because their UPDATE statements change only existing rows, and getCoins reads the balance back.
 * Player methods bind their values through prepare, while executeQuery, executeUpdate and
 * updateData run raw SQL text on the same connection. SQL errors are printed and swallowed, so
 * callers get defaults instead of exceptions.
 */
package me.RalleZa.Anni;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class Coins {

    /**
     * Set by connect and read by every other method. It stays null if connect was never called or
     * failed, and closeConnection closes it without clearing it.
     */
    public static Connection conn;

    public static void registerPlayer(Player player) {
        // Checking for an existing row first keeps repeated calls from inserting a second row for
        // the same name.
        try (PreparedStatement select = prepare("SELECT PlayerName FROM coins WHERE PlayerName=?", player.getName())) {
            ResultSet rs = select.executeQuery();
            if (!rs.next()) {
                try (PreparedStatement insert = prepare("INSERT INTO coins (PlayerName,PlayerCoin) VALUES (?,0)", player.getName())) {
                    insert.executeUpdate();
                }
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public static int getCoins(Player player) {
        int coins = 0;
        try (PreparedStatement statement = prepare("SELECT PlayerCoin FROM coins WHERE PlayerName=?", player.getName())) {
            ResultSet coinsRS = statement.executeQuery();
            // If several rows matched, the last one read would win. With no row, or after an SQL
            // error, the result is 0.
            while (coinsRS.next()) {
                coins = coinsRS.getInt("PlayerCoin");
            }
            return coins;
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return coins;
    }

    public static void addCoins(Player player, int amount) {
        try (PreparedStatement statement = prepare("UPDATE coins SET PlayerCoin=PlayerCoin+? WHERE PlayerName=?", amount, player.getName())) {
            // The amount is added to the stored balance, e.g. 10 plus 5 stores 15. A player
            // without a row is not updated.
            statement.executeUpdate();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }


    public static void removeCoins(Player player, int amount) {
        // Subtracts in the database itself, e.g. a stored 15 minus 5 becomes 10. A name without a
        // row changes nothing.
        try (PreparedStatement statement = prepare("UPDATE coins SET PlayerCoin=PlayerCoin-? WHERE PlayerName=?", amount, player.getName())) {
            statement.executeUpdate();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /* Creates a statement with the given values bound to its placeholders */
    private static PreparedStatement prepare(String sql, Object... params) throws SQLException {
        // JDBC placeholders count from 1, so params[i] binds to index i+1. In addCoins the amount
        // fills the first ? and the name fills the second. Callers close the returned statement
        // through try-with-resources.
        PreparedStatement statement = conn.prepareStatement(sql);
        for (int i = 0; i < params.length; i++) {
            statement.setObject(i + 1, params[i]);
        }
        return statement;
    }

    public static void connect(String host, Integer port, String USER, String PASS, String DB_NAME) {
        String DB = "jdbc:mysql://" + host + ":" + port + "/" + DB_NAME;
        try {
            Class.forName("com.mysql.jdbc.Driver");
            Bukkit.getLogger().info("About to connect to database");
            // The autoReconnect option asks the MySQL driver to reopen the link if it drops.
            conn = DriverManager.getConnection(DB + "?autoReconnect=true", USER, PASS);
            Bukkit.getLogger().info("Successfully connected.");
            // Opening and closing a throwaway statement touches the new connection right away.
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
            // Returns null on SQLException. While conn is still null, this line throws
            // NullPointerException instead.
            s = conn.createStatement();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return s;
    }

    /* Closes our connection to our database */
    public static void closeConnection() {
        try {
            if (conn != null && !conn.isClosed()) conn.close();
        } catch (SQLException e) {
            e.printStackTrace();
        }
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
        try (Statement statement = createStatement()) {
            statement.executeUpdate(u);
        } catch (SQLException e) {
            e.printStackTrace();
            Bukkit.getLogger().warning("[Coins] Error occured while trying to execute update: \"" + u + "\"");
        }
    }

    /* Shortcut to update info on table */
    public static void updateData(String table, String newData, String conditions) {
        // The three parts are joined as written, e.g. ("coins", "PlayerCoin=5", "PlayerName='x'")
        // runs UPDATE coins SET PlayerCoin=5 WHERE PlayerName='x'.
        executeUpdate("UPDATE " + table + " SET " + newData + " WHERE " + conditions);
    }


}
