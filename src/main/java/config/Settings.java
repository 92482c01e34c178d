package config;

/** The settings a new work starts from. */
public final class Settings {
}
