package veldatra.trulydark;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.protocol.login.custom.CustomQueryAnswerPayload;

/**
 * The empty acknowledgement sent by the client in response to the server's {@link
 * HandshakeQueryPayload}. It carries no data; answering at all confirms the Truly Dark mod is installed.
 */
public final class HandshakeAnswerPayload implements CustomQueryAnswerPayload {
    /**
     * The payload is stateless, so one shared instance answers every query. The answer's presence
     * is the signal, not its content.
     */
    public static final HandshakeAnswerPayload INSTANCE = new HandshakeAnswerPayload();

    private HandshakeAnswerPayload() {}

    @Override
    public void write(FriendlyByteBuf buf) {
        // intentionally empty — the client has nothing to tell the server
    }
}
