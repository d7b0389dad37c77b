// Stand-in for Controllable's binding context.
package com.mrcrayfish.controllable.client.binding.context;

import com.mrcrayfish.controllable.client.binding.context.rule.ContextRule;

import java.util.Set;

import net.minecraft.resources.Identifier;

public abstract class InScreenContext {
    protected InScreenContext(Identifier id) { }

    public abstract Set<ContextRule> createRules();

    public int priority() { return 0; }
}
