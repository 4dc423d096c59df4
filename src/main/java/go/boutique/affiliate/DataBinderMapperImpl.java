/*
 * Turns an inflated root view and its layout resource id into the matching binding object, and is
 * registered as a child of the merged root mapper. getDataBinder reads the root's tag and picks
 * the case for the layout id. It checks that the tag is exactly the expected "layout/<name>_0"
 * string, and only then constructs the Impl class, which maps the view tree itself. Thirteen
 * layouts have a case here.
 */
package go.boutique.affiliate;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import go.boutique.affiliate.databinding.*;

/**
 * Maps each data-binding layout to its binding class by the tag its root carries
 * (layout/&lt;name&gt;_0), as the data-binding compiler's generated mapper does.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * The tag is read before the switch, so a view without one fails at once for any layout id. It
     * never reaches an Impl constructor, which relies on the tagged root.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        Object tag = view.getTag();
        if (tag == null) {
            throw new RuntimeException("view must have a tag");
        }
        // Each case compares the whole tag, not a prefix. For R.layout.activity_cart, a root
        // tagged "layout/activity_cart_0" yields an ActivityCartBindingImpl. A tag such as
        // "layout/activity_cart_1", or one left by another layout, throws IllegalArgumentException
        // with the received tag in the message. equals is called on the literal, so a tag that is
        // not a String fails the match rather than throwing a ClassCastException.
        switch (layoutId) {
            // LAYOUTS (one case each: the tag check, then the Impl)
            case R.layout.activity_category_products:
                // The Impl receives the same component and root, and its constructor performs the
                // walk that collects the layout's views.
                if ("layout/activity_category_products_0".equals(tag)) return new ActivityCategoryProductsBindingImpl(component, view);
                throw new IllegalArgumentException("The tag for activity_category_products is invalid. Received: " + tag);
            case R.layout.activity_reviews:
                if ("layout/activity_reviews_0".equals(tag)) return new ActivityReviewsBindingImpl(component, view);
                throw new IllegalArgumentException("The tag for activity_reviews is invalid. Received: " + tag);
            case R.layout.activity_search:
                if ("layout/activity_search_0".equals(tag)) return new ActivitySearchBindingImpl(component, view);
                throw new IllegalArgumentException("The tag for activity_search is invalid. Received: " + tag);
            case R.layout.fragment_product_categories:
                if ("layout/fragment_product_categories_0".equals(tag)) return new FragmentProductCategoriesBindingImpl(component, view);
                throw new IllegalArgumentException("The tag for fragment_product_categories is invalid. Received: " + tag);
            case R.layout.activity_cart:
                if ("layout/activity_cart_0".equals(tag)) return new ActivityCartBindingImpl(component, view);
                throw new IllegalArgumentException("The tag for activity_cart is invalid. Received: " + tag);
            case R.layout.activity_checkout:
                if ("layout/activity_checkout_0".equals(tag)) return new ActivityCheckoutBindingImpl(component, view);
                throw new IllegalArgumentException("The tag for activity_checkout is invalid. Received: " + tag);
            case R.layout.activity_shipping_zones:
                if ("layout/activity_shipping_zones_0".equals(tag)) return new ActivityShippingZonesBindingImpl(component, view);
                throw new IllegalArgumentException("The tag for activity_shipping_zones is invalid. Received: " + tag);
            case R.layout.fragment_referrals:
                if ("layout/fragment_referrals_0".equals(tag)) return new FragmentReferralsBindingImpl(component, view);
                throw new IllegalArgumentException("The tag for fragment_referrals is invalid. Received: " + tag);
            case R.layout.activity_onboarding:
                if ("layout/activity_onboarding_0".equals(tag)) return new ActivityOnboardingBindingImpl(component, view);
                throw new IllegalArgumentException("The tag for activity_onboarding is invalid. Received: " + tag);
            case R.layout.activity_authentication:
                if ("layout/activity_authentication_0".equals(tag)) return new ActivityAuthenticationBindingImpl(component, view);
                throw new IllegalArgumentException("The tag for activity_authentication is invalid. Received: " + tag);
            case R.layout.activity_main:
                if ("layout/activity_main_0".equals(tag)) return new ActivityMainBindingImpl(component, view);
                throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
            case R.layout.activity_account:
                if ("layout/activity_account_0".equals(tag)) return new ActivityAccountBindingImpl(component, view);
                throw new IllegalArgumentException("The tag for activity_account is invalid. Received: " + tag);
            case R.layout.activity_setting:
                if ("layout/activity_setting_0".equals(tag)) return new ActivitySettingBindingImpl(component, view);
                throw new IllegalArgumentException("The tag for activity_setting is invalid. Received: " + tag);
        }
        // Reached only for a layout id with no case here. Null tells the caller that this mapper
        // has no binding for that layout.
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        return 0;
    }

    @Override
    public String convertBrIdToString(int localId) {
        return null;
    }
}
