package hu.CalveVo.troll;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;

import org.bukkit.Server;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Players act on the stand-in server, which loads the plug-in through its plugin.yml. */
class mainTest {
    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    /**
     * The Server constructor also sets the static Bukkit.server that the plug-in calls through.
     */
    Server server = new Server(new PrintStream(bytes, true, UTF_8));
    main plugin;
    String started;

    @BeforeEach
    void enable() throws Exception {
        plugin = (main) server.load(new File("target/classes"));
        started = run("join alice", "op alice");
    }

    String run(String... lines) {
        for (String line : lines) {
            server.run(line);
        }
        String out = bytes.toString(UTF_8);
        bytes.reset();
        return out;
    }

    /**
     * endsWith skips the echo line that dispatchCommand prints before each slash command, and a
     * failure shows the whole output.
     */
    void expect(String ending, String... lines) {
        String out = run(lines);
        assertTrue(out.endsWith(ending), out);
    }

    void freezeBob() {
        // Slot 6 is the freeze tool, and CREATIVE gives the freeze test a change of game mode to
        // see.
        expect("§8bob§7 lefagyasztva!\nPlayerInteractAtEntityEvent not cancelled\n", "join bob", "alice /staff", "gamemode bob CREATIVE", "alice hold 6", "alice rightclick bob");
    }

    @Test
    void enablePrintsStartLines() {
        assertTrue(started.startsWith("§aA StaffCore sikeresen elindult!\n§aA plugint keszitette: ExampleDev\n§aVerzio: 1.0\n"));
    }

    @Test
    void staffPutsToolsInHotbar() {
        // Slot 0 held STONE, yet the listing lacks slot 0, so /staff clears the inventory first.
        expect("Bekapcsolva\nalice: world 0.5 64.0 0.5 yaw 0.0 pitch 0.0 SURVIVAL vanished false\n  slot 1: COMPASS §bTeleportálás\n  slot 2: ENDER_EYE "
                + "§bTeleportálás random játékoshoz\n  slot 4: INK_SAC §bLáthatatlanság\n  slot 6: ICE §bBefagyasztás\n  slot 7: ENDER_CHEST §bEszköztár\n",
                "give alice STONE", "alice /staff", "show alice");
    }

    @Test
    void staffOffClearsInventory() {
        expect("Kikapcsolva\nalice: world 0.5 64.0 0.5 yaw 0.0 pitch 0.0 SURVIVAL vanished false\n", "alice /staff", "alice /staff off", "show alice");
    }

    @Test
    void staffRefusesOrHints() {
        // bob isn't op, so the executor returns false and dispatchCommand adds the usage line.
        expect("Nincs jogod ehhez!\n[bob] /staff [off]\n", "join bob", "bob /staff");
        expect("Nem erre gondoltál? §8/staff off\n", "alice /staff x");
        expect("Helyes használat: §8/staff §7| §8/staff off\n", "alice /staff a b");
    }

    @Test
    void teleportToolLandsOnTarget() {
        run("alice /staff", "alice hold 1", "alice look 90 30", "alice use");
        // The sight line starts at eye height 65.62 and falls 0.5 per unit. It meets stone at y 63
        // when d is 3.25, where x ≈ 0.5 − 0.866 × 3.25 = −2.31, so alice lands on block (−3, 63,
        // 0).
        assertEquals("world -3.0 64.0 0.0 yaw 90.0 pitch 30.0", server.getPlayer("alice").getLocation().toString());
    }

    @Test
    void randomTeleportGoesToAnotherPlayer() {
        // bob is the only other player, so alice's x becomes his 5.
        expect("Teleportálva hozzá: §8bob\nPlayerInteractEvent cancelled\n", "join bob", "bob move 5 64 5", "alice /staff", "alice hold 2", "alice use");
        assertEquals(5, server.getPlayer("alice").getLocation().x());
    }

    @Test
    void toolsMissInAirAloneOrEmptyHanded() {
        // Pitch −90 looks straight up, into air only.
        expect("A levegőbe nem tudsz teleportálni!\nPlayerInteractEvent cancelled\n", "alice /staff", "alice hold 1", "alice look 0 -90", "alice use");
        PrintStream err = System.err;
        // A handler stack trace printed by callEvent would land in the buffer and fail these
        // checks.
        System.setErr(new PrintStream(bytes));
        // Slot 0 is empty, so with nothing in hand no event is cancelled.
        String alone = run("alice hold 2", "alice use"), out = run("join bob", "alice hold 0", "alice use", "alice rightclick bob", "alice hit bob");
        System.setErr(err);
        assertEquals("PlayerInteractEvent cancelled\n", alone);
        assertEquals("PlayerInteractEvent not cancelled\nPlayerInteractAtEntityEvent not cancelled\nEntityDamageByEntityEvent not cancelled\n", out);
    }

    @Test
    void vanishToolRunsEssentialsVanish() {
        expect("Láthatatlan lettél.\nPlayerInteractEvent cancelled\n", "alice /staff", "alice hold 4", "alice use");
        assertTrue(server.getPlayer("alice").vanished);
    }

    @Test
    void freezeToolFreezesTarget() {
        freezeBob();
        expect(" SURVIVAL vanished false\n", "show bob");
        assertSame(server.getPlayer("alice"), plugin.getP());
    }

    @Test
    void frozenPlayerCannotMoveUntilHit() {
        freezeBob();
        expect("PlayerMoveEvent cancelled\n", "bob move 1 64 1");
        expect("PlayerMoveEvent not cancelled\n", "join carol", "carol move 1 64 1");
    }

    @Test
    void hitWithFreezeToolUnfreezes() {
        freezeBob();
        expect("§8bob§7 fagyasztása feloldva!\nEntityDamageByEntityEvent cancelled\n", "alice hit bob");
        expect("PlayerMoveEvent not cancelled\n", "bob move 1 64 1");
    }

    @Test
    void inventoryToolOpensTargetInventory() {
        expect("Inventory megnyitva: §8bob\nPlayerInteractAtEntityEvent not cancelled\n", "join bob", "alice /staff", "alice hold 7", "alice rightclick bob");
        assertSame(server.getPlayer("bob").getInventory(), server.getPlayer("alice").open);
    }

    @Test
    void toolsCannotBeClickedOrDropped() {
        run("alice /staff");
        for (int slot : new int[] {1, 2, 4, 6, 7}) {
            // A cancelled drop leaves the tool in its slot for the next pair.
            assertEquals("InventoryClickEvent cancelled\nPlayerDropItemEvent cancelled\n", run("alice click " + slot, "alice hold " + slot, "alice drop"));
        }
    }

    @Test
    void freezeAndInventoryToolsOnlyCancelOnAir() {
        run("alice /staff");
        assertEquals("PlayerInteractEvent cancelled\nPlayerInteractEvent cancelled\n", run("alice hold 6", "alice use", "alice hold 7", "alice use"));
    }

    @Test
    void plainStacksAreNoToolsBeforeOrAfterStaff() {
        // These are a plain COMPASS and ICE, not tools, and hold 0 restores the start so the list
        // can run twice.
        String[] acts = {"give bob COMPASS", "bob look 0 90", "bob use", "bob click 0", "bob hold 1", "give bob ICE", "bob rightclick alice", "bob hit alice", "bob drop", "bob hold 0"};
        String plain = "PlayerInteractEvent not cancelled\nInventoryClickEvent not cancelled\nPlayerInteractAtEntityEvent not cancelled\n"
                + "EntityDamageByEntityEvent not cancelled\nPlayerDropItemEvent not cancelled\n";
        run("join bob");
        assertEquals(plain, run(acts));
        run("alice /staff");
        assertEquals(plain, run(acts));
    }
}
