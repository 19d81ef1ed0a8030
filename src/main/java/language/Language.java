/*
 * Supported languages, each carrying the string resource of its display name.
 */
package language;

import com.dornetec.actioncenter.R;

public enum Language {

    EN(R.string.language_english),
    DE(R.string.language_german),
    ;

    public int stringResId = 0;

    Language(int resId) {
        stringResId = resId;
    }
}
