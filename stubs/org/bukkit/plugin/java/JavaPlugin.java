// Stands in for the Bukkit server API: only the members that the plugin calls.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.configuration.file.FileConfiguration;
import org.yaml.snakeyaml.Yaml;

public abstract class JavaPlugin {

    private Server server;
    private File configFile;
    private FileConfiguration config;

    /** Called by the server before onEnable; the plugin's files live in plugins/<name>/. */
    public void init(Server server, String name) {
        this.server = server;
        this.configFile = new File("plugins/" + name, "config.yml");
    }

    public void onEnable() {
    }

    public void onDisable() {
    }

    public Server getServer() {
        return server;
    }

    public Command getCommand(String name) {
        return server.getCommand(name);
    }

    /** Copies the jar's config.yml to plugins/<name>/config.yml when that file is missing. */
    public void saveDefaultConfig() {
        if (!configFile.exists()) {
            configFile.getParentFile().mkdirs();
            try (InputStream in = getClass().getResourceAsStream("/config.yml")) {
                Files.copy(in, configFile.toPath());
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** The config file's values, with the jar's config.yml behind them. */
    public FileConfiguration getConfig() {
        if (config == null) {
            Yaml yaml = new Yaml();
            FileConfiguration defaults = new FileConfiguration(yaml.load(getClass().getResourceAsStream("/config.yml")), null);
            config = defaults;
            if (configFile.exists()) {
                try (InputStream in = Files.newInputStream(configFile.toPath())) {
                    config = new FileConfiguration(yaml.load(in), defaults);
                } catch (IOException e) {
                    throw new RuntimeException(e);
                }
            }
        }
        return config;
    }
}
