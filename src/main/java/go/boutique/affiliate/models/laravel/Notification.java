/*
 * Read-only record of a title, content, order_id and created_at; the timestamp stays an unparsed
 * string.
 */
package go.boutique.affiliate.models.laravel;

public class Notification {

    private String title;
    private String content;
    private int order_id;
    private String created_at;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public int getOrder_id() {
        return order_id;
    }

    public String getCreated_at() {
        return created_at;
    }
}
