/*
 * Empty marker interface; ActionPresenter implements it without adding any methods.
 */
package app.presenter2;

public interface ActionContract {

}
