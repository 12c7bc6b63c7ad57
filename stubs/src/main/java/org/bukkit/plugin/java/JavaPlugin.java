// Bukkit stand-in: a plug-in; Server.load sets its fields.
package org.bukkit.plugin.java;

import java.io.*;
import java.nio.file.Files;
import java.util.logging.Logger;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.configuration.file.FileConfiguration;

public abstract class JavaPlugin {
    public Server server;
    public FileConfiguration description;
    public File dataFolder;
    private FileConfiguration config;
    private boolean enabled;

    public abstract void onEnable();

    public abstract void onDisable();

    public final boolean isEnabled() {
        return enabled;
    }

    public final void setEnabled(boolean enabled) {
        // Hooks run on every call here, even with no change; Bukkit skips them when the state is
        // unchanged.
        this.enabled = enabled;
        if (enabled)
            onEnable();
        else
            onDisable();
    }

    // Copies the jar's config.yml when none is there.
    public void saveDefaultConfig() {
        File file = new File(dataFolder, "config.yml");
        if (!file.exists())
            try (InputStream in = getClass().getClassLoader().getResourceAsStream("config.yml")) {
                dataFolder.mkdirs();
                Files.copy(in, file.toPath());
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
    }

    public FileConfiguration getConfig() {
        if (config == null)
            reloadConfig();
        return config;
    }

    // Throws on a file that can't be read, keeping the old config.
    public void reloadConfig() {
        // Bukkit logs an unreadable file and loads an empty config with the jar's defaults; this
        // stub throws instead.
        try (InputStream in = new FileInputStream(new File(dataFolder, "config.yml"))) {
            config = new FileConfiguration(in);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public Logger getLogger() {
        return Logger.getLogger(description.getString("name"));
    }

    public FileConfiguration getDescription() {
        return description;
    }

    public Command getCommand(String name) {
        return server.commands.get(name);
    }

    public Server getServer() {
        return server;
    }
}
