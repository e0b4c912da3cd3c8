package com.example.jsquare.selfieposecategories;

/** A row of a categories list: its title and its drawable id. */
public class Recipe {
    private String title;
    private int image;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getImage() {
        return image;
    }

    public void setImage(int image) {
        this.image = image;
    }
}
