/*
 * Settings are Value objects that register themselves in VALUES when constructed, and GENERAL and
 * VISUAL create them during class initialisation. load fills a Properties object from the file, or
 * writes a fresh file of defaults. It then sets every registered value from that object, so a key
 * that is missing or fails to parse gets its default.
 */
package com.quatazo.minemenu.util;

import com.quatazo.minemenu.Constants;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.function.Function;

/** The mod's settings, read from a properties file. */
public class Config {
    /**
     * Must stay above GENERAL and VISUAL: static fields initialise top to bottom, and their Values
     * add themselves to this list.
     */
    private static final List<Value<?>> VALUES = new ArrayList<>();
    public static final General GENERAL = new General();
    public static final Visual VISUAL = new Visual();

    public enum MenuScope {
        GLOBAL, PER_WORLD
    }

    public static class General {
        /**
         * MenuScope::valueOf needs the exact constant name, so "global" fails and falls back to
         * PER_WORLD.
         */
        public final Value<MenuScope> menuScope = new Value<>("menuScope", MenuScope.PER_WORLD, MenuScope::valueOf);
    }

    public static class Visual {
        public final Value<Integer> menuAlpha = channel("menuAlpha", 153), menuRed = channel("menuRed", 0),
                menuGreen = channel("menuGreen", 0), menuBlue = channel("menuBlue", 0);
        public final Value<Integer> selectAlpha = channel("selectAlpha", 153), selectRed = channel("selectRed", 255),
                selectGreen = channel("selectGreen", 255), selectBlue = channel("selectBlue", 255);
    }

    private static Value<Integer> channel(String name, int defaultValue) {
        // Integer.valueOf throws NumberFormatException, which is an IllegalArgumentException, so
        // text such as oops falls back to the default in set.
        return new Value<>(name, defaultValue, Integer::valueOf);
    }

    public static class Value<T> {
        private final String name;
        private final T defaultValue;
        private final Function<String, T> parser;
        private T value;

        Value(String name, T defaultValue, Function<String, T> parser) {
            this.name = name;
            this.defaultValue = value = defaultValue;
            this.parser = parser;
            VALUES.add(this);
        }

        public T get() {
            return value;
        }

        private void set(String text) {
            try {
                // null means the key is absent; trim drops trailing spaces, which Properties keeps
                // in a value.
                value = text == null ? defaultValue : parser.apply(text.trim());
            } catch (IllegalArgumentException e) {
                value = defaultValue; // A value that does not parse keeps its default.
                Constants.LOG.error("Invalid config value {}={}", name, text);
            }
        }
    }

    /** Reads the settings; a missing file is written with the defaults so a user can edit it. */
    public static void load(File file) {
        Properties properties = new Properties();
        try {
            if (file.exists()) {
                try (var reader = Files.newBufferedReader(file.toPath())) {
                    properties.load(reader);
                }
            } else {
                // String.valueOf writes enum names such as PER_WORLD, which valueOf parses back on
                // the next load.
                VALUES.forEach(v -> properties.setProperty(v.name, String.valueOf(v.defaultValue)));
                Files.createDirectories(file.toPath().getParent());
                try (var writer = Files.newBufferedWriter(file.toPath())) {
                    properties.store(writer, Constants.MOD_NAME);
                }
            }
        } catch (IOException e) {
            Constants.LOG.error("Failed to read the config {}", file, e);
        }
        // Runs even after a read failure and resets every value, so an empty file restores all
        // defaults.
        VALUES.forEach(v -> v.set(properties.getProperty(v.name)));
    }
}
