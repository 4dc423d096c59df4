/*
 * Gives typed access to three views of the activity_main layout: a search EditText, a support
 * ImageView and a BottomNavigationView. Every static inflate and bind method resolves to
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.activity_main.
 * ActivityMainBindingImpl then sets the final fields once, through the protected constructor.
 */
package go.boutique.affiliate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.google.android.material.bottomnavigation.BottomNavigationView;

public abstract class ActivityMainBinding extends ViewDataBinding {
    @NonNull
    public final EditText editSearch;
    @NonNull
    public final ImageView imgSupport;
    @NonNull
    public final BottomNavigationView navView;

    /**
     * Receives views already found in the inflated tree. The subclass passes 0 for
     * _localFieldCount because it tracks no observable fields.
     */
    protected ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount
            , EditText editSearch
            , ImageView imgSupport
            , BottomNavigationView navView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.editSearch = editSearch;
        this.imgSupport = imgSupport;
        this.navView = navView;
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is false, root only supplies layout parameters and the caller adds the
        // returned root view itself.
        return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, go.boutique.affiliate.R.layout.activity_main, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent. The caller must attach the result, for example with
        // setContentView(binding.getRoot()).
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, go.boutique.affiliate.R.layout.activity_main, null, false, component);
    }

    public static ActivityMainBinding bind(@NonNull View view) {
        // Wraps an already inflated view using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityMainBinding bind(@NonNull View view, @Nullable Object component) {
        // The result of ViewDataBinding.bind is cast to ActivityMainBinding, so the view must come
        // from activity_main.
        return (ActivityMainBinding) bind(component, view, go.boutique.affiliate.R.layout.activity_main);
    }
}
