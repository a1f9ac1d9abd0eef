/*
 * Handles clicks in one of two ways, chosen by the constructor used. The view-and-name constructor
 * finds a public method taking a View on the view's context or one of its base contexts. It caches
 * that method and its receiver on the first click and invokes them on each click. The four-view
 * constructor checks a payment form and, when the form is valid, sends the details by SMS or opens
 * a WhatsApp link; otherwise it shows a Snackbar explaining the first problem found.
 */
package unnamed;

import com.google.android.material.snackbar.Snackbar;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Spinner;

import com.zenvotro.nicev.RoundButton;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URLEncoder;
import java.util.regex.Pattern;

public final class ClickDispatcher implements View.OnClickListener {
	// 0: android:onClick handler lookup, 1: payment confirmation form
	public final byte mode;
    /**
     * The view whose context chain is searched in lookup mode, or the payment method Spinner in
     * payment mode.
     */
    public final View anchor;
    /**
     * Holds the name EditText in payment mode; in lookup mode it starts null and caches the
     * resolved Method after the first click.
     */
    public Object source;
    /**
     * Holds the RoundButton that selects SMS in payment mode, or the Context that owns the cached
     * handler in lookup mode.
     */
    public Object context;
    /**
     * The bank Spinner in payment mode, or the handler method name in lookup mode.
     */
    public final Object argument;

	public ClickDispatcher(Spinner methodSpinner, Spinner bankSpinner, EditText nameInput, RoundButton button) {
        this.mode = 1;
        this.anchor = methodSpinner;
        this.source = nameInput;
        this.argument = bankSpinner;
        this.context = button;
    }

    public ClickDispatcher(View view, String str) {
        this.mode = 0;
        this.anchor = view;
        this.argument = str;
    }

    @Override
    public void onClick(View view) {
        // Stays true unless one of the field checks below fails.
        boolean valid = true;
        switch(this.mode) {
            case 0:
                // Resolve the handler once by walking up the context chain, then reuse it
                if (this.source == null) {
                    Context context = this.anchor.getContext();
                    while (context != null) {
                        try {
                            // Restricted contexts are skipped; getMethod matches only public
                            // methods, including inherited ones.
                            if (!context.isRestricted()) {
                                Method method = context.getClass().getMethod((String) this.argument, View.class);
                                if (method != null) {
                                    this.source = method;
                                    this.context = context;
                                    break;
                                }
                            }
                        } catch (NoSuchMethodException ignored) {
                        }
                        // Unwrapping stops at a context that is not a ContextWrapper, which ends
                        // the loop without a match.
                        if (context instanceof ContextWrapper) {
                            context = ((ContextWrapper) context).getBaseContext();
                        } else {
                            context = null;
                        }
                    }
                    if (this.source == null) {
                        int idValue = this.anchor.getId();
                        // -1 is View.NO_ID, so a view without an id adds nothing to the error
                        // text.
                        String idText = idValue == -1 ? "" : (" with id \'" + this.anchor.getContext().getResources().getResourceEntryName(idValue) + "\'");
                        throw new IllegalStateException(StringFormatter.concat("Could not find method ", (String) this.argument, "(View) in a parent or ancestor Context for android:onClick attribute defined on view ").append(this.anchor.getClass()).append(idText).toString());
                    }
                }
                // An exception thrown by the handler itself arrives wrapped in
                // InvocationTargetException and is rethrown with that cause attached.
                try {
                    ((Method) this.source).invoke((Context) this.context, view);
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException("Could not execute non-public method for android:onClick", e);
                } catch (InvocationTargetException e) {
                    throw new IllegalStateException("Could not execute method for android:onClick", e);
                }
                break;
            // Any mode other than 0 is handled as the payment form.
            default:
                Spinner spinnerBank = (Spinner) this.argument;
                Spinner spinnerView = (Spinner) this.anchor;
                String message = "You did not select a payment method. Please select a method if you want to retry.";
                // Position 0 of each spinner is treated as no selection, so the first item is
                // never accepted.
                if (spinnerView.getSelectedItemPosition() == 0) {
                    Snackbar.make(view, message, 0).show();
                } else if (spinnerBank.getSelectedItemPosition() == 0) {
                    Snackbar.make(view, "You provided an invalid bank name. Please correct it and retry.", 0).show();
                } else {
                    String method = spinnerView.getSelectedItem().toString();
                    String name = ((EditText) this.source).getText().toString();
                    String productName = AppConfig.productName;
                    String amount = AppConfig.unitPrice;
                    String bank = spinnerBank.getSelectedItem().toString();
                    // Name and bank are trimmed and upper-cased before checking, so " acme bank "
                    // is checked and sent as "ACME BANK".
                    name = name.trim().toUpperCase();
                    bank = bank.trim().toUpperCase();

                    // The checks run in order and the first failure picks the message; an empty
                    // method text keeps the no-method message set above.
                    if (method.length() == 0) {
                        valid = false;
                    } else if (name.length() == 0 || !name.matches("[\\w\\s\\-,]+")) {
                        valid = false;
                        message = "The name you provided is invalid. Please correct it and retry.";
                    } else if (!amount.matches("-?\\d+(\\.\\d+)?|-?\\.\\d+") || Double.parseDouble(amount) <= 0) {
                        valid = false;
                        message = "You did not provide a valid amount. Please correct it and retry.";
                    } else if (bank.length() == 0 || !bank.matches("[\\w\\s\\-,]+")) {
                        valid = false;
                        message = "You provided an invalid bank name. Please correct it and retry.";
                    }

                    if (valid) {
                        message = AppConfig.replacePlaceholders("Your payment needs to be verified by a real customer care agent. Payment confirmation typically takes 20 minutes or less. After confirmation you will receive your activation key via SMS or WhatsApp. Once you have your activation key, proceed with the activation. \r\n\r\nUse your phone to send the message below to [SupportPhoneNumber] via SMS or WhatsApp (via [WhatsappNumber]). \r\n\r\n[SMS]");
                        String body = AppConfig.replacePlaceholders("[ProductShortName] * [ProductKey] * [Amount] * [Method] * [Bank] * [Name]");
                        body = ListShuffler.fillTemplate(body, new String[]{"[AMOUNT]", "[METHOD]", "[BANK]", "[NAME]"}, new String[]{amount, method, bank, name});
                        message = Pattern.compile(Pattern.quote("[SMS]"), Pattern.CASE_INSENSITIVE).matcher(message).replaceAll(body);
                    }

                    if (valid) {
                        // An identity test: only a click on the RoundButton given to the
                        // constructor sends an SMS to the support phone, and any other clicked
                        // view opens WhatsApp.
                        if (view == (RoundButton) this.context) {
                            View buttonView = view;
                            String body = ListShuffler.fillTemplate(AppConfig.replacePlaceholders("[ProductShortName] * [ProductKey] * [Amount] * [Method] * [Bank] * [Name]"), new String[]{"[AMOUNT]", "[METHOD]", "[BANK]", "[NAME]"}, new String[]{amount, method, bank, name});
                            ImageEncoder.sendSms(buttonView.getContext(), body, AppConfig.normalizePhoneNumber(AppConfig.supportPhone));
                        } else {
                            View utilView = view;
                            Context contextView = utilView.getContext();
                            String number = AppConfig.normalizePhoneNumber(AppConfig.whatsappNumber);
                            // The WhatsApp text uses a labelled multi-line layout, while the SMS
                            // uses the star-separated one.
                            String body = ListShuffler.fillTemplate(AppConfig.replacePlaceholders("Product Name: [ProductName]\nProduct Key: [ProductKey]\nAmount: [Amount]\nMethod: [Method]\nBank Paid Into: [Bank]\nDepositor Name: [Name]"), new String[]{"[AMOUNT]", "[METHOD]", "[BANK]", "[NAME]"}, new String[]{amount, method, bank, name});

                            String urlString = "";
                            try {
                                // URLEncoder turns spaces into "+" and newlines into %0A, so the
                                // multi-line body fits in the text query parameter.
                                urlString = "https://wa.me/" + number + "?text=" + URLEncoder.encode(body, "UTF-8");
                            } catch (Exception ignored) {

                            }
                            AppUtils.openUrl(contextView, urlString);
                        }
                    } else {
                        // Shows whichever message the failed check set.
                        Snackbar.make(view, message, 0).show();
                    }
                }
                break;
        }
    }
}
