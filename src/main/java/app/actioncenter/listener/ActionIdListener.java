package app.actioncenter.listener;

/**
 * Text selection listener linked to component interface
 */
public interface ActionIdListener {
    /**
     * Receives the chosen text as a plain string.
     */
    void onTextSelected(String text);
}
