package net.fabricmc.fabric.api.event;

import java.util.ArrayList;

/** Stand-in for Fabric API's event: its listeners, which the host calls in order. */
public final class Event<T> extends ArrayList<T> {
    public void register(T listener) {
        add(listener);
    }
}
