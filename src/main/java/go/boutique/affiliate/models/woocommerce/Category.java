/*
 * Read-only category record with an id, a name, an Image and an int count, all exposed through
 * getters only.
 */
package go.boutique.affiliate.models.woocommerce;

public class Category {

    private int id;
    private String name;
    private Image image;
    private int count;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public Image getImage() {
        return image;
    }

    public int getCount() {
        return count;
    }
}
