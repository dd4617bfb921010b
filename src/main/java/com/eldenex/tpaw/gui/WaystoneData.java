/*
 * Reads and presents waystone data that a datapack keeps in the command storages pk:waystones and
 * pk:common. Filtering is left to the datapack: getVisible seeds temp keys in pk:common with
 * commands run as the player, lets a datapack function fill temp.visible_waystones, and turns each
 * entry into a Waystone, using defaults for missing fields. buildLore, decodeText and
 * applyRenderModel turn those records into item text and models for the GUI. runForInternalUse is
 * the shared way these classes run datapack commands on a player's behalf.
 */
package com.eldenex.tpaw.gui;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.class_12096;
import net.minecraft.class_124;
import net.minecraft.class_1799;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_2509;
import net.minecraft.class_2520;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_8824;
import net.minecraft.class_9334;
import net.minecraft.server.MinecraftServer;

public final class WaystoneData {
    private static final class_2960 WAYSTONES_STORAGE = class_2960.method_60655("pk", "waystones");
    private static final class_2960 COMMON_STORAGE = class_2960.method_60655("pk", "common");

    private WaystoneData() {
    }

    // Touches both storages so they are loaded before use
    public static void warmDatabase(MinecraftServer server) {
        server.method_22827().method_22546(WAYSTONES_STORAGE);
        server.method_22827().method_22546(COMMON_STORAGE);
    }

    /**
     * Returns an empty list when the player's world has no server or the datapack left no
     * visible_waystones list; otherwise it returns one record per entry with a non-negative id, in
     * the datapack's order.
     */
    public static List<Waystone> getVisible(class_3222 player) {
        MinecraftServer server = player.method_51469().method_8503();
        if (server == null) {
            return List.of();
        }

        warmDatabase(server);
        String dimension = player.method_51469().method_27983().method_29177().toString();
        // Backslashes are escaped before quotes so the backslash added for a quote isn't doubled;
        // for example a"b becomes a\"b inside the quoted value.
        String escapedDimension = dimension.replace("\\", "\\\\").replace("\"", "\\\"");
        // Clears every temp key the datapack functions read or write, so values left by an earlier
        // call can't affect this listing.
        runForInternalUse(player, "data remove storage pk:common temp.used_waystone");
        runForInternalUse(player, "data remove storage pk:common temp.visible_waystones");
        runForInternalUse(player, "data remove storage pk:common temp.targeted_waystone");
        runForInternalUse(player, "data remove storage pk:common temp.array_1");
        runForInternalUse(player, "data remove storage pk:common temp.filter");
        // A placeholder "used" waystone in the player's dimension, so the datapack lists every waystone
        runForInternalUse(player, "data modify storage pk:common temp.used_waystone set value {id:" + Integer.MIN_VALUE + ",location:{dimension:\"" + escapedDimension + "\"}}");
        runForInternalUse(player, "function pk_waystones:blocks/waystone/use/data/visible_waystones/get");
        class_2487 temp = server.method_22827().method_22546(COMMON_STORAGE).method_68568("temp");
        if (temp.method_10580("visible_waystones") instanceof class_2499 list) {
            List<Waystone> result = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                class_2487 ws = list.method_68582(i);
                // The placeholder id Integer.MIN_VALUE and any entry without an id (read as -1)
                // fail the id >= 0 test and are left out.
                int id = ws.method_68083("id", -1);
                if (id >= 0) {
                    class_2487 location = ws.method_68568("location");
                    String wsDimension = location.method_68564("dimension", "minecraft:overworld");
                    int x = location.method_68083("x", 0);
                    int y = location.method_68083("y", 0);
                    int z = location.method_68083("z", 0);
                    String visibility = ws.method_68564("visibility", "public");
                    String itemId = ws.method_68568("render_item").method_68564("id", "minecraft:stone");
                    UUID owner = readUuid(ws, "owner");
                    // A missing or undecodable name becomes, for example, "Waystone 7" for id 7.
                    class_2561 name = decodeText(ws.method_10580("name"), class_2561.method_43470("Waystone " + id));
                    result.add(new Waystone(id, name, itemId, wsDimension, x, y, z, visibility, owner, ws.method_10553()));
                }
            }
            return result;
        }
        return List.of();
    }

    /**
     * Returns the fallback for a null tag and also when the tag can't be parsed as text, so parse
     * errors never reach the caller.
     */
    public static class_2561 decodeText(class_2520 element, class_2561 fallback) {
        if (element == null) {
            return fallback;
        }
        return class_8824.field_46597.parse(class_2509.field_11560, element).result().orElse(fallback);
    }

    /**
     * Lines are added in a fixed order: coordinates (only when the datapack doesn't ask to hide
     * them), then visibility, owner and id, so the list always has at least three entries.
     * Visibility values other than "private" and "discover" show as public.
     */
    static List<class_2561> buildLore(class_3222 player, Waystone ws) {
        List<class_2561> lore = new ArrayList<>();
        if (!shouldHideCoordinates(player)) {
            lore.add(
                class_2561.method_43470("At [").method_27692(class_124.field_1080)
                    .method_10852(class_2561.method_43470(Integer.toString(ws.x())))
                    .method_10852(class_2561.method_43470(", "))
                    .method_10852(class_2561.method_43470(Integer.toString(ws.y())))
                    .method_10852(class_2561.method_43470(", "))
                    .method_10852(class_2561.method_43470(Integer.toString(ws.z())))
                    .method_10852(class_2561.method_43470("] in "))
                    .method_10852(class_2561.method_43470(ws.dimension()))
            );
        }
        switch (ws.visibility()) {
            case "private" -> lore.add(class_2561.method_43470("Private Waystone").method_27692(class_124.field_1061));
            case "discover" -> lore.add(class_2561.method_43470("Discovered Waystone").method_27692(class_124.field_1054));
            default -> lore.add(class_2561.method_43470("Public Waystone").method_27692(class_124.field_1060));
        }
        // A missing or malformed owner array reads as null and shows as unclaimed.
        if (ws.owner() != null) {
            lore.add(class_2561.method_43470("Owner: ").method_27692(class_124.field_1080).method_10852(playerNameFromDatabase(player.method_51469().method_8503(), ws.owner())));
        } else {
            lore.add(class_2561.method_43470("Unclaimed").method_27692(class_124.field_1080));
        }
        lore.add(class_2561.method_43470("id: ").method_27692(class_124.field_1080).method_10852(class_2561.method_43470(Integer.toString(ws.id()))));
        return lore;
    }

    // Asks the datapack's predicate whether coordinates should be hidden for this player
    private static boolean shouldHideCoordinates(class_3222 player) {
        // The flag is removed first so a true result from an earlier check doesn't stick once the
        // predicate stops passing.
        runForInternalUse(player, "data remove storage pk:common temp.tpa_hide_coordinates");
        runForInternalUse(player, "execute if predicate pk_waystones:gameplay/hide_coordinates run data modify storage pk:common temp.tpa_hide_coordinates set value 1b");
        MinecraftServer server = player.method_51469().method_8503();
        if (server == null) {
            return false;
        }
        class_2487 temp = server.method_22827().method_22546(COMMON_STORAGE).method_68568("temp");
        // A missing flag reads as 0, which means the coordinates are shown.
        return temp.method_68562("tpa_hide_coordinates", (byte) 0) != 0;
    }

    /**
     * Expects exactly four ints, most significant first; a missing key or any other length gives
     * null.
     */
    private static UUID readUuid(class_2487 compound, String key) {
        int[] value = compound.method_10561(key).orElse(null);
        if (value == null || value.length != 4) {
            return null;
        }

        // The mask stops a negative low int from sign-extending over the high half: for [1, -1,
        // ...] the high bits are 0x00000001FFFFFFFF, not -1.
        long mostSignificantBits = ((long) value[0] << 32) | ((long) value[1] & 0xFFFFFFFFL);
        long leastSignificantBits = ((long) value[2] << 32) | ((long) value[3] & 0xFFFFFFFFL);
        return new UUID(mostSignificantBits, leastSignificantBits);
    }

    /**
     * Uses the name of an online player with this UUID first, then the name stored for it in the
     * database's players list. It falls back to the UUID string when neither is found or the
     * stored name can't be decoded.
     */
    private static class_2561 playerNameFromDatabase(MinecraftServer server, UUID uuid) {
        if (server == null) {
            return class_2561.method_43470(uuid.toString());
        }
        class_3222 online = server.method_3760().method_14602(uuid);
        if (online != null) {
            return online.method_5477();
        }

        class_2487 database = server.method_22827().method_22546(WAYSTONES_STORAGE).method_68568("database");
        class_2499 players = database.method_10554("players").orElseGet(class_2499::new);
        for (int i = 0; i < players.size(); i++) {
            class_2487 p = players.method_68582(i);
            if (uuid.equals(readUuid(p, "uuid"))) {
                return decodeText(p.method_10580("name"), class_2561.method_43470(uuid.toString()));
            }
        }
        return class_2561.method_43470(uuid.toString());
    }

    public static void applyRenderModel(class_1799 stack, Waystone ws) {
        // An item id that isn't a valid identifier leaves the stack's model unchanged.
        class_2960 model = class_2960.method_12829(ws.itemId());
        if (model != null) {
            stack.method_57379(class_9334.field_54199, model);
        }
    }

    /**
     * Runs the command with a source built from the player, so datapack predicates and selectors
     * act on that player; nothing runs when the player's world has no server.
     */
    static void runForInternalUse(class_3222 player, String command) {
        MinecraftServer server = player.method_51469().method_8503();
        if (server != null) {
            server.method_3734().method_44252(player.method_64396().method_9206(class_12096.field_63208).method_9217(), command);
        }
    }
}
