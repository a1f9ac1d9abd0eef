package unnamed;

import android.text.style.ClickableSpan;
import android.view.View;

/** A WhatsApp number in a text: tapping it opens a chat with that number. */
public final class PhoneLinkSpan extends ClickableSpan {
    public final String number;

    public PhoneLinkSpan(String number) {
        this.number = number;
    }

    @Override
    public void onClick(View widget) {
        AppUtils.openUrl(widget.getContext(), "https://wa.me/" + AppConfig.normalizePhoneNumber(number));
    }
}
