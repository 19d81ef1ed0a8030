package app.actioncenter.listener;

/**
 * Action name and URL listener linked to component interface
 */
public interface ActionUrlListener {
    /**
     * Reports the chosen action's title together with its URL.
     */
    void onActionSelected(String title, String url);
}
