/*
 * Adds no methods, so implementers such as FeedbackPresenter take on only BaseView's contract.
 */
package app.presenter;

import app.base.BaseView;

public interface PresenterContract extends BaseView {
}
