/*
 * Registers an argument-less /tpa command that opens the waystone list for the player who ran it
 * and reports success with 1.
 */
package com.eldenex.tpaw.command;

import com.eldenex.tpaw.gui.WaystoneGui;
import com.mojang.brigadier.CommandDispatcher;

import net.minecraft.class_2168;
import net.minecraft.class_2170;

public final class TpaCommand {
    private TpaCommand() {
    }

    public static void register(CommandDispatcher<class_2168> dispatcher) {
        dispatcher.register(class_2170.method_9247("tpa").executes(context -> {
            WaystoneGui.open(context.getSource().method_9207());
            return 1;
        }));
    }
}
