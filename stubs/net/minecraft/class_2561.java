package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for Minecraft's text: a literal, a formatting and appended parts. */
public final class class_2561 {
    public final String literal;
    public class_124 formatting;
    private final List<class_2561> siblings = new ArrayList<>();

    private class_2561(String literal) {
        this.literal = literal;
    }

    public static class_2561 method_43470(String literal) {
        return new class_2561(literal);
    }

    /**
     * Keeps only the last formatting; Minecraft's text merges each formatting into its style.
     */
    public class_2561 method_27692(class_124 formatting) {
        this.formatting = formatting;
        return this;
    }

    public class_2561 method_10852(class_2561 sibling) {
        siblings.add(sibling);
        return this;
    }

    @Override
    public String toString() {
        StringBuilder out = new StringBuilder(literal);
        siblings.forEach(out::append);
        return out.toString();
    }
}
