package net.fabricmc.fabric.api.entity.event.v1;

import java.util.function.Consumer;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_3222;

/** Stand-in for Fabric API's player events. */
public final class ServerPlayerEvents {
    public static final Event<Consumer<class_3222>> JOIN = new Event<>();

    private ServerPlayerEvents() {
    }
}
