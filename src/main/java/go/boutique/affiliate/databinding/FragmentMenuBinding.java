/*
 * Binds the fifteen TextViews of the fragment_menu layout, whose root is a ScrollView. inflate
 * parses the layout and hands its root to bind. bind finds each TextView by id in a fixed order
 * inside a labeled block, and either builds the binding through the private constructor or, at the
 * first missing view, throws with that view's resource name.
 */
package go.boutique.affiliate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import go.boutique.affiliate.R;

public final class FragmentMenuBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * All fifteen public fields are typed TextView, and bind casts each view it finds to that type.
   */
  @NonNull
  public final TextView layAboutUs;

  @NonNull
  public final TextView layAccount;

  @NonNull
  public final TextView layDeliveryFee;

  @NonNull
  public final TextView layFaq;

  @NonNull
  public final TextView layFormation;

  @NonNull
  public final TextView layInvite;

  @NonNull
  public final TextView layMarketingAdviceIdeas;

  @NonNull
  public final TextView layMyOrders;

  @NonNull
  public final TextView layNewsAnnouncements;

  @NonNull
  public final TextView layNotification;

  @NonNull
  public final TextView layPayments;

  @NonNull
  public final TextView layPlayStore;

  @NonNull
  public final TextView layPrivacyPolicy;

  @NonNull
  public final TextView laySetting;

  @NonNull
  public final TextView layTermsAndConditions;

  /**
   * Private: bind is the only caller, and it passes no nulls.
   */
  private FragmentMenuBinding(@NonNull ScrollView rootView, @NonNull TextView layAboutUs,
      @NonNull TextView layAccount,
      @NonNull TextView layDeliveryFee,
      @NonNull TextView layFaq,
      @NonNull TextView layFormation,
      @NonNull TextView layInvite,
      @NonNull TextView layMarketingAdviceIdeas,
      @NonNull TextView layMyOrders,
      @NonNull TextView layNewsAnnouncements,
      @NonNull TextView layNotification,
      @NonNull TextView layPayments,
      @NonNull TextView layPlayStore,
      @NonNull TextView layPrivacyPolicy,
      @NonNull TextView laySetting,
      @NonNull TextView layTermsAndConditions) {
    this.rootView = rootView;
    this.layAboutUs = layAboutUs;
    this.layAccount = layAccount;
    this.layDeliveryFee = layDeliveryFee;
    this.layFaq = layFaq;
    this.layFormation = layFormation;
    this.layInvite = layInvite;
    this.layMarketingAdviceIdeas = layMarketingAdviceIdeas;
    this.layMyOrders = layMyOrders;
    this.layNewsAnnouncements = layNewsAnnouncements;
    this.layNotification = layNotification;
    this.layPayments = layPayments;
    this.layPlayStore = layPlayStore;
    this.layPrivacyPolicy = layPrivacyPolicy;
    this.laySetting = laySetting;
    this.layTermsAndConditions = layTermsAndConditions;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    // The same view bind received, cast to ScrollView.
    return rootView;
  }

  @NonNull
  public static FragmentMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and leaves the tree detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the returned view is the layout root, not the parent;
    // the parent still supplies layout params.
    View root = inflater.inflate(R.layout.fragment_menu, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMenuBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // A failed lookup breaks here, skipping the return, so id is left holding the missing view's
    // id.
    missingId: {
      id = R.id.lay_about_us;
      // Returns null when no child of rootView has this id.
      TextView layAboutUs = ViewBindings.findChildViewById(rootView, id);
      if (layAboutUs == null) {
        break missingId;
      }

      id = R.id.lay_account;
      TextView layAccount = ViewBindings.findChildViewById(rootView, id);
      if (layAccount == null) {
        break missingId;
      }

      id = R.id.lay_delivery_fee;
      TextView layDeliveryFee = ViewBindings.findChildViewById(rootView, id);
      if (layDeliveryFee == null) {
        break missingId;
      }

      id = R.id.lay_faq;
      TextView layFaq = ViewBindings.findChildViewById(rootView, id);
      if (layFaq == null) {
        break missingId;
      }

      id = R.id.lay_formation;
      TextView layFormation = ViewBindings.findChildViewById(rootView, id);
      if (layFormation == null) {
        break missingId;
      }

      id = R.id.lay_invite;
      TextView layInvite = ViewBindings.findChildViewById(rootView, id);
      if (layInvite == null) {
        break missingId;
      }

      id = R.id.lay_marketing_advice_ideas;
      TextView layMarketingAdviceIdeas = ViewBindings.findChildViewById(rootView, id);
      if (layMarketingAdviceIdeas == null) {
        break missingId;
      }

      id = R.id.lay_my_orders;
      TextView layMyOrders = ViewBindings.findChildViewById(rootView, id);
      if (layMyOrders == null) {
        break missingId;
      }

      id = R.id.lay_news_announcements;
      TextView layNewsAnnouncements = ViewBindings.findChildViewById(rootView, id);
      if (layNewsAnnouncements == null) {
        break missingId;
      }

      id = R.id.lay_notification;
      TextView layNotification = ViewBindings.findChildViewById(rootView, id);
      if (layNotification == null) {
        break missingId;
      }

      id = R.id.lay_payments;
      TextView layPayments = ViewBindings.findChildViewById(rootView, id);
      if (layPayments == null) {
        break missingId;
      }

      id = R.id.lay_play_store;
      TextView layPlayStore = ViewBindings.findChildViewById(rootView, id);
      if (layPlayStore == null) {
        break missingId;
      }

      id = R.id.lay_privacy_policy;
      TextView layPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (layPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.lay_setting;
      TextView laySetting = ViewBindings.findChildViewById(rootView, id);
      if (laySetting == null) {
        break missingId;
      }

      id = R.id.lay_terms_and_conditions;
      TextView layTermsAndConditions = ViewBindings.findChildViewById(rootView, id);
      if (layTermsAndConditions == null) {
        break missingId;
      }

      // Every lookup succeeded; the cast requires the layout root to be a ScrollView.
      return new FragmentMenuBinding((ScrollView) rootView, layAboutUs, layAccount, layDeliveryFee, layFaq, layFormation, layInvite, layMarketingAdviceIdeas, layMyOrders, layNewsAnnouncements, layNotification, layPayments, layPlayStore, layPrivacyPolicy, laySetting, layTermsAndConditions);
    }
    // Turns the last attempted id into its full resource name, such as one ending in id/lay_faq
    // when that lookup was the first to fail.
    String missingId = rootView.getResources().getResourceName(id);
    // The first missing view aborts the whole bind; no partially filled binding is returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
