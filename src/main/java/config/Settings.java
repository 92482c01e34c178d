/*
 * Fixed, final 16-cell dimensions shared by every new work's board.
 */
package config;

/**
 * The settings a new work starts from: the cells its board spans across (x), up (y) and in depth
 * (z), above the empty floor layer.
 */
public final class Settings {
    public final int width = 16;
    public final int height = 16;
    public final int depth = 16;
}
