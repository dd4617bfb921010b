package net.minecraft;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Consumer;
import java.util.function.Predicate;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;

import net.minecraft.server.MinecraftServer;

/** Stand-in for Minecraft's command manager. */
public final class class_2170 {
    public final CommandDispatcher<class_2168> dispatcher = new CommandDispatcher<>();
    // The datapacks' functions and predicates by id; an unknown one does nothing, or never holds
    public final Map<String, Consumer<class_2168>> functions = new HashMap<>();
    public final Map<String, Predicate<class_2168>> predicates = new HashMap<>();
    private final MinecraftServer server;

    public class_2170(MinecraftServer server) {
        this.server = server;
    }

    public static LiteralArgumentBuilder<class_2168> method_9247(String name) {
        return new LiteralArgumentBuilder<>(name);
    }

    // A failed command tells its player, unless its source is silent
    public void method_44252(class_2168 source, String command) {
        try {
            execute(source, command);
        } catch (RuntimeException e) {
            if (!source.silent()) source.method_9207().method_7353(class_2561.method_43470(e.getMessage()).method_27692(class_124.field_1061), false);
        }
    }

    // The built-in commands need permission level 2; below it they are unknown, as on a server
    private void execute(class_2168 source, String command) {
        String[] words = command.split(" ", 8);
        String builtIn = source.level() < 2 ? "" : command;
        // Minecraft fails /function with an unknown id instead of running nothing.
        if (builtIn.matches("function \\S+")) {
            functions.getOrDefault(words[1], function -> { }).accept(source);
        } else if (builtIn.matches("execute if predicate \\S+ run .+")) {
            if (predicates.getOrDefault(words[3], predicate -> false).test(source)) execute(source, command.split(" ", 6)[5]);
        } else if (builtIn.matches("data (remove storage \\S+ \\S+|modify storage \\S+ \\S+ set value .+)")) {
            // Paths split on dots into compound keys only; Minecraft's paths also take list
            // indices and quoted keys.
            String[] path = words[4].split("\\.");
            class_2487 parent = server.method_22827().method_22546(class_2960.method_12829(words[3])).compoundAt(Arrays.copyOf(path, path.length - 1));
            if (words[1].equals("remove")) parent.remove(path[path.length - 1]);
            else parent.put(path[path.length - 1], Snbt.parse(words[7]));
        } else {
            dispatcher.execute(command, source);
        }
    }
}
