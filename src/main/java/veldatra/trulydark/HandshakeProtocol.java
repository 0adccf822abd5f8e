package veldatra.trulydark;

import net.minecraft.resources.Identifier;

/**
 * Constants for TrulyDark's login-phase handshake channel.
 *
 * <p>The handshake uses a custom login query so the server can tell whether the connecting client
 * has TrulyDark installed.
 */
public final class HandshakeProtocol {
    /**
     * The channel the server uses to probe for the Truly Dark client mod.
     */
    public static final Identifier CHANNEL_ID =
            Identifier.fromNamespaceAndPath("trulydark", "hello");

    /**
     * A fixed transaction id used to correlate the server's query with its answer.
     */
    public static final int TRANSACTION_ID = 0x7D000001;

    /**
     * Constants only. Client and server must use the same channel id and transaction id, or the
     * query and its answer will not correlate.
     */
    private HandshakeProtocol() {}
}
