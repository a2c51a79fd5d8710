/*
 * Simple bean carrying an app's name, link and image address, each set through a setter; the image
 * address has no getter here.
 */
package magic.movement.x_rayclothscannerprank.b;

public class AppInfo {
    private String name;
    private String url;
    private String imageUrl;

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /** The house ads keep their banner address as the name. */
    public String getBannerUrl() {
        return this.name;
    }

    public String getUrl() {
        return this.url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
