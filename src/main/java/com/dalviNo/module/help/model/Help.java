package com.dalviNo.module.help.model;

/**
 * One help topic: a title row and the description it expands to.
 */
public class Help {

    private String title;
    private String description;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
