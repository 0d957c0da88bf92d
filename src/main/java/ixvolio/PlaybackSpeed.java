package ixvolio;

/**
 * Playback rates relative to NORMAL (1.0): LOW plays at half speed and HIGH at one and a half
 * times speed.
 */
public enum PlaybackSpeed {
    LOW(0.5f),
    NORMAL(1.0f),
    HIGH(1.5f);

    public final float multiplier;

    PlaybackSpeed(float multiplier) {
        this.multiplier = multiplier;
    }

}
