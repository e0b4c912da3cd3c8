package com.example.jsquare.selfieposecategories;

/** A row of a categories list: its title (imagePath) and its drawable id (recipeName). */
public class Recipe {
    private String imagePath;
    private int recipeName;

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public int getRecipeName() {
        return recipeName;
    }

    public void setRecipeName(int recipeName) {
        this.recipeName = recipeName;
    }
}
