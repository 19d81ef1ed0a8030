package app.core.module.settings.view;

/**
 * The settings screen as its language presenter sees it.
 */
public interface LanguageView {
}
