/*
 * Runs a step-by-step checkout for the stored cart. The first step collects the customer's contact
 * details. The second loads shipping zones, the towns for each zone and the zone's shipping
 * methods from the view model. The third shows a summary, and confirming it builds and posts a
 * cash-on-delivery order. checkout moves the layout field forward and onBackPressed moves it back,
 * and each move swaps the visible included panel and the step check icons. Observers registered in
 * onCreate receive each asynchronous result, refill the lists behind the spinners and adapters,
 * and recompute the delivery fee and totals, which sendOrder later reads back together with the
 * spinner positions.
 */
package go.boutique.affiliate.views.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.text.format.Formatter;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import go.boutique.affiliate.R;
import go.boutique.affiliate.databinding.ActivityCheckoutBinding;
import go.boutique.affiliate.models.laravel.Town;
import go.boutique.affiliate.models.local.Cart;
import go.boutique.affiliate.models.woocommerce.Billing;
import go.boutique.affiliate.models.woocommerce.LineItem;
import go.boutique.affiliate.models.woocommerce.MetaData;
import go.boutique.affiliate.models.woocommerce.Order;
import go.boutique.affiliate.models.woocommerce.ShippingLine;
import go.boutique.affiliate.models.woocommerce.ShippingZone;
import go.boutique.affiliate.models.woocommerce.ShippingZoneMethods;
import go.boutique.affiliate.models.woocommerce.error.EnumError;
import go.boutique.affiliate.utils.Config;
import go.boutique.affiliate.utils.ListManagement;
import go.boutique.affiliate.utils.Util;
import go.boutique.affiliate.viewmodels.CheckoutViewFactoryModel;
import go.boutique.affiliate.viewmodels.CheckoutViewModel;
import go.boutique.affiliate.views.adapters.LineItemsSummaryAdapter;
import go.boutique.affiliate.views.adapters.ShippingZoneMethodsAdapter;
import go.boutique.affiliate.views.ui.main.MainActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The shipping methods adapter calls onItemClick when a row is chosen, and the methods observer
 * also calls it for the first row so a default method is always applied.
 */
public class CheckoutActivity extends AppCompatActivity implements ShippingZoneMethodsAdapter.OnItemClickListener {
    ActivityCheckoutBinding binding;
    CheckoutViewModel viewModel;
    ListManagement listManagement;
    /**
     * Filled by the cart observer and used for quantities, the summary count and the order's line
     * items; it is cleared and saved empty once an order succeeds.
     */
    List<Cart> cart=new ArrayList<>();
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;
    /**
     * These are the four fields showError highlights when empty; notes is left out because
     * checkout never requires it.
     */
    List<EditText> editTextIds;
    String phone,notes,lastName,firstName,email;
    /**
     * Backing list of arrayAdapterZone; it is changed in place so the adapter, which holds this
     * same list, sees each refill.
     */
    List<ShippingZone> shippingZones=new ArrayList<>();
    List<Town> towns=new ArrayList<>();
    ArrayAdapter<ShippingZone> arrayAdapterZone;
    ArrayAdapter<Town> arrayAdapterTown;
    LineItemsSummaryAdapter lineItemsSummaryAdapter;
    GridLayoutManager gridLayoutManagerZoneMethods;
    LinearLayoutManager linearLayoutManager;
    ShippingZoneMethodsAdapter shippingZoneMethodsAdapter;
    /**
     * Methods for the currently selected zone; checkout's step-two guard, sendOrder and
     * onItemClick all index into it with the adapter's selected position.
     */
    List<ShippingZoneMethods> shippingZoneMethods=new ArrayList<>();
    ProgressDialog progressDialog;
    /**
     * Stays 0 until onItemClick picks a paid method with fewer than three items in the cart; it is
     * added to the cart price for the checkout total.
     */
    double shipping_fee=0;
    /**
     * True only until the first zone selection event, which must not refetch methods because the
     * zones observer has already requested them for zone 0.
     */
    boolean first=true;
    // Current checkout step: 1 customer info, 2 delivery, 3 summary, 4 confirmation
    int layout=1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding= DataBindingUtil.setContentView(this,R.layout.activity_checkout);
        listManagement=new ListManagement(getApplicationContext());
        CheckoutViewFactoryModel factoryModel=new CheckoutViewFactoryModel(listManagement);
        viewModel = new ViewModelProvider(this,factoryModel).get(CheckoutViewModel.class);
        // The keys read here are written elsewhere, except phone, names and notes, which checkout
        // saves on leaving step one and the success observer removes.
        sharedPreferences=getSharedPreferences("SHARED_PREFERENCES",Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();

        binding.includeCheckout3.recyclerView.setHasFixedSize(true);
         linearLayoutManager=new LinearLayoutManager(this,RecyclerView.VERTICAL,false);
        binding.includeCheckout3.recyclerView.setLayoutManager(linearLayoutManager);
        lineItemsSummaryAdapter=new LineItemsSummaryAdapter(this);
        binding.includeCheckout3.recyclerView.setAdapter(lineItemsSummaryAdapter);
        // Shown by sendOrder and dismissed by both the success and the error observer of the order
        // post.
        progressDialog=new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.response));
        progressDialog.setTitle(getString(R.string.in_progress));
        progressDialog.setCancelable(true);

        editTextIds=new ArrayList<>();
        editTextIds.add(binding.includeCheckout1.editEmail);
        editTextIds.add(binding.includeCheckout1.editPhone);
        editTextIds.add(binding.includeCheckout1.editFirstName);
        editTextIds.add(binding.includeCheckout1.editLastName);

        // On the next action, the notes field hides the keyboard and returns true to consume the
        // event, so focus does not move on to another view.
        binding.includeCheckout1.editNotes.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_NEXT) {
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                return true;
            }
            return false;
        });

        // Prefill the form from preferences; a key that was never saved gives an empty field.
        binding.includeCheckout1.editEmail.setText(sharedPreferences.getString("user_email",""));
        binding.includeCheckout1.editPhone.setText(sharedPreferences.getString("phone",""));
        binding.includeCheckout1.editFirstName.setText(sharedPreferences.getString("first_name",""));
        binding.includeCheckout1.editLastName.setText(sharedPreferences.getString("last_name",""));
        binding.includeCheckout1.editNotes.setText(sharedPreferences.getString("notes",""));
        // Opens the delivery fee document stored in preferences in whatever app handles web views;
        // when no app can take the intent, a toast is shown instead of crashing.
        binding.includeCheckout2.imgDeliveryFee.setOnClickListener(v -> {
            try {
                String url = sharedPreferences.getString(Config.delivery_fee_document,"");
                // Uri.parse needs a scheme to produce a web URL, so a bare host or path gets an
                // http prefix.
                if (!url.startsWith("http://") && !url.startsWith("https://"))
                    url = "http://" + url;
                Intent openUrlIntent = new Intent(Intent.ACTION_VIEW);
                openUrlIntent.setData(Uri.parse(url));
                startActivity(openUrlIntent);
            }catch (ActivityNotFoundException e){
                Toast.makeText(getApplicationContext(), getString(R.string.url_invalid),Toast.LENGTH_LONG).show();
                e.printStackTrace();
            }

        });

        binding.includeCheckout2.recyclerViewZoneMethods.setHasFixedSize(true);
        // A grid with a single span lays the shipping method rows out in one vertical column.
        gridLayoutManagerZoneMethods=new GridLayoutManager(this,1);
        binding.includeCheckout2.recyclerViewZoneMethods.setLayoutManager(gridLayoutManagerZoneMethods);
        // The adapter is only attached to the recycler view inside the methods observer, after its
        // list has been cleared.
        shippingZoneMethodsAdapter=new ShippingZoneMethodsAdapter(this, R.layout.row_shipping_zone_methods_2,this::onItemClick);

        // The drop-down rows are rewritten with each zone's name in black instead of the default
        // text the base adapter would give; the size check avoids indexing into an emptied list.
        arrayAdapterZone=new ArrayAdapter<ShippingZone>(getApplicationContext(),android.R.layout.simple_spinner_item,shippingZones) {
            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View v = super.getDropDownView(position, convertView, parent);
                TextView tv = (TextView) v;
                if (shippingZones.size()!=0){
                    tv.setTextColor(Color.parseColor("#000000"));
                    tv.setText(shippingZones.get(position).getName());
                }
                return v;
            }
        };
        arrayAdapterZone.setDropDownViewResource(android.R.layout.simple_list_item_checked);
        binding.includeCheckout2.spinnerZone.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                TextView tv = (TextView) view;
                if (shippingZones.size()!=0){
                    tv.setTextColor(ContextCompat.getColor(getApplicationContext(),R.color.blue));
                    tv.setText(shippingZones.get(position).getName());
                }

                if (first){
                    binding.includeCheckout2.layLoadingState.getRoot().setVisibility(View.GONE);
                    binding.includeCheckout2.layDelivery.setVisibility(View.VISIBLE);
                    first=false;
                }else {
                    // A later zone choice refetches its methods and shows the loading state until
                    // the methods observer hides it again.
                    viewModel.getShippingZoneMethods(shippingZones.get(position).getId());
                    binding.includeCheckout2.layLoadingState.getRoot().setVisibility(View.VISIBLE);
                    binding.includeCheckout2.layDelivery.setVisibility(View.GONE);

                }

                // Towns are requested by one-based zone position: position 0 asks for 1, and
                // position 4 asks for 5, the same numbering sendOrder uses for the state code.
                viewModel.getTowns(position + 1);

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // Same drop-down override as the zone spinner, but showing each town's name.
        arrayAdapterTown=new ArrayAdapter<Town>(getApplicationContext(),android.R.layout.simple_spinner_item,towns) {
            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View v = super.getDropDownView(position, convertView, parent);
                TextView tv = (TextView) v;
                if (towns.size()!=0){
                    tv.setTextColor(Color.parseColor("#000000"));
                    tv.setText(towns.get(position).getTown());
                }
                return v;
            }
        };
        arrayAdapterTown.setDropDownViewResource(android.R.layout.simple_list_item_checked);
        binding.includeCheckout2.spinnerTowns.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                TextView tv = (TextView) view;
                tv.setTextColor(ContextCompat.getColor(getApplicationContext(),R.color.blue));
                if (towns.size()!=0){
                    tv.setText(towns.get(position).getTown());}
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });


        // Fills the summary list and the price lines once the cart is loaded; the totals are
        // computed from the persisted cart rather than from the observed list.
        viewModel.cartMutableLiveData.observe(this,carts -> {
            cart.addAll(carts);
            binding.txtTotal.setText(Util.formatPrice(Util.calcCheckOutPrice(listManagement.loadDataCart()))+ getString(R.string.currency_symbol));
            // Three or more items in total ship free. For example, quantities 2 and 1 sum to 3, so
            // the label says free instead of showing shipping_fee.
            if (Util.getTotalQuantityOfCart(carts)>=3){
                binding.txtDeliveryFee.setText(getString(R.string.free_for_more_than_three_products));
            }else {
                binding.txtDeliveryFee.setText(Util.formatPrice(shipping_fee)+getString(R.string.currency_symbol));
            }
            binding.txtCheckOutPrice.setText(Util.formatPrice(Util.calcCheckOutPrice(listManagement.loadDataCart())+shipping_fee)+getString(R.string.currency_symbol));
            lineItemsSummaryAdapter.notifyList(carts);

        });

        // The first zone in the received list is dropped before the rest fill the spinner, so
        // spinner position 0 is the second zone the view model sent.
        viewModel.shippingZonesMutableLiveData.observe(this,zones ->{
            shippingZones.clear();
            zones.remove(0);
            shippingZones.addAll(zones);
            // Setting the adapter again and selecting 0 fires onItemSelected, which on the first
            // pass only reveals the delivery panel, while the request below loads methods for zone
            // 0.
            binding.includeCheckout2.spinnerZone.setAdapter(arrayAdapterZone);
            binding.includeCheckout2.spinnerZone.setSelection(0);
            if (!zones.isEmpty()) viewModel.getShippingZoneMethods(zones.get(0).getId());
        });

        viewModel.errorZonesMutableLiveData.observe(this,errors ->
                Toast.makeText(this,getString(R.string.try_again),Toast.LENGTH_SHORT).show());

        viewModel.errorShippingZoneMethodsMutableLiveData.observe(this,errors ->
                Toast.makeText(this,getString(R.string.try_again),Toast.LENGTH_SHORT).show());


        // Replaces the method list and the adapter's rows, then hides the loading state that a
        // zone change or refresh showed.
        viewModel.shippingZoneMethodsMutableLiveData.observe(this,shippingZoneMet ->{
            shippingZoneMethods.clear();
            shippingZoneMethods.addAll(shippingZoneMet);
            shippingZoneMethodsAdapter.clearList();
            binding.includeCheckout2.recyclerViewZoneMethods.setAdapter(shippingZoneMethodsAdapter);
            shippingZoneMethodsAdapter.notifyList(shippingZoneMet);
            // Applies the first method at once, so the fee, the totals and the towns visibility
            // match the default row.
            if (!shippingZoneMet.isEmpty()) onItemClick(0);
            binding.includeCheckout2.layLoadingState.getRoot().setVisibility(View.GONE);
            binding.includeCheckout2.layDelivery.setVisibility(View.VISIBLE);
        });

        // The lambda parameter shadows the field, so this.towns is the spinner's backing list.
        viewModel.townMutableLiveData.observe(this, towns -> {
            this.towns.clear();
            this.towns.addAll(towns);
            binding.includeCheckout2.spinnerTowns.setAdapter(arrayAdapterTown);
        });

        // The order was accepted: the purchase is logged with the checkout total, then the stored
        // cart is emptied and a success dialog with the order id is shown.
        viewModel.postOrderMutableLiveData.observe(this,orderResponse -> {
            progressDialog.dismiss();

            Util.logEventCheckout(CheckoutActivity.this,email,
                    cart,Util.calcCheckOutPrice(listManagement.loadDataCart())+shipping_fee);
            // The analytics call above must run first, since it still needs the cart contents and
            // the total from the persisted cart.
            cart.clear();
            listManagement.saveDataCart(cart);
            Dialog dialog = new Dialog(CheckoutActivity.this,R.style.AppTheme_Light);
            dialog.setContentView(R.layout.dialog_success_order);
            Button button = dialog.findViewById(R.id.btn_end_order);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            TextView txtOrderId = dialog.findViewById(R.id.txt_order_id);
            txtOrderId.setText("#" + orderResponse.getId());
            // Contact details saved at step one are forgotten after a successful order, but the
            // email stays stored.
            editor.remove("phone");
            editor.remove("first_name");
            editor.remove("last_name");
            editor.remove("notes");
            editor.apply();
            // The dialog cannot be cancelled by back or an outside touch, so this button, which
            // opens MainActivity, is its only action.
            button.setOnClickListener(v -> {
                Intent home = new Intent(getApplicationContext(), MainActivity.class);
                startActivity(home);

            });
            dialog.show();
        });

        // By now layout is 4, so onBackPressed falls through to finish and the checkout screen
        // closes before the toast appears.
        viewModel.errorPostOrderMutableLiveData.observe(this,errors ->{
            progressDialog.dismiss();
            onBackPressed();
            // Server errors show the message the server returned; every other kind shows the
            // generic connection message.
            if (errors.getError() == EnumError.SERVER) {
                Toast.makeText(getApplicationContext(), errors.getMessage(), Toast.LENGTH_LONG).show();
            }else {
                Toast.makeText(getApplicationContext(), getString(R.string.low_connection), Toast.LENGTH_LONG).show();

            }
        });

        // Starts the cart load whose result drives the cart observer above.
        viewModel.getCart();

    }

    /**
     * Handles the main button by validating the current step and moving forward: 1 to 2, 2 to 3,
     * and from 3 to a confirmation dialog that sends the order.
     */
    public void checkout(View view) {
        phone = binding.includeCheckout1.editPhone.getText().toString().trim();
        lastName = binding.includeCheckout1.editLastName.getText().toString().trim();
        firstName = binding.includeCheckout1.editFirstName.getText().toString().trim();
        email = binding.includeCheckout1.editEmail.getText().toString().trim();
        notes = binding.includeCheckout1.editNotes.getText().toString().trim();

        // Each clause only applies on its own step: on step 1 the email must match Config.pattern
        // and all four fields must be filled, and on step 2 towns must have loaded. For example,
        // on step 2 with no towns, showError runs.
        if (((Config.pattern.matcher(email).matches()&&!phone.isEmpty() && !lastName.isEmpty()&& !firstName.isEmpty() && !email.isEmpty())|| layout != 1) &&
                (towns.size()!=0|| layout != 2)){
            if (layout == 1){
                // Zones are fetched on each entry to step two, and their observer triggers the
                // method and town requests in turn.
                viewModel.getShippingZones();
                layout = 2;
                binding.imgCheck1.setImageDrawable(ContextCompat.getDrawable(this,R.drawable.ic_check_on));
                binding.imgCheck2.setImageDrawable(ContextCompat.getDrawable(this,R.drawable.ic_check_on));
                binding.imgCheck3.setImageDrawable(ContextCompat.getDrawable(this,R.drawable.ic_check_off));
                binding.imgCheck4.setImageDrawable(ContextCompat.getDrawable(this,R.drawable.ic_check_off));
                binding.includeCheckout1.getRoot().setVisibility(View.GONE);
                binding.includeCheckout2.getRoot().setVisibility(View.VISIBLE);
                binding.includeCheckout3.getRoot().setVisibility(View.GONE);

                // Saved so a later checkout is prefilled; email is not written here.
                editor.putString("phone",phone);
                editor.putString("first_name",firstName);
                editor.putString("last_name",lastName);
                editor.putString("notes",notes);
                editor.apply();
            }
            else if (layout == 2 && shippingZoneMethods.size()!=0){
                layout = 3;
                binding.imgCheck1.setImageDrawable(ContextCompat.getDrawable(this,R.drawable.ic_check_on));
                binding.imgCheck2.setImageDrawable(ContextCompat.getDrawable(this,R.drawable.ic_check_on));
                binding.imgCheck3.setImageDrawable(ContextCompat.getDrawable(this,R.drawable.ic_check_on));
                binding.imgCheck4.setImageDrawable(ContextCompat.getDrawable(this,R.drawable.ic_check_off));
                binding.includeCheckout1.getRoot().setVisibility(View.GONE);
                binding.includeCheckout2.getRoot().setVisibility(View.GONE);
                binding.includeCheckout3.getRoot().setVisibility(View.VISIBLE);
                binding.includeCheckout3.txtCustomer.setText(firstName + " " + lastName);
                binding.includeCheckout3.txtPhone.setText(phone);
                // The summary address is the selected zone's name, a line break and the selected
                // method's title.
                binding.includeCheckout3.txtShippingAddress.setText(
                        shippingZones.get(binding.includeCheckout2.spinnerZone.getSelectedItemPosition()).getName()+"\n"+
                                shippingZoneMethods.get(shippingZoneMethodsAdapter.getPreviousPosition()).getTitle());
                binding.includeCheckout3.txtNotes.setText(notes);
                binding.includeCheckout3.txtCountProduct.setText(Util.getTotalQuantityOfCart(cart)+" "+getString(R.string.items));

            }
            else if (layout ==3){

                // The keyboard is hidden before the confirmation dialog opens.
                InputMethodManager imm=(InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                if(imm != null) {
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }

                new AlertDialog.Builder(this)
                        .setTitle(getString(R.string.checkout))
                        .setMessage(getString(R.string.are_you_sure_place_order))
                        .setPositiveButton(getString(R.string.place_order), (dialog, which) -> { layout = 4; sendOrder(); })
                        .setNegativeButton(getString(R.string.cancel), (dialog, which) -> {

                        })
                        .setOnCancelListener(dialog -> {

                        }).show();

            }
        } else{
            showError();
        }

    }

    /**
     * Builds the order from the form fields saved by checkout, the selected zone, town and method,
     * and the cart, then hands it to the view model; the result comes back through the post
     * observers.
     */
    private void sendOrder() {
        progressDialog.show();
        Order order=new Order();
        Billing billing=new Billing();
        List<LineItem> lineItems=new ArrayList<>();
        List<MetaData> metaData=new ArrayList<>();
        List<ShippingLine> shippingLines=new ArrayList<>();

        // The company field carries a fixed prefix followed by the stored customer id, which is 0
        // when none is saved.
        billing.setCompany("@GOID"+sharedPreferences.getInt("customer_id",0));
        billing.setPhone(phone);
        billing.setFirst_name(firstName);
        billing.setLast_name(lastName);
        // With local pickup the towns spinner is hidden by onItemClick, so a fixed city value is
        // sent instead of a town.
        if (shippingZoneMethods.get(shippingZoneMethodsAdapter.getPreviousPosition()).getMethod_id().equalsIgnoreCase("local_pickup")){
            billing.setCity("stop-desk");
        }else {
            billing.setCity(towns.get(binding.includeCheckout2.spinnerTowns.getSelectedItemPosition()).getTown());
        }

        // The state is DZ- plus the one-based zone position padded to two digits; for example,
        // position 4 gives DZ-05.
        billing.setState("DZ-"+String.format("%02d",binding.includeCheckout2.spinnerZone.getSelectedItemPosition()+1));
        Log.d("--","DZ-"+String.format("%02d",binding.includeCheckout2.spinnerZone.getSelectedItemPosition()+1));
        billing.setCountry("Algeria");

        // Each cart entry becomes one line item, and an entry without a variation sends variation
        // id 0.
        for (int i=0;i<cart.size();i++){
            LineItem lineItem=new LineItem();
            lineItem.setProduct_id(cart.get(i).getProduct().getId());
            lineItem.setVariation_id(cart.get(i).getVariation()!=null?cart.get(i).getVariation().getId().intValue():0);
            lineItem.setQuantity(cart.get(i).getQuantity());
            lineItems.add(lineItem);
        }

        // The commission is computed from the persisted cart, like the displayed totals.
        MetaData metaData1 =new MetaData();
        metaData1.setKey("commission");
        metaData1.setValue(String.valueOf(Util.calcCommissionTotal(listManagement.loadDataCart())));

        MetaData metaData2 =new MetaData();
        metaData2.setKey("aff_phone");
        metaData2.setValue(sharedPreferences.getString("aff_phone",""));

        MetaData metaData3 =new MetaData();
        metaData3.setKey("aff_id");
        metaData3.setValue(String.valueOf(sharedPreferences.getInt("customer_id",0)));

        MetaData metaData4 =new MetaData();
        metaData4.setKey("cart_count");
        metaData4.setValue(String.valueOf(Util.getTotalQuantityOfCart(cart)));

        MetaData metaData5 =new MetaData();
        metaData5.setKey("aff_email");
        metaData5.setValue(email);

        metaData.add(metaData1);
        metaData.add(metaData2);
        metaData.add(metaData3);
        metaData.add(metaData4);
        metaData.add(metaData5);

        // Adds one shipping line for the selected method when methods exist.
        if (shippingZoneMethods.size()!=0){
            ShippingLine shippingLine=new ShippingLine();
            shippingLine.setMethod_id(shippingZoneMethods.get(shippingZoneMethodsAdapter.getPreviousPosition()).getMethod_id());
            shippingLine.setMethod_title(shippingZoneMethods.get(shippingZoneMethodsAdapter.getPreviousPosition()).getTitle());
            // The same rule as onItemClick applies: three or more items, or a method without a
            // cost, ship for 0; otherwise the method's cost string is sent as it is.
            if (Util.getTotalQuantityOfCart(cart)>=3||shippingZoneMethods.get(shippingZoneMethodsAdapter.getPreviousPosition()).getSettings().getCost()==null){
                shippingLine.setTotal("0");
            }else {
                shippingLine.setTotal(shippingZoneMethods.get(shippingZoneMethodsAdapter.getPreviousPosition()).getSettings().getCost().getValue());
            }
            shippingLines.add(shippingLine);
        }


        // Every order is sent on hold with cash on delivery as its payment method.
        order.setCustomer_id(sharedPreferences.getInt("customer_id",0));
        order.setCustomer_note(notes);
        order.setStatus("on-hold");
        order.setPayment_method("cod");
        order.setPayment_method_title("Paiement à la livraison");
        order.setShipping_lines(shippingLines);
        order.setBilling(billing);
        order.setLine_items(lineItems);
        order.setMeta_data(metaData);
        order.setUid(sharedPreferences.getString("uui",""));
        // The device's Wi-Fi IPv4 address is formatted as dotted text and passed with the order.
        WifiManager wm = (WifiManager) getApplicationContext().getSystemService(WIFI_SERVICE);
        String ip = Formatter.formatIpAddress(wm.getConnectionInfo().getIpAddress());

        // The commission total and the stored uui are passed beside the order as well as inside
        // it.
        viewModel.postOrder(order, Util.calcCommissionTotal(listManagement.loadDataCart()),sharedPreferences.getString("uui",""),ip);


    }

    /**
     * Gives each of the four required fields that is blank after trimming an error background.
     */
    private void showError() {
        for (int i=0;i<editTextIds.size();i++){
            if (editTextIds.get(i).getText().toString().trim().isEmpty()){
                editTextIds.get(i).setBackground(ContextCompat.getDrawable(this,R.drawable.round_edit_text_error));
            }
        }
    }

    /**
     * Walks the steps backwards: 2 goes to 1 and 3 goes to 2. On step 1, or on step 4 after
     * confirming, the activity finishes.
     */
    @Override
    public void onBackPressed() {

        if (layout == 2) {
           layout =  1;
            binding.imgCheck1.setImageDrawable(ContextCompat.getDrawable(this,R.drawable.ic_check_on));
            binding.imgCheck2.setImageDrawable(ContextCompat.getDrawable(this,R.drawable.ic_check_off));
            binding.imgCheck3.setImageDrawable(ContextCompat.getDrawable(this,R.drawable.ic_check_off));
            binding.imgCheck4.setImageDrawable(ContextCompat.getDrawable(this,R.drawable.ic_check_off));
            binding.includeCheckout1.getRoot().setVisibility(View.VISIBLE);
            binding.includeCheckout2.getRoot().setVisibility(View.GONE);
            binding.includeCheckout3.getRoot().setVisibility(View.GONE);
        }
        else if (layout == 3){
            layout = 2;
            binding.imgCheck1.setImageDrawable(ContextCompat.getDrawable(this,R.drawable.ic_check_on));
            binding.imgCheck2.setImageDrawable(ContextCompat.getDrawable(this,R.drawable.ic_check_on));
            binding.imgCheck3.setImageDrawable(ContextCompat.getDrawable(this,R.drawable.ic_check_off));
            binding.imgCheck4.setImageDrawable(ContextCompat.getDrawable(this,R.drawable.ic_check_off));
            binding.includeCheckout1.getRoot().setVisibility(View.GONE);
            binding.includeCheckout2.getRoot().setVisibility(View.VISIBLE);
            binding.includeCheckout3.getRoot().setVisibility(View.GONE);
        }
        else {
            finish();
        }
    }

    /**
     * Shows the loading state and refetches zones; the zones observer then resets the spinner and
     * requests methods for zone 0, and the methods observer hides the loading state.
     */
    public void refresh(View view) {
        binding.includeCheckout2.layLoadingState.getRoot().setVisibility(View.VISIBLE);
        binding.includeCheckout2.layDelivery.setVisibility(View.GONE);
        Toast.makeText(this, getString(R.string.in_progress), Toast.LENGTH_SHORT).show();
        viewModel.getShippingZones();

    }

    /**
     * Click handler for the back control in the layout, which behaves exactly like the system back
     * key.
     */
    public void onBack(View view) {
        onBackPressed();
    }

    /**
     * Applies a chosen shipping method: it shows or hides the town picker, sets shipping_fee and
     * refreshes the fee, subtotal and checkout total.
     */
    @Override
    public void onItemClick(int position) {
        // Local pickup needs no town, so both the towns title and the towns spinner are hidden.
        if (shippingZoneMethods.get(position).getMethod_id().equalsIgnoreCase("local_pickup")){
            binding.includeCheckout2.txtTitleSpinnerTowns.setVisibility(View.GONE);
            binding.includeCheckout2.spinnerTowns.setVisibility(View.GONE);
        }
        else {
            binding.includeCheckout2.txtTitleSpinnerTowns.setVisibility(View.VISIBLE);
            binding.includeCheckout2.spinnerTowns.setVisibility(View.VISIBLE);
        }



        // A cost is charged only below three items and only when the method has one. For example,
        // two items with a cost of "400" set shipping_fee to 400.0, while three items or a missing
        // cost set it to 0.
        if (Util.getTotalQuantityOfCart(cart) < 3&&shippingZoneMethods.get(position).getSettings().getCost()!=null){
            shipping_fee = Double.parseDouble(shippingZoneMethods.get(position).getSettings().getCost().getValue()) ;
            binding.txtDeliveryFee.setText(Util.formatPrice(shipping_fee)+getString(R.string.currency_symbol));
        }else {
            shipping_fee = 0;
            binding.txtDeliveryFee.setText(getString(R.string.free_for_more_than_three_products));
        }
        // Both totals are recomputed from the persisted cart so the checkout price includes the
        // newly chosen shipping_fee.
        binding.txtTotal.setText(Util.formatPrice(Util.calcCheckOutPrice(listManagement.loadDataCart()))+ getString(R.string.currency_symbol));
        binding.txtCheckOutPrice.setText(Util.formatPrice(Util.calcCheckOutPrice(listManagement.loadDataCart())+shipping_fee)+getString(R.string.currency_symbol));

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A recreated screen (after a rotation) loads afresh, so it must not get these results replayed.
        getViewModelStore().clear();
    }
}
