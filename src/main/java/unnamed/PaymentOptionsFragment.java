/*
 * Builds a payment screen. Google Play always gets a header row and a panel in the container
 * layout, followed by the online and bank transfer options when AppConfig enables them. onAttach
 * must run before onCreateView, because it stores the host as a ProActActivity. The layoutInflater
 * field is filled lazily by whichever step first needs it and is reused after that. Clicks and
 * selections go to listener objects told apart by a byte argument, and the bank form is prefilled
 * from static fields of Equality.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.zenvotro.nicev.RoundButton;
import com.zenvotro.nicev.WrappedInputBox;
import com.gallatec.examsprep.bece.R;
import com.gallatec.qualera.ProActActivity;
import com.qualera.db.UserTable;

import java.util.ArrayList;

public class PaymentOptionsFragment extends BaseFragment {
   /**
    * Host activity, set in onAttach; the cast there fails with ClassCastException if the host is
    * any other activity type.
    */
   public ProActActivity activity;
   /**
    * Cached inflater for panels and header rows, null until first use.
    */
   public LayoutInflater layoutInflater;

   @Override
   public final void onAttach(Context context) {
      super.onAttach(context);
      this.activity = (ProActActivity) context;
   }

   @Override
   public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      // attachToRoot is false, so the view is returned for the fragment machinery to attach to
      // container.
      View view = inflater.inflate(R.layout.fragment_license_pay, container, false);
      LinearLayout layout = (LinearLayout) view.findViewById(R.id.container);
      ArrayList options = new ArrayList<>();
      String productName = AppConfig.productName;
      Boolean tagged = Boolean.TRUE;
      options.add("Pay With Google Play");
      if (AppConfig.allowCardPay) {
         options.add("Pay Online (Recommended)");
      }
      if (AppConfig.allowBankPay) {
         options.add("Pay By Transfer / Bank Deposit");
      }
      if (AppConfig.allowSalesPointPay) {
         options.add("Buy From A Physical Sales Outlet");
      }

      // One full-width, content-height params object is shared by every panel added below; header
      // rows build their own.
      LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
      // The Google Play header and panel are added whatever the AppConfig flags are.
      this.addPaymentOption(layout, "Pay With Google Play", R.drawable.ic_google_play_gray);
      LayoutInflater pageInflater = this.layoutInflater;
      // This lazy fill repeats before each panel and in addPaymentOption, so whichever runs first
      // stores the inflater.
      if (pageInflater == null) {
         pageInflater = this.onGetLayoutInflater(null);
         this.layoutInflater = pageInflater;
      }

      // Inflating with a null root leaves the panel without layout params of its own; it takes
      // them from params at addView.
      View googlePlayView = pageInflater.inflate(R.layout.pay_google_play, null);
      RoundButton buyButton = (RoundButton) googlePlayView.findViewById(R.id.buy_button);
      // The drawable is tinted with -1, the ARGB int for opaque white.
      buyButton.setIcon(Checks2.tint(Checks2.loadDrawable(this.requireContext(), R.drawable.ic_payment), -1));
      buyButton.setFillColor(this.requireContext().getColor(R.color.darkColorAccent));
      buyButton.setRadiusRelativeSize(0.5F);
      buyButton.setIconGravity(3);
      buyButton.setText("Buy Activation Key");
      // The byte picks the PaymentClickListener case: 0 for this button, 1 for the online tips
      // text, 2 for the bank tips text.
      buyButton.setOnClickListener(new PaymentClickListener(this, (byte) 0));
      layout.addView(googlePlayView, params);

      if (AppConfig.allowCardPay) {
         this.addPaymentOption(layout, "Pay Online (Recommended)", R.drawable.ic_payment);
         LayoutInflater onlineInflater = this.layoutInflater;
         if (onlineInflater == null) {
            onlineInflater = this.onGetLayoutInflater(null);
            this.layoutInflater = onlineInflater;
         }

         View onlineView = onlineInflater.inflate(R.layout.pay_online, null);
         ((TextView) onlineView.findViewById(R.id.price)).setText("Price: ".concat(AppConfig.getFormattedPrice()));
         Button proceedButton = (Button) onlineView.findViewById(R.id.proceed);
         TextView tips = (TextView) onlineView.findViewById(R.id.tips);
         // The span covers the tips text from index 0 to its full length, so the whole label is
         // underlined before it is made clickable.
         SpannableString underlined = new SpannableString(tips.getText());
         underlined.setSpan(new UnderlineSpan(), 0, tips.getText().length(), 0);
         tips.setText(underlined);
         tips.setOnClickListener(new PaymentClickListener(this, (byte) 1));
         WrappedInputBox emailWrapper = (WrappedInputBox) onlineView.findViewById(R.id.email_wrapper);
         emailWrapper.setText("Buyer Email Address");
         emailWrapper.setFocusColor(this.requireContext().getColor(R.color.colorPrimary));
         WrappedInputBox couponWrapper = (WrappedInputBox) onlineView.findViewById(R.id.coupon_wrapper);
         couponWrapper.setText("Discount/Referral Code (Optional)");
         couponWrapper.setFocusColor(this.requireContext().getColor(R.color.colorPrimary));
         ((EditText) onlineView.findViewById(R.id.email_address)).setText(UserTable.getInstance().email);
         // The listener is given the whole online panel, including the email field prefilled from
         // UserTable and the optional coupon field.
         proceedButton.setOnClickListener(new ActionClickListener(this, onlineView, (byte) 3));
         layout.addView(onlineView, params);
      }

      if (AppConfig.allowBankPay) {
         this.addPaymentOption(layout, "Pay By Transfer / Bank Deposit", R.drawable.bank_transfer);
         LayoutInflater bankInflater = this.layoutInflater;
         if (bankInflater == null) {
            bankInflater = this.onGetLayoutInflater(null);
            this.layoutInflater = bankInflater;
         }

         View bankView = bankInflater.inflate(R.layout.pay_by_bank_deposit, null);
         ((TextView) bankView.findViewById(R.id.price)).setText("Price: ".concat(AppConfig.getFormattedPrice()));
         RoundButton smsButton = (RoundButton) bankView.findViewById(R.id.smsProceedBtn);
         RoundButton whatsAppButton = (RoundButton) bankView.findViewById(R.id.whatsAppProceedBtn);
         TextView tips = (TextView) bankView.findViewById(R.id.tips);
         SpannableString underlined = new SpannableString(tips.getText());
         underlined.setSpan(new UnderlineSpan(), 0, tips.getText().length(), 0);
         ((WrappedInputBox) bankView.findViewById(R.id.name_wrapper)).setText("Account/Depositor Name");
         tips.setText(underlined);
         tips.setOnClickListener(new PaymentClickListener(this, (byte) 2));
         ((TextView) bankView.findViewById(R.id.instruction))
            .setText(AppConfig.replacePlaceholders("[BankAccount]\n"));
         ((TextView) bankView.findViewById(R.id.instruction2))
            .setText(
               AppConfig.replacePlaceholders(
                  "After payment, fill the form below and click on any of the buttons to send your details. You will receive your activation key via WhatsApp or SMS.\nFor more enquiries contact [SupportPhoneNumber], [SupportEmailAddress]."
               )
            );
         // Form fields are restored from Equality: the name text and both spinner positions.
         EditText depositorName = (EditText) bankView.findViewById(R.id.depositor_name);
         Spinner bankSpinner = (Spinner) bankView.findViewById(R.id.bank_name);
         Spinner methodSpinner = (Spinner) bankView.findViewById(R.id.payment_method);
         depositorName.setText(Equality.text);
         ArrayList banks = new ArrayList<>();
         // A prompt sits at index 0, so selection 0 means no bank is picked and
         // AppConfig.bankNames index i shows at position i + 1.
         banks.add("Which Bank Did You Pay To");
         banks.addAll(AppConfig.bankNames);
         bankSpinner.setAdapter(AppUtils.createSpinnerAdapter(bankView.getContext(), banks, true));
         bankSpinner.setSelection(Equality.primaryIndex);
         ArrayList methods = new ArrayList<>();
         methods.add("- Select Payment Method -");
         // Splitting on commas yields five methods at positions 1 to 5 behind the prompt; for
         // example Transfer is position 2.
         methods.addAll(CollectionUtils.toList("Bank Deposit,Transfer,POS,ATM Transfer,Others".split(",")));
         methodSpinner.setAdapter(AppUtils.createSpinnerAdapter(bankView.getContext(), methods, true));
         methodSpinner.setSelection(Equality.secondaryIndex);
         // The tag marks that the text watcher is already attached
         if (depositorName.getTag() == null) {
            depositorName.addTextChangedListener(new TextCapture());
            depositorName.setTag(tagged);
         }

         // Each spinner gets its own SelectionListener, with byte 0 for the bank spinner and 1 for
         // the method spinner.
         bankSpinner.setOnItemSelectedListener(new SelectionListener((byte) 0));
         methodSpinner.setOnItemSelectedListener(new SelectionListener((byte) 1));
         // One dispatcher serves both send buttons; it is handed the two spinners, the name field
         // and the SMS button.
         ClickDispatcher dispatcher = new ClickDispatcher(methodSpinner, bankSpinner, depositorName, smsButton);
         smsButton.setOnClickListener(dispatcher);
         whatsAppButton.setOnClickListener(dispatcher);
         layout.addView(bankView, params);
      }

      return view;
   }

   /**
    * Inflates one header row, sets its title and icon resource, and appends it with its own
    * full-width, content-height params, using and filling the same cached inflater as
    * onCreateView.
    */
   public final void addPaymentOption(LinearLayout layout, String title, int iconRes) {
      LayoutInflater inflater = this.layoutInflater;
      if (inflater == null) {
         inflater = this.onGetLayoutInflater(null);
         this.layoutInflater = inflater;
      }

      View optionView = inflater.inflate(R.layout.expandable_view_pay_options, null);
      TextView titleView = (TextView) optionView.findViewById(R.id.title);
      ImageView iconView = (ImageView) optionView.findViewById(R.id.icon);
      titleView.setText(title);
      iconView.setImageResource(iconRes);
      layout.addView(optionView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
   }
}
