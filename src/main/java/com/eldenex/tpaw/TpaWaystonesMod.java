/*
 * Wires the mod into the server: it registers the /tpa command and loads the two waystone storages
 * when the server starts and again whenever a player joins. The GUI, data and teleport classes are
 * all reached through the command registered here.
 */
package com.eldenex.tpaw;

import com.eldenex.tpaw.command.TpaCommand;
import com.eldenex.tpaw.gui.WaystoneData;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.entity.event.v1.ServerPlayerEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class TpaWaystonesMod implements ModInitializer {
    public static final String MOD_ID = "tpa_waystones";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    @Override
    public void onInitialize() {
        CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) -> {
            TpaCommand.register(dispatcher);
        });

        ServerLifecycleEvents.SERVER_STARTED.register(WaystoneData::warmDatabase);

        // The load is repeated on each join, and the null check skips it when the player's world
        // has no server.
        ServerPlayerEvents.JOIN.register(player -> {
            if (player.method_51469().method_8503() != null) {
                WaystoneData.warmDatabase(player.method_51469().method_8503());
            }
        });

        LOGGER.info("TPA Waystones 0.1.12 loaded. Use /tpa.");
    }
}
