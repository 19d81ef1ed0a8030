/*
 * Adds nothing to RequestCallback; ActionCenterPresenter implements it.
 */
package app.actioncenter.presenter;

import base.RequestCallback;

public interface ActionListView extends RequestCallback {

}
