package pk_waystones;

import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.function.Consumer;

import net.minecraft.class_2168;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_2520;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

/** Stand-in for the pk_waystones datapack: the functions and predicate that the mod calls. */
public final class PkWaystones {
    private PkWaystones() {
    }

    public static void load(MinecraftServer server) {
        Map<String, Consumer<class_2168>> functions = server.method_3734().functions;
        // Every waystone but the one in use and the private ones of other players
        functions.put("pk_waystones:blocks/waystone/use/data/visible_waystones/get", source -> {
            class_2487 temp = storage(server, "common").compoundAt("temp");
            class_2520 usedId = temp.method_68568("used_waystone").get("id");
            class_2499 visible = new class_2499();
            for (class_2520 tag : storage(server, "waystones").method_68568("database").method_10554("waystones").orElseGet(class_2499::new)) {
                class_2487 waystone = (class_2487) tag;
                boolean othersPrivate = waystone.method_68564("visibility", "").equals("private")
                    && !waystone.method_10561("owner").map(class_3222::uuid).equals(Optional.of(source.method_9207().uuid));
                if (!Objects.equals(waystone.get("id"), usedId) && !othersPrivate) visible.add(waystone.method_10553());
            }
            temp.put("visible_waystones", visible);
        });
        // The landing point stands on the targeted waystone's block, at its centre
        functions.put("pk_waystones:blocks/waystone/use/gui/triggers/tp/landing_point_prepare", source -> {
            class_2487 temp = storage(server, "common").compoundAt("temp");
            class_2487 location = temp.method_68568("targeted_waystone").method_68568("location");
            class_2487 landing = new class_2487();
            for (String axis : List.of("x", "y", "z")) landing.put(axis, new class_2520.Value(location.method_68083(axis, 0) + (axis.equals("y") ? 1.0 : 0.5)));
            temp.put("landing_point", landing);
        });
        server.method_3734().predicates.put("pk_waystones:gameplay/hide_coordinates",
            source -> storage(server, "waystones").method_68568("settings").method_68562("hide_coordinates", (byte) 0) == 1);
    }

    private static class_2487 storage(MinecraftServer server, String name) {
        return server.method_22827().method_22546(class_2960.method_60655("pk", name));
    }
}
