// Stand-in for Controllable's rule on the screen shown.
package com.mrcrayfish.controllable.client.binding.context.rule;

import java.util.Set;

import net.minecraft.client.gui.screens.Screen;

public class HasScreenRule {
    public static ContextRule of(Set<Class<? extends Screen>> classes) {
        return mc -> mc.gui.screen() != null && classes.contains(mc.gui.screen().getClass());
    }
}
