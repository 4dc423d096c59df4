/*
 * Models a JSON object with taxable and none text fields for Jackson. Nulls are left out when
 * writing, and the known fields are written taxable first. Any other JSON property is stored
 * through the any-setter into a map and written back at the top level by the any-getter, so
 * unknown fields survive a read and write.
 */
package go.boutique.affiliate.models.woocommerce;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import java.util.HashMap;
import java.util.Map;

@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({

        "taxable",
        "none"
})
public class Options {

    @JsonProperty("taxable")
    private String taxable;
    @JsonProperty("none")
    private String none;
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    @JsonProperty("taxable")
    public String getTaxable() {
        return taxable;
    }

    @JsonProperty("taxable")
    public void setTaxable(String taxable) {
        this.taxable = taxable;
    }

    @JsonProperty("none")
    public String getNone() {
        return none;
    }

    @JsonProperty("none")
    public void setNone(String none) {
        this.none = none;
    }

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        // The live map is returned, so changes made through it appear in later serialization.
        return this.additionalProperties;
    }

    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

}
