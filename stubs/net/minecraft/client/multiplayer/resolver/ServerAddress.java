// Stand-in for Minecraft's server address parser.
package net.minecraft.client.multiplayer.resolver;

import com.google.common.net.HostAndPort;

public class ServerAddress {
    private final HostAndPort address;

    private ServerAddress(HostAndPort address) { this.address = address; }

    public static ServerAddress parseString(String text) {
        // Malformed text throws IllegalArgumentException here, while Minecraft returns an invalid
        // address.
        return new ServerAddress(HostAndPort.fromString(text).withDefaultPort(25565));
    }

    public String getHost() { return address.getHost(); }
    public int getPort() { return address.getPort(); }
}
