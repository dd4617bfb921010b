package net.minecraft;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Scanner;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.entity.event.v1.ServerPlayerEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.minecraft.server.MinecraftServer;

import pk_waystones.PkWaystones;

/** The start: stands in for Fabric Loader and a dedicated server (see the README). */
public final class Main {
    private Main() {
    }

    public static void main(String[] args) throws Exception {
        // The mod's info lines show even where the logger is Maven's, which mvn -q quiets
        System.setProperty("org.slf4j.simpleLogger.log.tpa_waystones", "info");
        loadMods();
        class_3222 player = start(Files.readString(Path.of(args[0])));
        MinecraftServer server = player.method_51469().method_8503();
        for (Scanner in = new Scanner(System.in); in.hasNextLine(); ) {
            String line = in.nextLine();
            System.out.println("> " + line);
            try {
                if (line.startsWith("/")) server.method_3734().method_44252(player.method_64396(), line.substring(1));
                else if (line.equals("close")) player.method_7346();
                else if (line.matches("(click|shift) -?\\d+")) player.field_7512.method_7593(Integer.parseInt(line.substring(6)), 0, line.startsWith("shift") ? class_1713.QUICK_MOVE : class_1713.PICKUP, player);
                else System.out.println("Unknown line: " + line);
            } catch (RuntimeException e) {
                // Such as a click with no screen open, or on no slot
                System.out.println("Error: " + e);
            }
            // Minecraft's server ticks by itself twenty times a second; here it ticks once after
            // each input line.
            server.tick();
            print(player);
        }
    }

    // As Fabric Loader does: each "main" entrypoint in fabric.mod.json is made and initialised
    public static void loadMods() throws Exception {
        try (Reader in = new InputStreamReader(Main.class.getResourceAsStream("/fabric.mod.json"))) {
            // Fabric Loader also accepts entrypoint objects and method references; here each entry
            // must be a plain class name string.
            for (JsonElement entrypoint : JsonParser.parseReader(in).getAsJsonObject().getAsJsonObject("entrypoints").getAsJsonArray("main")) {
                ((ModInitializer) Class.forName(entrypoint.getAsString()).getDeclaredConstructor().newInstance()).onInitialize();
            }
        }
    }

    // A server with the datapack and the world's command storage, and the world's player joined
    public static class_3222 start(String worldSnbt) {
        class_2487 world = (class_2487) Snbt.parse(worldSnbt);
        MinecraftServer server = new MinecraftServer();
        // Fabric passes a registry access and an environment enum as the last two arguments; here
        // they are the server and a string.
        CommandRegistrationCallback.EVENT.forEach(listener -> listener.register(server.method_3734().dispatcher, server, "dedicated"));
        PkWaystones.load(server);
        world.method_68568("storage").forEach((id, data) -> server.method_22827().put(class_2960.method_12829(id), (class_2487) data));
        ServerLifecycleEvents.SERVER_STARTED.forEach(listener -> listener.accept(server));
        class_2487 about = world.method_68568("player");
        class_2960 dimension = class_2960.method_12829(about.method_68564("dimension", "minecraft:overworld"));
        class_3222 player = new class_3222(server.method_3847(class_5321.method_29179(class_7924.field_41223, dimension)), about.method_68564("name", "Player"),
            class_3222.uuid(about.method_10561("uuid").orElse(new int[4])), about.method_68563("x", 0), about.method_68563("y", 0), about.method_68563("z", 0));
        player.permissionLevel = about.method_68083("level", 0);
        server.method_3760().players.add(player);
        ServerPlayerEvents.JOIN.forEach(listener -> listener.accept(player));
        return player;
    }

    // What the player sees: the open screen as last sent, the messages since the last line, and where they are
    private static void print(class_3222 player) {
        if (player.field_7512 != null) {
            System.out.println("Screen \"" + player.screenTitle + "\"");
            for (int slot = 0; slot < player.field_7512.shown.size(); slot++) {
                class_1799 stack = player.field_7512.shown.get(slot);
                if (stack == class_1799.field_8037) continue;
                System.out.println("  " + slot + ": " + stack.item + " (model " + stack.get(class_9334.field_54199) + ") \"" + stack.get(class_9334.field_49631) + "\"");
                if (stack.get(class_9334.field_49632) != null) stack.get(class_9334.field_49632).lines().forEach(text -> System.out.println("       " + text));
            }
        }
        player.messages.forEach(message -> System.out.println("Message (" + message.formatting + "): " + message));
        player.messages.clear();
        System.out.println("Player in " + player.method_51469().method_27983().method_29177() + " at " + player.x + ", " + player.y + ", " + player.z);
    }
}
