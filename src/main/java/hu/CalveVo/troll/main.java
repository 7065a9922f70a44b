/*
 * Adds a staff mode to a Bukkit server. The /staff command fills the sender's inventory with five
 * marked tool items, and event handlers recognise those items by comparing held, clicked or
 * dropped stacks with the templates using isSimilar. Tool clicks teleport to a targeted block or
 * to a random other player, run Essentials vanish or invsee commands as the staff member, or
 * freeze and release players. Freezing works through the frozen map: the entity-interact handler
 * writes an expiry time, the move handler cancels movement until that time, and the damage handler
 * removes the entry. Inventory-click and drop handlers cancel actions on tool stacks so the tools
 * stay in place.
 */
package hu.CalveVo.troll;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerInteractAtEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Registers itself as the event listener in onEnable, and receives the staff command through the
 * onCommand method that Bukkit calls on a JavaPlugin.
 */
public class main extends JavaPlugin implements Listener, CommandExecutor, Plugin{

    HashMap<Player, Entity> target = new HashMap<Player, Entity>();
    Logger log = Logger.getLogger("Minecraft");
    /**
     * Maps a frozen player to the epoch-millisecond time at which the freeze ends. Entries are not
     * removed when that time passes; they simply stop cancelling moves.
     */
    HashMap<Player, Long> frozen = new HashMap<Player, Long>();
    HashMap<Player, Long> brea;
    int mennyiseg;

    public void onEnable(){
        // Registers every @EventHandler method in this class. Without this call, none of the tool
        // handlers or the freeze check would run.
        Bukkit.getPluginManager().registerEvents(this, this);
        Bukkit.getServer().getConsoleSender().sendMessage(ChatColor.GREEN + "A StaffCore sikeresen elindult!");
        Bukkit.getServer().getConsoleSender().sendMessage(ChatColor.GREEN + "A plugint keszitette: ExampleDev");
        Bukkit.getServer().getConsoleSender().sendMessage(ChatColor.GREEN + "Verzio: 1.0");
    }

    public void onDisable() {
    }

    /**
     * These templates are created once, with the plugin. Their names and lore are set only when
     * /staff runs; until then no tool exists, so the handlers ignore every stack.
     */
    Inventory inv = Bukkit.createInventory(null, 45, "§c§lTroll menü - ExampleDev's Troll");
    ItemStack lathatatlan = new ItemStack(Material.INK_SAC, 1);
    ItemStack tp = new ItemStack(Material.COMPASS, 1);
    ItemStack randomtp = new ItemStack(Material.ENDER_EYE, 1);
    ItemStack freeze = new ItemStack(Material.ICE, 1);
    ItemStack invsee = new ItemStack(Material.ENDER_CHEST, 1);

    @EventHandler
    public void mozog(PlayerMoveEvent e) {
        Player p = e.getPlayer();
        // The freeze holds only while the current time is below the stored expiry. Cancelling the
        // event keeps the player at the location they moved from.
        if ((frozen.containsKey(p)) && (System.currentTimeMillis() < frozen.get(p))) {
            e.setCancelled(true);
        }
    }

    public boolean onCommand(CommandSender sender, Command command, String CommandLabel, String[] args) {
        if (command.getName().equalsIgnoreCase("staff")) {
            if (!sender.hasPermission("staff.mode")) {
                sender.sendMessage("§cNincs jogod ehhez!");
                // Returning false makes Bukkit also show the command's usage text, on top of the
                // error message sent here.
                return false;
            } else {
                if (args.length == 0) {
                // Names and lore are rebuilt on every /staff call. isSimilar compares the full
                // item meta, so changing any text here changes which stacks the handlers treat as
                // tools.
                ItemMeta meta1 = tp.getItemMeta();
                meta1.setDisplayName("§bTeleportálás");
                List<String> lore1 = new ArrayList<String>();
                lore1.add("§fTeleportálás oda, ahova kattintasz.");
                lore1.add("§c§l(!) §r§cSzükséges jog: staff.tp");
                meta1.setLore(lore1);
                tp.setItemMeta(meta1);
                ItemMeta meta2 = lathatatlan.getItemMeta();
                meta2.setDisplayName("§bLáthatatlanság");
                List<String> lore2 = new ArrayList<String>();
                lore2.add("§fEltűnsz a játékosok elől.");
                lore2.add("§c§l(!) §r§cSzükséges jog: essentials.vanish | staff.vanish");
                meta2.setLore(lore2);
                lathatatlan.setItemMeta(meta2);
                ItemMeta meta3 = randomtp.getItemMeta();
                    meta3.setDisplayName("§bTeleportálás random játékoshoz");
                    List<String> lore3 = new ArrayList<String>();
                    lore3.add("§fElteleportál random egy játékoshoz.");
                    lore3.add("§c§l(!) §r§cSzükséges jog: staff.randomtp");
                    meta3.setLore(lore3);
                    randomtp.setItemMeta(meta3);
                ItemMeta meta4 = freeze.getItemMeta();
                    meta4.setDisplayName("§bBefagyasztás");
                    List<String> lore4 = new ArrayList<String>();
                    lore4.add("§fAnnak a játékosnak a lefagyasztása,");
                    lore4.add("§fakire kattintasz.");
                    lore4.add("§c§l(!) §r§cSzükséges jog: staff.freeze");
                    lore4.add("§7§oJobb-klikk: Fagyasztás | Bal-klikk: Feloldás");
                    meta4.setLore(lore4);
                    freeze.setItemMeta(meta4);
                ItemMeta meta5 = invsee.getItemMeta();
                    meta5.setDisplayName("§bEszköztár");
                    List<String> lore5 = new ArrayList<String>();
                    lore5.add("§fAnnak a játékosnak az eszköztárának,");
                    lore5.add("§fátkutatása, akire kattintasz.");
                    lore5.add("§c§l(!) §r§cSzükséges jog: essentials.invsee | staff.invsee");
                    meta5.setLore(lore5);
                    invsee.setItemMeta(meta5);
                    Player splayer = (Player) sender;
                    Inventory pinv = splayer.getInventory();
                    // The inventory is cleared before the tools are placed, so everything the
                    // player carried is removed. /staff off clears it again rather than restoring
                    // it.
                    splayer.getInventory().clear();
                    // Slots 1, 2, 4, 6 and 7 lie in the hotbar, which is slots 0 to 8 of a player
                    // inventory, so slots 0, 3, 5 and 8 stay empty.
                    pinv.setItem(1, tp);
                    pinv.setItem(2, randomtp);
                    pinv.setItem(4, lathatatlan);
                    pinv.setItem(6, freeze);
                    pinv.setItem(7, invsee);
                    splayer.sendMessage("§b§lStaffCore §8| §7Staff mode: §aBekapcsolva");
                }else if (args.length == 1) {
                    if (args[0].equalsIgnoreCase("off")) {
                        Player splayer = (Player) sender;
                        splayer.getInventory().clear();
                        splayer.sendMessage("§b§lStaffCore §8| §7Staff mode: §cKikapcsolva");
                    } else {
                        sender.sendMessage("§b§lStaffCore §8| §7Nem erre gondoltál? §8/staff off");
                    }
                } else {
                    sender.sendMessage("§b§lStaffCore §8| §7Helyes használat: §8/staff §7| §8/staff off");
                }
            }
        }
        // True is returned on every path except the permission failure, including for commands
        // other than staff.
        return true;
    }

    @EventHandler
    public void onItemClick(PlayerInteractEvent e) {
        try {
            // getItemInHand reads the main hand, while the comparisons below use e.getItem(),
            // which is the stack that caused the event.
            if (!tp.hasItemMeta()||(e.getPlayer().getItemInHand()==null)||(e.getPlayer().getItemInHand().getType()==Material.AIR)) return;
                Player player = e.getPlayer();
                if (e.getItem().isSimilar(tp)) {
                    e.setCancelled(true);
                    // A null transparent set means only air is passed through. The ray reaches at
                    // most 100 blocks; if nothing solid is hit in that range, the returned block
                    // is air, which leads to the message below.
                    Block block = player.getTargetBlock((java.util.Set<Material>) null, 100);
                    World world = player.getWorld();
                    if (block.getType() != Material.AIR) {
                    // The block's integer coordinates are used unchanged. For example, a block at
                    // 10, 64, -3 sends the player to 10, 65, -3, on its corner, with their current
                    // yaw and pitch kept.
                    player.teleport(new Location(Bukkit.getWorld(world.getName()), block.getX(), block.getY()+1, block.getZ(), player.getLocation().getYaw(), player.getLocation().getPitch()));
                    }else{
                        player.sendMessage("§b§lStaffCore §8| §7A levegőbe nem tudsz teleportálni!");
                    }
                }else if(e.getItem().isSimilar(randomtp)) {
                    e.setCancelled(true);
                    Random r = new Random();
                    // The clicking player is left out of the list. With 4 players online the list
                    // holds 3, and nextInt(3) picks index 0, 1 or 2 with equal chance.
                    ArrayList<Player> players = new ArrayList<Player>();
                    for (Player online : Bukkit.getServer().getOnlinePlayers()) {
                    if (online != player) {
                    players.add(online);
                        }
                    }
                    // When the clicking player is alone online, nothing happens and no message is
                    // sent.
                    if (players.isEmpty()) {
                        return;
                    }
                    int index = r.nextInt(players.size());
                    Player randomPlayer = players.get(index);
                    player.teleport(randomPlayer);
                    player.sendMessage("§b§lStaffCore §8| §7Teleportálva hozzá: §8" + randomPlayer.getName());
                }else if (e.getItem().isSimilar(lathatatlan)) {
                    e.setCancelled(true);
                    String cmd = "essentials:vanish";
                    // The command runs as the clicking player, so their own permissions decide
                    // whether it succeeds. The confirmation below is sent either way.
                    Bukkit.dispatchCommand(player, cmd);
                    player.sendMessage("§b§lStaffCore §8| §7Láthatatlan lettél.");
                }else if (e.getItem().isSimilar(freeze)) {
                    // The freeze and inventory tools are only cancelled here so that the item's
                    // normal use does not happen. Their real actions run in the entity handlers.
                    e.setCancelled(true);
                }else if (e.getItem().isSimilar(invsee)) {
                    e.setCancelled(true);
                }
            }catch (Exception error) {
                // Any exception in a tool action is printed and swallowed, and the event keeps
                // whatever cancellation was already set.
                error.printStackTrace();
        }
    }

    @EventHandler
    public void klik(PlayerInteractAtEntityEvent e) {
        try {
            // Only right clicks on players get past this check; clicks on other entities leave the
            // event untouched.
            if (!tp.hasItemMeta() || !(e.getRightClicked() instanceof Player) || (e.getPlayer().getItemInHand() == null) || (e.getPlayer().getItemInHand().getType() == Material.AIR)) {
                return;
            }
            Player player = e.getPlayer();
            Player targetPlayer = (Player) e.getRightClicked();
            if (player.getItemInHand().isSimilar(freeze)) {
                // Records the staff player who last used the freeze tool, which getP then returns.
                setP(player);
                if (targetPlayer != null) {
                    // far-future expiry keeps the player frozen until released
                    frozen.put(targetPlayer, System.currentTimeMillis() + 999999999999999999L);
                    // The frozen player is also switched to survival mode, and this is not undone
                    // when they are released.
                    targetPlayer.setGameMode(GameMode.SURVIVAL);
                    player.sendMessage("§b§lStaffCore §8| §8" + targetPlayer.getName() + "§7 lefagyasztva!");
                }
            }else if (player.getItemInHand().isSimilar(invsee)) {
                // The target's name is added to the command, which runs with the clicking player's
                // permissions.
                String cmd = "essentials:invsee " + targetPlayer.getName();
                Bukkit.dispatchCommand(player, cmd);
                player.sendMessage("§b§lStaffCore §8| §7Inventory megnyitva: §8" + targetPlayer.getName());
                    }
        } catch (Exception error) {
            error.printStackTrace();
        }
    }

    @EventHandler
    public void Inventoryklik(InventoryClickEvent e) {
        // getCurrentItem is the stack in the clicked slot. Clicks on empty slots give null and are
        // skipped.
        if (!tp.hasItemMeta() || e.getCurrentItem() == null) {
            return;
        }
        // Cancelling the click stops the tool from being moved, swapped or taken out of the
        // inventory.
        if (e.getCurrentItem().isSimilar(tp)) {
            e.setCancelled(true);
            }else if (e.getCurrentItem().isSimilar(randomtp)) {
                e.setCancelled(true);
            }else if (e.getCurrentItem().isSimilar(lathatatlan)) {
                e.setCancelled(true);
            }else if (e.getCurrentItem().isSimilar(freeze)) {
                e.setCancelled(true);
            }else if (e.getCurrentItem().isSimilar(invsee)) {
                e.setCancelled(true);
        }
    }
    @EventHandler
    public void kidob(PlayerDropItemEvent e) {
        if (!tp.hasItemMeta()) {
            return;
        }
        // Cancelling the drop keeps the tool stack in the player's inventory.
        if (e.getItemDrop().getItemStack().isSimilar(tp)) {
            e.setCancelled(true);
        }else if (e.getItemDrop().getItemStack().isSimilar(randomtp)) {
            e.setCancelled(true);
        }else if (e.getItemDrop().getItemStack().isSimilar(lathatatlan)) {
            e.setCancelled(true);
        }else if (e.getItemDrop().getItemStack().isSimilar(freeze)) {
            e.setCancelled(true);
        }else if (e.getItemDrop().getItemStack().isSimilar(invsee)) {
            e.setCancelled(true);
        }
    }

    @EventHandler
    public void klik1(EntityDamageByEntityEvent e) {
        // Both the attacker and the victim must be players, so hits from mobs or hits on mobs
        // never release a freeze.
        if (!(e.getDamager() instanceof Player) || !(e.getEntity() instanceof Player)) {
            return;
        }
        Player player = (Player) e.getDamager();
        try {
            if (!tp.hasItemMeta() || (player.getItemInHand() == null) || (player.getItemInHand().getType() == Material.AIR)) {
                return;
            }
            Player targetPlayer = (Player) e.getEntity();
            if (!player.getItemInHand().isSimilar(freeze)) {
                return;
            }
            // The hit itself is cancelled, so a left click with the freeze tool releases the
            // target without dealing damage. Releasing a player who is not frozen only sends the
            // message.
            e.setCancelled(true);
            setP(player);
            if (targetPlayer != null) {
                frozen.remove(targetPlayer);
                player.sendMessage("§b§lStaffCore §8| §8" + targetPlayer.getName() + "§7 fagyasztása feloldva!");
            }
        } catch (Exception error) {
            error.printStackTrace();
        }
    }
    /**
     * Holds the last player who used the freeze tool; both freeze handlers write it through setP.
     */
    private Player p;
    public Player getP() {
        return p;
    }
    public void setP(Player p) {
        this.p = p;
    }
}
