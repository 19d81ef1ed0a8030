/*
 * Single teardown callback; BasePresenter and its subclasses cancel their pending calls in it.
 */
package app.presenter2;

public interface DestroyAware {

    void onActivityDestroy();

}
