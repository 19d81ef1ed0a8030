/*
 * Marker that adds nothing to RequestCallback; AppGroupPresenter implements it.
 */
package app.presenter2;

import base.RequestCallback;

public interface GroupPresenter extends RequestCallback {}
