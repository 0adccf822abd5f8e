package veldatra.trulydark;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.protocol.login.custom.CustomQueryPayload;
import net.minecraft.resources.Identifier;

/**
 * The empty payload the server sends to probe for the Truly Dark mod during login.
 *
 * <p>{@link #write} is intentionally empty — the server only needs to know that the client
 * answers on the channel, not to exchange any data.
 */
public final class HandshakeQueryPayload implements CustomQueryPayload {
    /**
     * One shared instance is enough because the payload carries no state.
     */
    public static final HandshakeQueryPayload INSTANCE = new HandshakeQueryPayload();

    private HandshakeQueryPayload() {}

    @Override
    public Identifier id() {
        // Uses the shared constant so the query and the answer cannot drift onto different
        // channels.
        return HandshakeProtocol.CHANNEL_ID;
    }

    @Override
    public void write(FriendlyByteBuf buf) {
        // intentionally empty — the channel's existence is the whole handshake
    }
}
