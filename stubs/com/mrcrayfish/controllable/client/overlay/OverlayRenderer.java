// Stand-in for Controllable's overlay list.
package com.mrcrayfish.controllable.client.overlay;

import java.util.List;

public class OverlayRenderer {
    public static final ActionHintOverlay HINTS = new ActionHintOverlay();
    private static final List<Object> OVERLAYS = List.of(HINTS);
}
