package app.core.module.settings.presenter;

import app.core.module.settings.view.LanguageView;
import language.Language;

/**
 * Finds the Language of a stored language code.
 */
public class LanguagePresenterImpl implements LanguagePresenter {

    public final LanguageView view;

    public LanguagePresenterImpl(LanguageView view) {
        this.view = view;
    }

    /**
     * The Language named by the current code (case ignored), else the one named by the default
     * code, else null.
     */
    public Language findLanguage(String currentCode, String defaultCode) {
        for (String code : new String[]{currentCode, defaultCode}) {
            for (Language language : Language.values()) {
                if (language.name().equalsIgnoreCase(code)) {
                    return language;
                }
            }
        }
        return null;
    }
}
