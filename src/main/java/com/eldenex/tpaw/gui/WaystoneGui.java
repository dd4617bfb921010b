/*
 * Shows the waystones visible to a player in a six-row, nine-column container screen and teleports
 * the player when one is clicked. open creates a handler that fills its inventory from
 * WaystoneData.getVisible, with up to 52 waystones per page and page buttons in the bottom
 * corners. Each refresh rebuilds the whole page from a fresh listing, and clicks in the top
 * inventory are handled here instead of moving items.
 */
package com.eldenex.tpaw.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1277;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1707;
import net.minecraft.class_1713;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.class_3917;
import net.minecraft.class_747;
import net.minecraft.class_9276;
import net.minecraft.class_9290;
import net.minecraft.class_9334;
import net.minecraft.server.MinecraftServer;

public final class WaystoneGui {
    public static final int ROWS = 6;
    public static final int SIZE = ROWS * 9;
    /**
     * These are the bottom-left and bottom-right slots of the grid (row 5, columns 0 and 8).
     */
    public static final int PREV_SLOT = 45;
    public static final int NEXT_SLOT = 53;
    /**
     * That is 52 slots per page: all 54 minus the two navigation slots.
     */
    public static final int PAGE_CAPACITY = SIZE - 2;
    private static final List<Integer> WAYSTONE_SLOTS = buildWaystoneSlots();

    private WaystoneGui() {
    }

    // Every slot except the two navigation buttons
    private static List<Integer> buildWaystoneSlots() {
        List<Integer> slots = new ArrayList<>(PAGE_CAPACITY);
        for (int i = 0; i < SIZE; i++) {
            if (i != PREV_SLOT && i != NEXT_SLOT) slots.add(i);
        }
        return List.copyOf(slots);
    }

    public static void open(class_3222 player) {
        MinecraftServer server = player.method_51469().method_8503();
        if (server == null) {
            return;
        }

        WaystoneData.getVisible(player);

        player.method_17355(new class_747((syncId, inventory, openedBy) -> {
            WaystoneScreenHandler handler = new WaystoneScreenHandler(syncId, inventory, player);
            handler.refresh();
            return handler;
        }, class_2561.method_43470("Your Waystones")));
        // Refresh again on the next tick once the screen is open
        server.execute(() -> {
            // Refreshes only if the player's current handler is still one of these.
            if (player.field_7512 instanceof WaystoneScreenHandler handler) {
                handler.refresh();
            }
        });
    }

    private static final class WaystoneScreenHandler extends class_1707 {
        private final class_1277 guiInventory;
        private final class_3222 player;
        private List<Waystone> waystones = List.of();
        /**
         * Zero-based page number, kept within 0..maxPage by refresh and the click handler.
         */
        private int page = 0;

        private WaystoneScreenHandler(int syncId, class_1661 playerInventory, class_3222 player) {
            this(syncId, playerInventory, new class_1277(SIZE), player);
        }

        private WaystoneScreenHandler(int syncId, class_1661 playerInventory, class_1277 inventory, class_3222 player) {
            super(class_3917.field_17327, syncId, playerInventory, inventory, ROWS);
            this.guiInventory = inventory;
            this.player = player;
        }

        private void refresh() {
            waystones = WaystoneData.getVisible(player);

            // Example with 52 per page: 0 or 52 waystones give maxPage 0, and 53 give 1. If the
            // list shrinks, a page past the end is pulled back to the last page.
            int maxPage = Math.max(0, (waystones.size() - 1) / PAGE_CAPACITY);
            if (page > maxPage) page = maxPage;

            // Cleared before refilling so slots of vanished waystones, or of the previous page,
            // don't keep stale stacks.
            guiInventory.method_5448();

            int from = page * PAGE_CAPACITY;
            int to = Math.min(waystones.size(), from + PAGE_CAPACITY);
            for (int i = from, displayIndex = 0; i < to; i++, displayIndex++) {
                guiInventory.method_5447(WAYSTONE_SLOTS.get(displayIndex), createWaystoneStack(waystones.get(i)));
            }

            // A button appears only when a page exists in that direction; otherwise a click on its
            // slot fails the slot lookup and is ignored.
            if (page > 0) guiInventory.method_5447(PREV_SLOT, navigationStack(false));
            if (page < maxPage) guiInventory.method_5447(NEXT_SLOT, navigationStack(true));

            method_7623();
        }

        private class_1799 navigationStack(boolean next) {
            class_1799 stack = new class_1799(class_1802.field_8054);
            stack.method_57379(class_9334.field_49631, class_2561.method_43470((next ? "Next Page" : "Previous Page")
                + " (" + (page + 1) + "/" + pageCount() + ")"));
            return stack;
        }

        /**
         * Ceiling division with a minimum of one, so an empty list still reads as page 1/1; the
         * result always equals maxPage + 1.
         */
        private int pageCount() {
            return Math.max(1, (waystones.size() + PAGE_CAPACITY - 1) / PAGE_CAPACITY);
        }

        private class_1799 createWaystoneStack(Waystone ws) {
            class_1799 stack = new class_1799(class_1802.field_8373);
            WaystoneData.applyRenderModel(stack, ws);
            stack.method_57379(class_9334.field_49631, ws.name());
            List<class_2561> lore = WaystoneData.buildLore(player, ws);
            if (!lore.isEmpty()) {
                stack.method_57379(class_9334.field_49632, new class_9290(lore));
            }
            stack.method_57379(class_9334.field_49650, new class_9276(List.of(new class_1799(class_1802.field_8600, 64))));
            return stack;
        }

        /**
         * Top-inventory clicks and negative indexes never reach the superclass, and only the
         * handler's own player can teleport. Example: slot 46 on page 1 is display index 45, which
         * is list index 52 + 45 = 97.
         */
        @Override
        public void method_7593(int slotIndex, int button, class_1713 actionType, class_1657 clicker) {
            // Clicks inside the GUI never move items
            if (slotIndex < SIZE) {
                if (slotIndex == PREV_SLOT && page > 0) {
                    page--;
                    refresh();
                    return;
                }
                if (slotIndex == NEXT_SLOT && page < pageCount() - 1) {
                    page++;
                    refresh();
                    return;
                }
                int displayIndex = WAYSTONE_SLOTS.indexOf(slotIndex);
                if (displayIndex < 0) return;
                int absoluteIndex = page * PAGE_CAPACITY + displayIndex;
                if (absoluteIndex >= waystones.size() || clicker != player) return;
                TeleportBridge.teleport(player, waystones.get(absoluteIndex));
                return;
            }
            super.method_7593(slotIndex, button, actionType, clicker);
        }

        /**
         * Returns the same constant stack for every slot without touching any slot.
         */
        @Override
        public class_1799 method_7601(class_1657 player, int slot) {
            return class_1799.field_8037;
        }

        /**
         * The display items are cleared before the superclass version runs, so it finds this
         * inventory empty.
         */
        @Override
        public void method_7595(class_1657 player) {
            guiInventory.method_5448();
            super.method_7595(player);
        }
    }
}
