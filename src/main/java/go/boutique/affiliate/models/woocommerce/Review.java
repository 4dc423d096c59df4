/*
 * A product review: product_id, reviewer name and email, review text, rating, creation date and a
 * ReviewerAvatarUrls object. Gson maps the JSON key date_created to the camel-case dateCreated
 * field through @SerializedName, while the other fields use their own names as keys.
 */
package go.boutique.affiliate.models.woocommerce;

import com.google.gson.annotations.SerializedName;

public class Review {

    private int product_id;
    private String reviewer;
    private String reviewer_email;
    private String review;
    /**
     * Stored as a plain int; setRating enforces no range.
     */
    private int rating;
    @SerializedName("date_created")
    private String dateCreated;
    private ReviewerAvatarUrls reviewer_avatar_urls;

    public void setProduct_id(int product_id) {
        this.product_id = product_id;
    }

    public String getReviewer() {
        return reviewer;
    }

    public void setReviewer(String reviewer) {
        this.reviewer = reviewer;
    }

    public void setReviewer_email(String reviewer_email) {
        this.reviewer_email = reviewer_email;
    }

    public String getReview() {
        return review;
    }

    public void setReview(String review) {
        this.review = review;
    }

    public int getRating() {
        return rating;
    }

    public void setRating(int rating) {
        this.rating = rating;
    }

    public String getDateCreated() {
        return dateCreated;
    }

    public ReviewerAvatarUrls getReviewer_avatar_urls() {
        return reviewer_avatar_urls;
    }
}
