/*
 * Holds text values under the JSON keys 24, 48 and 96 for Gson; the fields carry an underscore
 * because a Java name cannot start with a digit. Expose only matters when Gson is built to exclude
 * fields lacking it.
 */
package go.boutique.affiliate.models.woocommerce;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

public class ReviewerAvatarUrls {

    @SerializedName("24")
    @Expose
    private String _24;
    @SerializedName("48")
    @Expose
    private String _48;
    @SerializedName("96")
    @Expose
    private String _96;
    /**
     * Gson fills this map only from a nested object under the key additional_properties, since
     * Gson has no any-setter; other unknown keys are dropped.
     */
    @SerializedName("additional_properties")
    @Expose
    private Map<String, Object> additional_properties = new HashMap<>();

    public String get24() {
        return _24;
    }

    public void set24(String _24) {
        this._24 = _24;
    }

    public String get48() {
        return _48;
    }

    public void set48(String _48) {
        this._48 = _48;
    }

    public String get96() {
        return _96;
    }

    public void set96(String _96) {
        this._96 = _96;
    }

    public Map<String, Object> getAdditional_properties() {
        return this.additional_properties;
    }

    public void setAdditionalProperty(String name, Object value) {
        this.additional_properties.put(name, value);
    }

}
