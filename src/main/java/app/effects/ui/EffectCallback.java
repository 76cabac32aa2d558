package app.effects.ui;

/**
 * Callback handed to the effects adapter.
 */
public interface EffectCallback {
}
