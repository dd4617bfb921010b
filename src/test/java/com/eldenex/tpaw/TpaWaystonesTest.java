/*
 * Tests the mod end to end: Main.start builds a server from an SNBT world, and the helpers run
 * /tpa, click slots and tick. They then read back what the client was last sent, the player's
 * messages and position, and the command storage. Mods load once for the class because the event
 * lists are static and shared by every test. Each test then starts its own server, whose storage
 * holds the SNBT it was given.
 */
package com.eldenex.tpaw;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import net.fabricmc.fabric.api.entity.event.v1.ServerPlayerEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.minecraft.Main;
import net.minecraft.class_124;
import net.minecraft.class_1703;
import net.minecraft.class_1713;
import net.minecraft.class_1799;
import net.minecraft.class_2499;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_9334;
import net.minecraft.server.MinecraftServer;

// Each test starts a server as the start does: the datapack stand-in, and the mod loaded from fabric.mod.json
class TpaWaystonesTest {
    /**
     * Collects what is written to System.err while the mods load, so j1 can look for the load
     * message there.
     */
    private static final ByteArrayOutputStream LOG = new ByteArrayOutputStream();

    /**
     * Runs once for the class: loadMods calls each entrypoint's onInitialize again, and the event
     * lists are static, so loading per test would add any listeners a second time.
     */
    @BeforeAll
    static void loadMods() throws Exception {
        PrintStream err = System.err;
        // Autoflush makes each println reach LOG at once; the saved stream is put back when
        // loading ends.
        System.setErr(new PrintStream(LOG, true));
        Main.loadMods();
        System.setErr(err);
    }

    // Steve, in the End, types /tpa, with these waystones and settings in pk:waystones
    private static class_3222 tpa(String waystones, String settings) {
        // Puts Steve (uuid ints 1, 2, 3, 4) in the End and fills pk:waystones with the settings,
        // one known player Bob (0, 0, 0, 9) and the waystones; both arguments are pasted in raw,
        // so they must be SNBT fragments, and "" gives none.
        return tpa(Main.start("{player: {name: Steve, uuid: [I; 1, 2, 3, 4], dimension: \"minecraft:the_end\"}, storage: {\"pk:waystones\": "
            + "{settings: {" + settings + "}, database: {players: [{uuid: [I; 0, 0, 0, 9], name: Bob}], waystones: [" + waystones + "]}}}}"));
    }

    private static class_3222 tpa(class_3222 player) {
        // method_44252 sends a failure to the player in red instead of throwing, so a broken /tpa
        // shows up as a message.
        server(player).method_3734().method_44252(player.method_64396(), "tpa");
        return player;
    }

    private static MinecraftServer server(class_3222 player) {
        return player.method_51469().method_8503();
    }

    private static class_2499 waystones(class_3222 player) {
        // The list object held in command storage, so removing from it changes the stored data;
        // get throws if the database has no list.
        return server(player).method_22827().method_22546(class_2960.method_60655("pk", "waystones")).method_68568("database").method_10554("waystones").get();
    }

    // The names of these slots as the player was last sent them ("null" for an empty slot)
    private static List<String> names(class_3222 player, int... slots) {
        // String.valueOf turns a missing name into "null"; names come back in the order the slots
        // are given.
        return IntStream.of(slots).mapToObj(slot -> String.valueOf(player.field_7512.shown.get(slot).get(class_9334.field_49631))).collect(Collectors.toList());
    }

    private static String lore(class_3222 player, int slot) {
        // A slot without lore throws here.
        return player.field_7512.shown.get(slot).get(class_9334.field_49632).lines().stream().map(String::valueOf).collect(Collectors.joining(" | "));
    }

    private static void click(class_3222 player, int slot) {
        player.field_7512.method_7593(slot, 0, class_1713.PICKUP, player);
    }

    private static String where(class_3222 player) {
        return player.method_51469().method_27983().method_29177() + " " + player.x + " " + player.y + " " + player.z;
    }

    @Test
    void j1LoadingRegistersTpaAndWarmsBothStoragesOnStartAndJoin() {
        assertTrue(LOG.toString().contains("TPA Waystones 0.1.12 loaded. Use /tpa."));
        class_3222 player = tpa("", "");
        MinecraftServer server = server(player);
        // With storage emptied, the started listeners alone must bring back two storages, and then
        // join alone exactly these two ids.
        server.method_22827().clear();
        ServerLifecycleEvents.SERVER_STARTED.forEach(listener -> listener.accept(server));
        assertEquals(2, server.method_22827().size());
        server.method_22827().clear();
        ServerPlayerEvents.JOIN.forEach(listener -> listener.accept(player));
        assertEquals(Set.of(class_2960.method_60655("pk", "waystones"), class_2960.method_60655("pk", "common")), server.method_22827().keySet());
        // Called on the dispatcher directly so the command's result, 1, is seen; method_44252
        // returns nothing.
        assertEquals(1, server.method_3734().dispatcher.execute("tpa", player.method_64396()));
    }

    @Test
    void j2TpaListsEachWaystoneWithItsModelNameAndLore() {
        class_3222 player = tpa("{id: 7, name: Home, location: {dimension: \"minecraft:the_nether\", x: 1, y: 2, z: -3}, visibility: private, "
            + "render_item: {id: \"minecraft:lodestone\"}, owner: [I; 1, 2, 3, 4]}", "");
        assertEquals("Your Waystones", player.screenTitle.toString());
        assertEquals(List.of("Home", "null"), names(player, 0, 1));
        // The owner uuid matches the joined Steve, so his name is shown.
        assertEquals("At [1, 2, -3] in minecraft:the_nether | Private Waystone | Owner: Steve | id: 7", lore(player, 0));
        assertEquals(class_2960.method_60655("minecraft", "lodestone"), player.field_7512.shown.get(0).get(class_9334.field_54199));
    }

    @Test
    void theLoreHidesCoordinatesAndFallsBackForNameVisibilityOwnerAndModel() {
        // Waystone 0 is owned by ints 5, 6, 7, 8; 1 has the int 5 as its name, which is not a
        // string, and an unknown visibility; 2 has an owner no player has; 3 has no owner and a
        // render id that is not a valid id.
        class_3222 player = tpa("{id: 0, visibility: discover, owner: [I; 5, 6, 7, 8]}, {id: 1, name: 5, visibility: other, owner: [I; 0, 0, 0, 9]}, "
            + "{id: 2, owner: [I; 1, -1, 0, 7]}, {id: 3, render_item: {id: \"Not An Id\"}}", "hide_coordinates: 1b");
        // Alex's uuid bits 0x500000006 and 0x700000008 equal the ints 5, 6, 7, 8, so after /tpa
        // again waystone 0 shows Alex.
        server(player).method_3760().players.add(new class_3222(null, "Alex", new UUID(0x500000006L, 0x700000008L), 0, 0, 0));
        tpa(player);
        assertEquals(List.of("Waystone 0", "Waystone 1"), names(player, 0, 1));
        // With hide_coordinates there is no "At" part; the unknown owner ints 1, -1, 0, 7 print as
        // a uuid, each -1 giving ffffffff.
        assertEquals(List.of("Discovered Waystone | Owner: Alex | id: 0", "Public Waystone | Owner: Bob | id: 1",
            "Public Waystone | Owner: 00000001-ffff-ffff-0000-000000000007 | id: 2", "Public Waystone | Unclaimed | id: 3"),
            IntStream.range(0, 4).mapToObj(slot -> lore(player, slot)).collect(Collectors.toList()));
        assertNull(player.field_7512.shown.get(3).get(class_9334.field_54199));
    }

    @Test
    void j3PagesHold52WaystonesAndTheOpenPageIsClampedWhenTheListShrinks() {
        class_3222 player = tpa(IntStream.range(0, 53).mapToObj(id -> "{id: " + id + "}").collect(Collectors.joining(", ")), "");
        // Page 1 fills slots 0 to 44 and 46 to 52 with 52 waystones, leaving 45 for the previous
        // button and 53 for the next.
        assertEquals(List.of("Waystone 44", "Waystone 45", "Waystone 51", "null", "Next Page (1/2)"), names(player, 44, 46, 52, 45, 53));
        click(player, 53);
        // Page 2 holds only the 53rd waystone, and on the last page slot 53 is empty.
        assertEquals(List.of("Waystone 52", "Previous Page (2/2)", "null"), names(player, 0, 45, 53));
        click(player, 45);
        assertEquals(List.of("Waystone 0"), names(player, 0));
        click(player, 53);
        // Page 2 is open; removing its only waystone leaves 52, a single page.
        waystones(player).remove(52);
        // The refresh queued when the screen opened runs on the next tick, on the shorter list
        server(player).tick();
        assertEquals(List.of("Waystone 0", "null", "null"), names(player, 0, 45, 53));
    }

    @Test
    void j4AClickTeleportsToTheDatapacksLandingPointAndClosesTheScreen() {
        class_3222 player = tpa("{id: 5, location: {dimension: \"minecraft:the_nether\", x: 10, y: 70, z: -20}}", "");
        click(player, 0);
        // The datapack's landing point is x + 0.5, y + 1, z + 0.5: 10, 70, -20 gives 10.5, 71.0,
        // -19.5.
        assertEquals("minecraft:the_nether 10.5 71.0 -19.5", where(player));
        assertNull(player.field_7512);
        // After the click, temp in pk:common holds exactly these two keys.
        assertEquals(Set.of("used_waystone", "visible_waystones"), server(player).method_22827().method_22546(class_2960.method_60655("pk", "common")).method_68568("temp").keySet());
        assertEquals(List.of(), player.messages);
    }

    @Test
    void teleportFallsBackToTheBlockCentreAndReportsEachFailure() {
        // Waystone 0's dimension is not an id, 1 names a dimension with no world, 2 is out of the
        // world at x 30000000, 3 is good and 4 has no location.
        class_3222 player = tpa("{id: 0, location: {dimension: \"Not A Dimension!\"}}, {id: 1, location: {dimension: \"minecraft:moon\"}}, "
            + "{id: 2, location: {x: 30000000}}, {id: 3, location: {x: 4, y: 5, z: 6}}, {id: 4}", "");
        // Removed after the screen was built, so slot 4 still shows it.
        waystones(player).remove(4);
        // The clicks on slots 4, 0 and 1 leave the screen open, since each later click goes
        // through field_7512; only after slot 2 is it null.
        click(player, 4);
        click(player, 0);
        click(player, 1);
        // A click by another player is ignored
        player.field_7512.method_7593(3, 0, class_1713.PICKUP, new class_3222(null, "Alex", null, 0, 0, 0));
        click(player, 2);
        assertNull(player.field_7512);
        // One message per failing click, in click order; Alex's click on slot 3 added none.
        assertEquals("[This waystone no longer exists., This waystone has an invalid dimension., The destination dimension is not available., Teleportation failed.]",
            player.messages.toString());
        assertTrue(player.messages.stream().allMatch(message -> message.formatting == class_124.field_1061));
        assertEquals("minecraft:the_end 0.0 0.0 0.0", where(player));

        // Without the datapack's landing point, the player lands at the block's centre, in the overworld when none is named
        tpa(player);
        server(player).method_3734().functions.clear();
        click(player, 3);
        assertEquals("minecraft:overworld 4.5 5.5 6.5", where(player));
    }

    @Test
    void j5NoItemMovesBetweenTheScreenAndTheInventoryAndClosingClearsIt() {
        class_3222 player = tpa("{id: 0}", "");
        class_1703 screen = player.field_7512;
        class_1799 stone = new class_1799("minecraft:stone");
        player.inventory.method_5447(0, stone);
        // Slot 54 is the first after the screen's 54 (0 to 53), so inventory slot 0; the
        // shift-click must leave the stone there.
        screen.method_7593(54, 0, class_1713.QUICK_MOVE, player);
        // The stone, picked up from the inventory, can't be put down on the screen, and goes back on close
        click(player, 54);
        click(player, 20);
        player.method_7346();
        // The same stone object, since class_1799 keeps Object's equals, is back in slot 0, the
        // first free slot.
        assertEquals(List.of(stone), player.inventory.stacks.subList(0, 1));
        // Every screen slot is empty after closing, so the set of its stacks holds only the empty
        // stack.
        assertEquals(Set.of(class_1799.field_8037), Set.copyOf(screen.inventory.stacks));
    }
}
