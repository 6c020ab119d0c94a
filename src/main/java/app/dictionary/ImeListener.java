package app.dictionary;

/**
 * Listener that DWApi.setListener attaches to the engine's shared DWIMEListener.
 */
public interface ImeListener {
}
