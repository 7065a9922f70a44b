// Minecraft server stand-in for StaffCore: loads the plug-in jar; players act on standard input.
package org.bukkit;

import static java.nio.charset.StandardCharsets.UTF_8;

import java.io.*;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.*;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.*;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server implements CommandSender {
    public final PrintStream out;
    final PluginManager pluginManager = new PluginManager();
    final World world = new World("world");
    private final Map<String, Command> commands = new HashMap<>();
    private final Map<String, Player> players = new LinkedHashMap<>();

    // Essentials stand-in
    public Server(PrintStream out) {
        this.out = out;
        Bukkit.server = this;
        commands.put("essentials:vanish", new Command("vanish", "/<command>", (sender, command, label, args) -> {
            ((Player) sender).vanished ^= true;
            return true;
        }));
        commands.put("essentials:invsee", new Command("invsee", "/<command> <player>", (sender, command, label, args) -> {
            ((Player) sender).open = getPlayer(args[0]).getInventory();
            return true;
        }));
    }

    /**
     * Reads only main and commands from plugin.yml; unlike Bukkit, a missing name or version fails
     * nothing.
     */
    public JavaPlugin load(File jar) throws Exception {
        URLClassLoader loader = new URLClassLoader(new URL[] {jar.toURI().toURL()}, Server.class.getClassLoader());
        Map<String, Object> yml;
        try (InputStream in = loader.findResource("plugin.yml").openStream()) {
            yml = new Yaml().load(in);
        }
        JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) yml.get("main")).getDeclaredConstructor().newInstance();
        ((Map<String, Map<String, String>>) yml.get("commands")).forEach((name, properties) -> {
            // plugin.yml aliases and permission keys are ignored, unlike Bukkit.
            commands.put(name, new Command(name, properties.get("usage"), plugin));
        });
        plugin.onEnable();
        return plugin;
    }

    public CommandSender getConsoleSender() {
        return this;
    }

    public String getName() {
        return "CONSOLE";
    }

    public void sendMessage(String message) {
        out.println(message);
    }

    public boolean hasPermission(String permission) {
        return true;
    }

    public Collection<Player> getOnlinePlayers() {
        return players.values();
    }

    /**
     * An unknown name throws here; Bukkit returns null and also matches name prefixes.
     */
    public Player getPlayer(String name) {
        return Objects.requireNonNull(players.get(name), "no player " + name);
    }

    public boolean dispatchCommand(CommandSender sender, String line) {
        // Bukkit logs this for commands players type, not in dispatchCommand.
        out.println(sender.getName() + " issued server command: /" + line);
        String[] words = line.split(" ");
        Command command = commands.get(words[0].toLowerCase());
        if (command == null) {
            sender.sendMessage("Unknown command. Type \"/help\" for help.");
            return false;
        }
        if (!command.executor().onCommand(sender, command, words[0], Arrays.copyOfRange(words, 1, words.length))) {
            sender.sendMessage(command.usage().replace("<command>", words[0]));
        }
        return true;
    }

    public void run(String line) {
        String[] words = line.trim().split(" +");
        try {
            if (line.isBlank()) {
                return;
            }
            if (words[0].equals("join")) {
                players.put(words[1], new Player(words[1], new Location(world, 0.5, 64, 0.5, 0, 0)));
                return;
            }
            boolean global = words[0].matches("op|gamemode|give|show");
            Player player = getPlayer(words[global ? 1 : 0]);
            String action = words[global ? 0 : 1];
            if (action.startsWith("/")) {
                dispatchCommand(player, line.trim().substring(words[0].length() + 2));
                return;
            }
            Location at = player.getLocation(), to = null;
            int taken = -1;
            Event event = null;
            switch (action) {
                case "op" -> player.op = true;
                case "gamemode" -> player.setGameMode(GameMode.valueOf(words[2].toUpperCase()));
                case "give" -> player.getInventory().setItem(player.held, new ItemStack(Material.valueOf(words[2].toUpperCase()), 1));
                case "show" -> show(player);
                case "hold" -> player.held = Integer.parseInt(words[2]);
                case "look" -> player.teleport(new Location(world, at.x(), at.y(), at.z(), Float.parseFloat(words[2]), Float.parseFloat(words[3])));
                case "use" -> event = new PlayerInteractEvent(player, player.getItemInHand());
                case "rightclick" -> event = new PlayerInteractAtEntityEvent(player, getPlayer(words[2]));
                case "hit" -> event = new EntityDamageByEntityEvent(player, getPlayer(words[2]));
                case "move" -> {
                    to = new Location(world, Double.parseDouble(words[2]), Double.parseDouble(words[3]), Double.parseDouble(words[4]), at.getYaw(), at.getPitch());
                    event = new PlayerMoveEvent(player);
                }
                case "drop" -> {
                    taken = player.held;
                    event = new PlayerDropItemEvent(player, new Item(Objects.requireNonNull(player.getItemInHand(), "nothing held")));
                }
                case "click" -> {
                    taken = Integer.parseInt(words[2]);
                    event = new InventoryClickEvent(player.getInventory().getItem(taken));
                }
                default -> throw new IllegalArgumentException("unknown action " + action);
            }
            if (event == null) {
                return;
            }
            pluginManager.callEvent(event);
            out.println(event.getClass().getSimpleName() + (event.isCancelled() ? " cancelled" : " not cancelled"));
            if (event.isCancelled()) {
                return;
            }
            if (to != null) {
                player.teleport(to);
            }
            if (taken >= 0) {
                player.getInventory().setItem(taken, null);
            }
        } catch (RuntimeException error) {
            out.println("Cannot do: " + error.getMessage());
        }
    }

    private void show(Player player) {
        out.println(player.getName() + ": " + player.getLocation() + " " + player.getGameMode() + " vanished " + player.vanished);
        Inventory inventory = player.getInventory();
        for (int slot = 0; slot < inventory.getSize(); slot++) {
            ItemStack item = inventory.getItem(slot);
            if (item != null) {
                out.println("  slot " + slot + ": " + item.getType() + " " + Objects.toString(item.getItemMeta().getDisplayName(), ""));
            }
        }
        if (player.open != null) {
            out.println("  open: inventory of " + player.open.getTitle());
        }
    }

    public static void main(String[] args) throws Exception {
        Server server = new Server(new PrintStream(System.out, true, UTF_8));
        server.load(new File(args[0]));
        Scanner in = new Scanner(System.in, UTF_8);
        while (in.hasNextLine()) {
            server.run(in.nextLine());
        }
    }
}
