package net.minecraft;

/** Stand-in for Minecraft's identifier. */
public record class_2960(String namespace, String path) {
    public static class_2960 method_60655(String namespace, String path) {
        // Unchecked here, while Minecraft throws on bad characters.
        return new class_2960(namespace, path);
    }

    // Null for a string that is no identifier; one with no namespace is in "minecraft"
    public static class_2960 method_12829(String id) {
        if (!id.matches("([a-z0-9_.-]+:)?[a-z0-9_./-]+")) return null;
        int colon = id.indexOf(':');
        return colon < 0 ? new class_2960("minecraft", id) : new class_2960(id.substring(0, colon), id.substring(colon + 1));
    }

    @Override
    public String toString() {
        return namespace + ":" + path;
    }
}
