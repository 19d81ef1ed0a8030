package app.base;

/**
 * View that is told when authorization is required.
 */

public interface PresenterView {
    /**
     * BasePresenter calls this with true on any 401 error code.
     */
    void setAuthRequired(boolean authRequired);
}
