/*
 * Holder for one entry of the other-apps list: a display name, a package id and an image path, set
 * in the constructor and only read afterwards.
 */
package net.prirenia.foodquiz;

public class OurApp {
    private String name, applicationId, imagePath;

    public OurApp(String name, String applicationId, String imagePath) {
        this.name = name;
        this.applicationId = applicationId;
        this.imagePath = imagePath;
    }

    public String getName() {
        return name;
    }

    public String getApplicationId() {
        return applicationId;
    }

    public String getImagePath() {
        return imagePath;
    }
}
