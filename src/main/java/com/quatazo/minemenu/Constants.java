/*
 * Holds the mod's identifier, display name, and a shared Log4j logger named after that display
 * name.
 */
package com.quatazo.minemenu;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class Constants {
    public static final String MOD_ID = "minemenu";
    public static final String MOD_NAME = "MineMenu";
    public static final Logger LOG = LogManager.getLogger(MOD_NAME);
}
