/*
 * A value pair set once in the constructor; code keeps the region in the "-r" form shown in the
 * example.
 */
package model;

/**
 * One row of the language list: the name shown and the code stored, such as "de" or "zh-rCN".
 */
public final class LanguageItem {
    public final String name;
    public final String code;

    public LanguageItem(String name, String code) {
        this.name = name;
        this.code = code;
    }
}
