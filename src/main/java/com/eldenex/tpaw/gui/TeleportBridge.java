/*
 * Teleports a player to a chosen waystone. It first looks the waystone up again by id in the live
 * pk:waystones database, so a waystone removed since the list was drawn is refused. The entry is
 * placed in pk:common's temp compound, a datapack function computes a landing point from it, and
 * the player is moved there or to the block centre. The shared temp keys are then cleared, and a
 * message is sent if the move fails.
 */
package com.eldenex.tpaw.gui;

import java.util.Set;

import net.minecraft.class_124;
import net.minecraft.class_1937;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_4565;
import net.minecraft.class_5321;
import net.minecraft.class_7924;
import net.minecraft.server.MinecraftServer;

public final class TeleportBridge {
    private static final class_2960 WAYSTONES_STORAGE = class_2960.method_60655("pk", "waystones");
    private static final class_2960 COMMON_STORAGE = class_2960.method_60655("pk", "common");

    private TeleportBridge() {
    }

    public static void teleport(class_3222 player, Waystone waystone) {
        MinecraftServer server = player.method_51469().method_8503();
        if (server == null) {
            return;
        }

        class_4565 storage = server.method_22827();
        class_2487 database = storage.method_22546(WAYSTONES_STORAGE).method_68568("database");
        class_2499 waystones = database.method_10554("waystones").orElseGet(class_2499::new);
        class_2487 target = null;
        for (int i = 0; i < waystones.size(); i++) {
            class_2487 candidate = waystones.method_68582(i);
            // Entries without an id read as -1 and never match here, because the listing only
            // keeps waystones whose ids are zero or more.
            if (candidate.method_68083("id", -1) == waystone.id()) {
                target = candidate.method_10553();
                break;
            }
        }
        if (target == null) {
            player.method_7353(class_2561.method_43470("This waystone no longer exists.").method_27692(class_124.field_1061), false);
            return;
        }

        // A missing dimension defaults to the overworld; a string that isn't a valid identifier
        // parses to null below.
        String dimensionId = target.method_68568("location").method_68564("dimension", "minecraft:overworld");
        class_2960 dimension = class_2960.method_12829(dimensionId);
        if (dimension == null) {
            player.method_7353(class_2561.method_43470("This waystone has an invalid dimension.").method_27692(class_124.field_1061), false);
            return;
        }

        class_5321<class_1937> worldKey = class_5321.method_29179(class_7924.field_41223, dimension);
        class_3218 destination = server.method_3847(worldKey);
        if (destination == null) {
            player.method_7353(class_2561.method_43470("The destination dimension is not available.").method_27692(class_124.field_1061), false);
            return;
        }

        // Hand the target to the datapack so it can compute the landing point
        class_2487 common = storage.method_22546(COMMON_STORAGE);
        // The target is written under temp before the function runs, because the function reads it
        // from there.
        class_2487 temp = common.method_68568("temp");
        temp.method_10566("targeted_waystone", target);
        common.method_10566("temp", temp);

        WaystoneData.runForInternalUse(player, "function pk_waystones:blocks/waystone/use/gui/triggers/tp/landing_point_prepare");

        // Fall back to the block centre if the datapack set no landing point
        temp = common.method_68568("temp");
        // temp is read again just above because the function may have replaced the temp compound
        // inside common, which would leave the earlier reference without its results.
        class_2487 landing = temp.method_68568("landing_point");
        // Example: with no landing point and a stored x of 10, the player lands at x 10.5, the
        // middle of the block; y and z work the same way.
        double x = landing.method_68563("x", target.method_68568("location").method_68083("x", 0) + 0.5);
        double y = landing.method_68563("y", target.method_68568("location").method_68083("y", 0) + 0.5);
        double z = landing.method_68563("z", target.method_68568("location").method_68083("z", 0) + 0.5);

        boolean teleported = player.method_48105(destination, x, y, z, Set.of(), player.method_36454(), player.method_36455(), true);

        // Both keys are removed so that a later teleport, whose datapack run might set no landing
        // point, cannot pick up this target or landing point.
        temp.method_10551("targeted_waystone");
        temp.method_10551("landing_point");
        common.method_10566("temp", temp);

        player.method_7346();
        if (!teleported) {
            player.method_7353(class_2561.method_43470("Teleportation failed.").method_27692(class_124.field_1061), false);
        }
    }
}
