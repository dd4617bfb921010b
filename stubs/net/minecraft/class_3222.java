package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.UUID;

/** Stand-in for Minecraft's server player. */
public final class class_3222 extends class_1657 {
    public final List<class_2561> messages = new ArrayList<>();
    public final UUID uuid;
    public class_1703 field_7512;
    public class_2561 screenTitle;
    public double x, y, z;
    // 2 or more for an operator, who may run the server's own commands
    public int permissionLevel;
    private final class_2561 name;
    private class_3218 world;
    private float yaw, pitch;
    private int syncId;

    public class_3222(class_3218 world, String name, UUID uuid, double x, double y, double z) {
        this.world = world;
        this.name = class_2561.method_43470(name);
        this.uuid = uuid;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    // A UUID as storage keeps it, four ints from the most significant
    public static UUID uuid(int[] ints) {
        return new UUID((long) ints[0] << 32 | ints[1] & 0xFFFFFFFFL, (long) ints[2] << 32 | ints[3] & 0xFFFFFFFFL);
    }

    public class_3218 method_51469() {
        return world;
    }

    public class_2561 method_5477() {
        return name;
    }

    public class_2168 method_64396() {
        return new class_2168(this, permissionLevel, false);
    }

    /**
     * Overlay is ignored; Minecraft shows such a message above the hotbar.
     */
    public void method_7353(class_2561 message, boolean overlay) {
        messages.add(message);
    }

    public float method_36454() {
        return yaw;
    }

    public float method_36455() {
        return pitch;
    }

    public boolean method_48105(class_3218 world, double x, double y, double z, Set<?> flags, float yaw, float pitch, boolean resetCamera) {
        // No one lands past the world's border, 30 million blocks out
        if (Math.abs(x) >= 3.0E7 || Math.abs(z) >= 3.0E7) return false;
        this.world = world;
        this.x = x;
        this.y = y;
        this.z = z;
        this.yaw = yaw;
        this.pitch = pitch;
        return true;
    }

    public void method_17355(class_747 factory) {
        // Minecraft closes any open screen first and wraps the sync id at 100.
        field_7512 = factory.factory().create(++syncId, inventory, this);
        screenTitle = factory.title();
    }

    public void method_7346() {
        if (field_7512 != null) {
            field_7512.method_7595(this);
            // Minecraft falls back to the player's own inventory handler, not null.
            field_7512 = null;
        }
    }
}
