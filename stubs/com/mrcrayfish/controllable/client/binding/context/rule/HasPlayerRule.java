// Stand-in for Controllable's rule that a player exists.
package com.mrcrayfish.controllable.client.binding.context.rule;

public class HasPlayerRule {
    public static ContextRule get() { return mc -> mc.player != null; }
}
