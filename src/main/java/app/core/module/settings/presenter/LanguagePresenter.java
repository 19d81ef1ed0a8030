package app.core.module.settings.presenter;

/**
 * The settings screen's language presenter.
 */
public interface LanguagePresenter {
}
