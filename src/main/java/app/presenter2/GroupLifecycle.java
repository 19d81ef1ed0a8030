/*
 * Marker that adds nothing to DestroyAware; SubGroupPresenter implements it.
 */
package app.presenter2;

public interface GroupLifecycle extends DestroyAware {}
