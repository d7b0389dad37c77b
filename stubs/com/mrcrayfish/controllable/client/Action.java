// Stand-in for Controllable's button hint.
package com.mrcrayfish.controllable.client;

import net.minecraft.network.chat.Component;

public record Action(Component description, Side side) {
    public enum Side { LEFT, RIGHT }
}
