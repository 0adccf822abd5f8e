package veldatra.trulydark.mixin;

import com.mojang.authlib.GameProfile;

import veldatra.trulydark.HandshakeProtocol;
import veldatra.trulydark.HandshakeQueryPayload;
import veldatra.trulydark.TrulyDarkServer;

import net.minecraft.network.Connection;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.login.ClientboundCustomQueryPacket;
import net.minecraft.network.protocol.login.ServerboundCustomQueryAnswerPacket;
import net.minecraft.server.network.ServerLoginPacketListenerImpl;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Server-side gate for {@code requireClientMod}: issues a handshake login query and holds the login
 * until the client answers. An answer without a payload disconnects the client.
 */
@Mixin(ServerLoginPacketListenerImpl.class)
public abstract class MixinServerLoginPacketListenerImpl {

    /**
     * The connection is used to send the handshake query.
     */
    @Shadow @Final
    Connection connection;

    @Shadow
    public abstract void disconnect(Component reason);

    @Unique
    private boolean trulydark$queried;
    @Unique
    private boolean trulydark$confirmed;

    // While requireClientMod is on and the client is not yet confirmed, send the query once and hold the login.
    @Inject(method = "verifyLoginAndFinishConnectionSetup", at = @At("HEAD"), cancellable = true)
    private void trulydark$gateAcceptedLogin(GameProfile profile, CallbackInfo ci) {
        // With the requirement off, or once the client has been confirmed, vanilla login proceeds
        // as normal.
        if (!TrulyDarkServer.requireClientMod || trulydark$confirmed) return;
        // The flag sends the query once, however often this runs while the login is held.
        if (!trulydark$queried) {
            trulydark$queried = true;
            // This transaction id must match the check in trulydark$readQueryAnswer. The client
            // echoes it back in its answer.
            connection.send(new ClientboundCustomQueryPacket(
                    HandshakeProtocol.TRANSACTION_ID, HandshakeQueryPayload.INSTANCE));
        }
        // Cancelling holds the login. It completes on a later call, after trulydark$confirmed has
        // been set.
        ci.cancel();
    }

    // A null payload means the client does not have the mod; any other answer confirms it.
    @Inject(method = "handleCustomQueryPacket", at = @At("HEAD"), cancellable = true)
    private void trulydark$readQueryAnswer(ServerboundCustomQueryAnswerPacket packet, CallbackInfo ci) {
        // Answers for other transactions are left to vanilla.
        if (packet.transactionId() != HandshakeProtocol.TRANSACTION_ID) return;
        // Cancelled before the payload is checked, so vanilla never handles this transaction.
        ci.cancel();
        if (packet.payload() == null) {
            this.disconnect(Component.literal(
                    "This server requires the Truly Dark mod to be installed on the client."));
            return;
        }
        // Only sets the flag. The held login finishes the next time
        // verifyLoginAndFinishConnectionSetup runs.
        trulydark$confirmed = true;
    }
}
