/*
 * Handles the client side of the login handshake. When the server sends a login custom query on
 * the Truly Dark channel, the client replies with the fixed answer payload instead of letting
 * vanilla handle the query.
 */
package veldatra.trulydark.mixin;

import veldatra.trulydark.HandshakeAnswerPayload;
import veldatra.trulydark.HandshakeProtocol;

import net.minecraft.client.multiplayer.ClientHandshakePacketListenerImpl;
import net.minecraft.network.Connection;
import net.minecraft.network.protocol.login.ClientboundCustomQueryPacket;
import net.minecraft.network.protocol.login.ServerboundCustomQueryAnswerPacket;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/** Answers the server's Truly Dark handshake login query. */
@Mixin(ClientHandshakePacketListenerImpl.class)
public abstract class MixinClientHandshakePacketListenerImpl {

    @Shadow @Final
    private Connection connection;

    // Answer handshake custom queries ourselves and skip vanilla's handling of them.
    @Inject(method = "handleCustomQuery", at = @At("HEAD"), cancellable = true)
    private void trulydark$answerHandshake(ClientboundCustomQueryPacket packet, CallbackInfo ci) {
        // Queries on any other channel fall through to vanilla untouched.
        if (!HandshakeProtocol.CHANNEL_ID.equals(packet.payload().id())) return;
        // The reply echoes the query's transaction id so the server can match it to its request.
        connection.send(new ServerboundCustomQueryAnswerPacket(
                packet.transactionId(), HandshakeAnswerPayload.INSTANCE));
        // Cancelling stops vanilla from also handling this query.
        ci.cancel();
    }
}
