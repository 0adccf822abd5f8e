package veldatra.trulydark;

/**
 * Mixed into DynamicTexture by MixinDynamicTexture: a texture cast to this type can opt in to being
 * darkened when it uploads.
 */
public interface TextureAccess {
    void trulydark_enableUploadHook();
}
