/*
 * Holds one language entry built through its constructor rather than by a JSON parser: two names,
 * an int logo value and a language code.
 */
package com.evbedor.otv.pojo;

public class Language {

    /**
     * There are no setters, so the four values fixed by the constructor cannot be changed
     * afterwards through this class.
     */
    private String languageNameTop;
    private String languageName;
    private int languageLogo;
    private String languageCode;

    public Language(String languageNameTop, String languageName, int languageLogo, String languageCode) {
        this.languageNameTop = languageNameTop;
        this.languageName = languageName;
        this.languageLogo = languageLogo;
        this.languageCode = languageCode;
    }

    public String getLanguageCode() {
        return languageCode;
    }

    public int getLanguageLogo() {
        return languageLogo;
    }

    public String getLanguageName() {
        return languageName;
    }

    public String getLanguageNameTop() {
        return languageNameTop;
    }
}
