package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.util.HashMap;

/**
 * The parsed SVG of a graphic: its root node, the style sheet element, and the elements by id
 * (the nodes fill these in as they are built).
 */
public final class SvgDocument {
    public SvgNode root;
    public SvgNode styleSheet;
    public final HashMap<String, SvgNode> idMap = new HashMap<>();
    /** The context a document-bound dialog is shown in. */
    public Object owner;

    public final SvgNode findById(String id) {
        return idMap.get(id);
    }

    /** Opens the messaging app with the activation request addressed to the SMS parser number. */
    public static void sendSmsRequest(Context context, String request) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + AppConfig.smsParserNumber));
        intent.putExtra("sms_body", request);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
