package net.minecraft;

/** Stand-in for Minecraft's text formattings. */
public enum class_124 {
    field_1061("red"), field_1080("gray"), field_1054("yellow"), field_1060("green");

    private final String colour;

    class_124(String colour) {
        this.colour = colour;
    }

    @Override
    public String toString() {
        // Minecraft returns the formatting's section-sign code here, not a colour name.
        return colour;
    }
}
