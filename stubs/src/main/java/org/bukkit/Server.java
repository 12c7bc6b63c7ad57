// Stand-in for a Minecraft server running Bukkit; main is the example.
package org.bukkit;

import java.io.*;
import java.lang.reflect.Method;
import java.net.*;
import java.util.*;

import org.bukkit.block.Block;
import org.bukkit.block.Sign;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class Server {
    public final CommandSender console = new CommandSender("CONSOLE", true);
    public final Map<String, Player> players = new HashMap<>();
    public final Map<String, Object> permissions = new HashMap<>();
    public final Map<String, Command> commands = new HashMap<>();
    private final Map<List<Integer>, Block> blocks = new HashMap<>();
    private final List<Listener> listeners = new ArrayList<>();
    private final File folder;

    public Server(File folder) {
        this.folder = folder;
        Bukkit.server = this;
    }

    // Reads plugin.yml, creates main and enables it.
    @SuppressWarnings("unchecked")
    public JavaPlugin load(ClassLoader loader) throws Exception {
        FileConfiguration description;
        try (InputStream in = loader.getResourceAsStream("plugin.yml")) {
            description = new FileConfiguration(in);
        }
        ((Map<String, Map<String, String>>) description.get("commands")).forEach((name, c) ->
            commands.put(name, new Command(c.get("permission"), c.get("permission-message"))));
        ((Map<String, Map<String, Object>>) description.get("permissions")).forEach((name, p) ->
            permissions.put(name, p.get("default")));
        JavaPlugin plugin = (JavaPlugin) loader.loadClass(description.getString("main")).getDeclaredConstructor().newInstance();
        plugin.server = this;
        plugin.description = description;
        plugin.dataFolder = new File(folder, "plugins/" + description.getString("name"));
        plugin.setEnabled(true);
        return plugin;
    }

    // A typed line "name args..."
    public void run(CommandSender sender, String line) {
        String[] words = line.split(" ");
        // An unregistered name gives a null command and a NullPointerException here, where Bukkit
        // reports an unknown command.
        Command command = commands.get(words[0]);
        // The result of onCommand is dropped here; Bukkit sends the command's usage text when it
        // is false.
        command.executor.onCommand(sender, command, words[0], Arrays.copyOfRange(words, 1, words.length));
    }

    public void join(Player player) throws Exception {
        players.put(player.getName(), player);
        PlayerJoinEvent event = new PlayerJoinEvent(player);
        for (Listener listener : listeners)
            for (Method method : listener.getClass().getMethods())
                if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0].isInstance(event))
                    method.invoke(listener, event);
    }

    public Server getPluginManager() {
        return this;
    }

    /**
     * The plug-in is ignored here; Bukkit binds the handlers to it and refuses a plug-in that is
     * not enabled.
     */
    public void registerEvents(Listener listener, JavaPlugin plugin) {
        listeners.add(listener);
    }

    public void place(Block block) {
        blocks.put(Arrays.asList(block.getBlockX(), block.getBlockY(), block.getBlockZ()), block);
    }

    // AIR where nothing is placed
    public Block getBlock(int x, int y, int z) {
        return blocks.computeIfAbsent(Arrays.asList(x, y, z), key -> new Block(Material.AIR, x, y, z));
    }

    // The example: <plug-in jar> [sign lines...]; standard input: "/..." from the player, any other from the console.
    public static void main(String[] args) throws Exception {
        Server server = new Server(new File("."));
        JavaPlugin plugin = server.load(new URLClassLoader(new URL[] {new File(args[0]).toURI().toURL()},
            Server.class.getClassLoader()));
        Player player = new Player("Steve", false);
        if (args.length > 1)
            server.place(new Sign(0, 1, 2, Arrays.copyOfRange(args, 1, args.length)));
        server.join(player);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; )
            server.run(line.startsWith("/") ? player : server.console, line.replaceFirst("^/", ""));
        plugin.setEnabled(false);
    }
}
