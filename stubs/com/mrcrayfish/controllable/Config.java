// Stand-in for Controllable's client settings.
package com.mrcrayfish.controllable;

import com.mrcrayfish.controllable.client.settings.ActionVisibility;

import java.util.concurrent.atomic.AtomicReference;

public class Config {
    public static final Config CLIENT = new Config();
    public final Options options = new Options();

    public static class Options {
        public final AtomicReference<ActionVisibility> showButtonHints = new AtomicReference<>(ActionVisibility.ALL);
    }
}
