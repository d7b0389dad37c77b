// Stand-in for Controllable's context rule.
package com.mrcrayfish.controllable.client.binding.context.rule;

import net.minecraft.client.Minecraft;

public interface ContextRule {
    boolean test(Minecraft mc);
}
