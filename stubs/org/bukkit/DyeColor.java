// Stands in for the Bukkit server API: only the members that the plugin calls.
package org.bukkit;

public enum DyeColor {
    RED(14), YELLOW(4), GREEN(13), BLUE(11);

    private final byte data;

    DyeColor(int data) {
        this.data = (byte) data;
    }

    /** The wool data value of this colour. */
    public byte getData() {
        return data;
    }
}
