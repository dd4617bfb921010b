package net.minecraft;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

/**
 * Stand-in for Minecraft's SNBT reader, on Gson's lenient JSON reader: compounds, lists, [I; 1, 2], strings, ints,
 * bytes (1b) and doubles (1.5d). A quoted string shaped like a byte or a double, such as "1b", reads as that number.
 */
public final class Snbt {
    private Snbt() {
    }

    public static class_2520 parse(String snbt) {
        return tag(JsonParser.parseString(snbt));
    }

    private static class_2520 tag(JsonElement json) {
        if (json.isJsonObject()) {
            class_2487 compound = new class_2487();
            json.getAsJsonObject().asMap().forEach((key, value) -> compound.put(key, tag(value)));
            return compound;
        }
        if (json.isJsonArray()) {
            class_2499 list = new class_2499();
            json.getAsJsonArray().forEach(element -> list.add(tag(element)));
            // The lenient reader reads [I; 1, 2] as the word I, then the ints
            if (list.isEmpty() || !list.get(0).equals(new class_2520.Value("I"))) return list;
            return new class_2520.Value(list.stream().skip(1).mapToInt(tag -> (Integer) ((class_2520.Value) tag).value()).toArray());
        }
        String text = json.getAsString();
        if (json.getAsJsonPrimitive().isNumber()) return new class_2520.Value(text.matches("-?\\d+") ? (Object) Integer.valueOf(text) : Double.valueOf(text));
        if (text.matches("[-+]?\\d+[bB]")) return new class_2520.Value(Byte.valueOf(text.substring(0, text.length() - 1)));
        if (text.matches("[-+]?(\\d+\\.?\\d*|\\.\\d+)[dD]")) return new class_2520.Value(Double.valueOf(text));
        return new class_2520.Value(text);
    }
}
