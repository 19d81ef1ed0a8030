/*
 * Callback through which the status list reports the id of the tapped status.
 */
package actioncenter.callback;

public interface ActionStatusListener {
    void onStatusSelected(String statusId);
}
