package net.minecraft;

/** Stand-in for Minecraft's command source: its player, permission level and silence. */
public record class_2168(class_3222 player, int level, boolean silent) {
    public class_3222 method_9207() {
        return player;
    }

    public class_2168 method_9206(class_12096 permissions) {
        return new class_2168(player, permissions.level(), silent);
    }

    public class_2168 method_9217() {
        return new class_2168(player, level, true);
    }
}
