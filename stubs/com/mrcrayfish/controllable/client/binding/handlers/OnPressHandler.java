// Stand-in for Controllable's press handler.
package com.mrcrayfish.controllable.client.binding.handlers;

import java.util.Optional;

import net.minecraft.client.Minecraft;

public interface OnPressHandler {
    Optional<Runnable> handle(Context context);

    static OnPressHandler create(OnPressHandler handler) { return handler; }

    record Context(Minecraft minecraft) { }
}
