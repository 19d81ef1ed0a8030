/*
 * Marker that adds nothing to DestroyAware; FilterPresenter implements it.
 */
package app.presenter2;

public interface ActionLifecycle extends DestroyAware {}
