/*
 * Carries the currently selected status id into the status tasks: GetTransitionsTask puts it in
 * the URL path, and GetStatusesTask ignores it.
 */
package actioncenter.model.status;

/**
 * Pojo class to hold Status Transition Request data
 *
 */

public class StatusTransitionRequest {

    public String selectedStatusId;

    public String getSelectedStatusId() {
        return selectedStatusId;
    }

    public void setSelectedStatusId(String selectedStatusId) {
        this.selectedStatusId = selectedStatusId;
    }

    public StatusTransitionRequest(String selectedStatusId) {
        this.selectedStatusId = selectedStatusId;
    }

    /**
     * Leaves the id null, which only GetStatusesTask can accept.
     */
    public StatusTransitionRequest() {
    }
}
