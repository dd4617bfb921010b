package net.minecraft.server;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.class_1937;
import net.minecraft.class_2170;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3324;
import net.minecraft.class_4565;
import net.minecraft.class_5321;
import net.minecraft.class_7924;

/** Stand-in for Minecraft's server. */
public class MinecraftServer {
    private final Map<class_5321<class_1937>, class_3218> worlds = new HashMap<>();
    private final class_4565 storage = new class_4565();
    private final class_3324 players = new class_3324();
    private final class_2170 commands = new class_2170(this);
    private final List<Runnable> nextTick = new ArrayList<>();

    public MinecraftServer() {
        // Only the three vanilla dimensions exist; Minecraft also loads any a datapack adds.
        for (String dimension : List.of("overworld", "the_nether", "the_end")) {
            class_5321<class_1937> key = class_5321.method_29179(class_7924.field_41223, class_2960.method_60655("minecraft", dimension));
            worlds.put(key, new class_3218(this, key));
        }
    }

    public class_3218 method_3847(class_5321<class_1937> key) {
        return worlds.get(key);
    }

    public class_4565 method_22827() {
        return storage;
    }

    public class_3324 method_3760() {
        return players;
    }

    public class_2170 method_3734() {
        return commands;
    }

    public void execute(Runnable task) {
        nextTick.add(task);
    }

    public void tick() {
        List<Runnable> tasks = List.copyOf(nextTick);
        nextTick.clear();
        tasks.forEach(Runnable::run);
    }
}
