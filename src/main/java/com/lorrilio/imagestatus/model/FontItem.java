package com.lorrilio.imagestatus.model;

/**
 * A font of the editor's font list: the name shown and the file under assets/fonts.
 */
public class FontItem {

    private String name;
    private String fileName;

    /**
     * Stores both values as given, with no check for null or for the file being present.
     */
    public FontItem(String name, String fileName) {
        this.name = name;
        this.fileName = fileName;
    }

    public String getName() {
        return name;
    }

    public String getFileName() {
        return fileName;
    }
}
