/*
 * Handles a dialog button press by dispatching on a type byte to one action: switching a classroom
 * subject filter, sending an activation SMS, posting feedback, copying a key to the clipboard,
 * logging a checkout and opening a link, or rendering school requirement or competitiveness
 * details into an HTML dialog. Each action casts the two stored objects, target and data, to the
 * types it expects. The creator must therefore pair each kind with matching objects, or the cast
 * fails at click time. The listener holds no mutable state; every action works only from the
 * constructor arguments and the clicked index.
 */
package unnamed;

import com.google.android.material.snackbar.Snackbar;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Pair;

import com.google.android.material.navigation.NavigationView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.gallatec.examsprep.bece.R;
import com.gallatec.qualera.AppController;
import com.gallatec.qualera.ClassroomSubjectActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.regex.Pattern;

public final  class ClickActionListener implements DialogInterface.OnClickListener {
  /**
   * Selects the action in onClick: 0 through 5 pick a specific case, and any other value falls
   * through to the requirements dialog.
   */
  public final byte kind;
  public final Object target;
  public final Object data;


  public  ClickActionListener(Object target, Object data, byte type) {
    this.kind = type;
    this.target = target;
    this.data = data;
  }

  /**
   * The boolean is never read; it only selects this overload, which stores the first argument as
   * data and the second as target, the reverse of the other constructor.
   */
  public  ClickActionListener(Object target, Object data, byte type, boolean swapped) {
    this.kind = type;
    this.data = target;
    this.target = data;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which) {

    switch (this.kind) {
      case 0: {
        ClassroomSubjectActivity activity = (ClassroomSubjectActivity) this.target;
        ClassroomViewModel controller = activity.lectureController;
        // Position 0 clears the subject code before the rebuild; any other position takes the code
        // at the same index of the data list, so element 0 of that list is never read.
        if (which == 0) {
          controller.subjectCode = "";
          controller.rebuildTopics();
        } else {
          ArrayList<String> sources = (ArrayList<String>) data;
          String source = sources.get(which);
          controller.subjectCode = source;
          controller.rebuildTopics(); // refresh
        }
        // After the rebuild, if the item currently shown is not in the new topic list, the first
        // topic is shown instead; an empty list leaves the display unchanged.
        TopicItem material = activity.lectureController.subject.currentItem();
        ArrayList<TopicItem> items = activity.lectureController.lectureTopics;
        if(items.size() > 0 && !items.contains(material)) {
          activity.showMaterial(items.get(0));
        }
        return;
      }
      case 1: {
        Context context = (Context) data;
        String secretKey = (String) target;
        // Spaces are removed first so a number written in groups stays one token, then the string
        // is split on runs of anything other than digits and plus, and the first token is the
        // destination, e.g. "+12 34; 56" becomes "+1234;56" and yields "+1234".
        String[] numbersArr = AppConfig.smsParserNumber.replace(" ", "").split("[^\\d\\+]+");
        String activateNumber = numbersArr.length > 0 ? numbersArr[0] : "";
        // Here the key stored as target is sent as the whole message body, unlike kind 5, which
        // wraps it in a template.
        String message = secretKey;
        ImageEncoder.sendSms(context, message, activateNumber);
        return;
      }
      case 2: {
        SettingsDialog feedbackDialog = (SettingsDialog) this.data;
        // The form values are nested under a single key, so the request body carries them as one
        // map.
        HashMap<String, String> jsonMap = feedbackDialog.getValues();

        DispatchHolder callback = new DispatchHolder(this, (byte) 16);
        BillingRequest rb = new BillingRequest((byte) 7);
        HashMap<String, Object> postValues = new HashMap<>();
        postValues.put("feedback_data", jsonMap);
        // The callback wraps this listener with code 16.
        rb.send("feedback", postValues, callback);
        return;
      }
      case 3: {
        String text = (String) data;
        // The text comes from data and the anchor view from target; the confirmation snackbar is
        // attached to that navigation view.
        ClipboardManager clipboard = (ClipboardManager) (AppController.a().getSystemService(Context.CLIPBOARD_SERVICE));
        ClipData clip = ClipData.newPlainText("text", text);
        clipboard.setPrimaryClip(clip);

        NavigationView nv = (NavigationView) target;
        Snackbar.make(nv, nv.getResources().getText(R.string.activation_key_copied), Snackbar.LENGTH_LONG).show();
        return;
      }
      case 4: {
        ReportViewBuilder holder = (ReportViewBuilder) this.target;
        String couponText = (String) holder.coupon;

        // The checkout event is logged before the link opens. It carries the first element of the
        // configured pair under currency, the second as value, and the holder's coupon.
        FirebaseAnalytics fb = FirebaseAnalytics.getInstance(AppController.a());
        Bundle paymentData = new Bundle();
        Pair<String, Double> currencyAndPayment = AppConfig.getPriceAndCurrency();
        String priceAmount = currencyAndPayment.first;
        paymentData.putString("currency", priceAmount);
        paymentData.putDouble("value", currencyAndPayment.second);
        paymentData.putString("coupon", couponText);
        FirebaseAnalytics firebaseAnalytics = fb;
        firebaseAnalytics.getClass();
        firebaseAnalytics.logEvent("begin_checkout", paymentData);

        String url = (String) holder.link;
        // Data must be a Context here; it is used only to open the holder's link.
        AppUtils.openUrl((Context) this.data, url);
        return;
      }
      case 5: {
        Context context = (Context) this.data;
        DbRecord record = (DbRecord) this.target;
        String secretKey =  (String) record.primary;
        String message = AppConfig.replacePlaceholders("ACTIVATE * [ProductShortName] * [ProductKey] * [PIN]").replaceAll(Pattern.quote("[PIN]"), secretKey);
        // Uses the same destination parsing as kind 1.
        String[] numbersArr = AppConfig.smsParserNumber.replace(" ", "").split("[^\\d\\+]+");
        String activateNumber = numbersArr.length > 0 ? numbersArr[0] : "";
        ImageEncoder.sendSms(context, message, activateNumber);
        return;
      }
      default: {
        // Target supplies the dialog and data supplies the score record; the record's fields are
        // copied into locals named after the sections they fill below.
        String[] titles = ReportAssets.levelDescriptions;
        DialogOwner holder = (DialogOwner) this.target;
        ScoreRange scoreRange = (ScoreRange) this.data;
        int competitiveLevel = scoreRange.cutoff;
        String session = scoreRange.session;
        String examType = scoreRange.examType;
        String oLevelRequirement = scoreRange.year;
        String directEntryRequirement = scoreRange.subject;
        String utmeSubjects = scoreRange.season;
        String utmeCombos = scoreRange.program;
        Program college = scoreRange.source;
        HtmlDialog htmlDialog = (HtmlDialog) holder.dialog;

        String privateMessage;
        String title;
        String htmlMessage;
        String privateMessage0 = "You need to activate this app to view requirement or competitiveness.";

        // Position 0 renders the school requirements; any other position renders the
        // competitiveness report.
        if(which == 0) {
          String abbr = college.abbreviation;
          String upperAbbr = abbr.toUpperCase();
          String catchmentArea = college.catchmentArea;
          String email = college.email;
          String phoneNumber = college.phone;
          String category = college.ownership;
          String website = college.website;
          String state = college.state;

          String combosStr = "";
          // The pipe is quoted because a bare | in a regex is an empty alternation that would
          // split between every character; "A|B" becomes <li>A</li><li>B</li>. Blank entries are
          // kept here but dropped from the session list below.
          String[] combos = examType.split(Pattern.quote("|"));
          for (int i = 0, len = combos.length; i < len; i++) {
            combosStr += "<li>" + combos[i] + "</li>";
          }
          combosStr = "<ul "
                          + " style='margin-left:16px;padding:0;' "
                          + " >" + combosStr + "</ul>";

          String sessionStr = "";
          String[] sessions = session.split(Pattern.quote("|"));
          for (int i = 0, len = sessions.length; i < len; i++) {
            if(sessions[i].trim().length() == 0) {
              continue;
            }
            sessionStr += "<li>" + sessions[i] + "</li>";
          }
          sessionStr = "<ul  style='margin-left:16px;padding:0;'  >" + sessionStr + "</ul>";

          String output = "<h2 style='text-align:center' >" + utmeCombos + "</h2>"
                  + "<h3 style='text-align:center' >" + college.name + "</h3>";

          htmlMessage = output + "<hr>";
          // The abbreviation line is always present. The icon lines after it are appended only
          // when their value is longer than one character, so an empty or single-character field
          // is omitted.
          String schoolInfo = "<p><span " + " style='position:relative;top:-5px;left:2px;' "
                  + " >Abbreviation: " + abbr + "</span></p>";
          // In the template, %1$s is the icon URL, %2$s is used for both width and height, %3$s is
          // the text and %4$s is the span style.
          String templateStr = "<p><img src='%1$s' width='%2$s' height='%2$s' /><span %4$s >%3$s institution</span></p>";
          String ownershipLine = String.format(templateStr, ReportAssets.assetUrl("app", "building.png"), "20px", category, " style='position:relative;top:-5px;left:2px;' ");
          String stateLine = String.format("<p><img src='%1$s' width='%2$s' height='%2$s' /><span %4$s >%3$s state</span></p>", ReportAssets.assetUrl("app", "place.png"), "20px", state, " style='position:relative;top:-5px;left:2px;' ");
          String emailLine = String.format("<p><img src='%1$s' width='%2$s' height='%2$s' /><span %4$s >%3$s</span></p>", ReportAssets.assetUrl("app", "email.png"), "20px", email, " style='position:relative;top:-5px;left:2px;' ");
          String phoneLine = String.format("<p><img src='%1$s' width='%2$s' height='%2$s' /><span %4$s >%3$s</span></p>", ReportAssets.assetUrl("app", "phone.png"), "20px", phoneNumber, " style='position:relative;top:-5px;left:2px;' ");
          String websiteLine = String.format("<p><img src='%1$s' width='%2$s' height='%2$s' /><span %4$s >%3$s</span></p>", ReportAssets.assetUrl("app", "web.png"), "20px", website, " style='position:relative;top:-5px;left:2px;' ");
          if(category.length() > 1) {
            schoolInfo += ownershipLine;
          }
          if(state.length() > 1) {
            schoolInfo += stateLine;
          }
          if(email.length() > 1) {
            schoolInfo += emailLine;
          }
          if(website.length() > 1) {
            schoolInfo += websiteLine;
          }
          if(phoneNumber.length() > 1) {
            schoolInfo += phoneLine;
          }


          schoolInfo = "<div><h3  style='width:100%;'  >" + "School Info" +"</h3>" + schoolInfo + "</div>";
          String subjectsSection = "<div><h3  style='width:100%;'  >" + "UTME Subject Combination" +"</h3>" + utmeSubjects + "</div>";
          String oLevelSection = "<div><h3  style='width:100%;'  >" + "UTME O-Level Requirement" +"</h3>" + oLevelRequirement + "</div>";
          String utmeSpecialSection = "<div><h3  style='width:100%;'  >" + upperAbbr + " Special Requirement For UTME Candidates</h3>" + sessionStr + "</div>";
          String directEntrySection = "<div><h3  style='width:100%;'  >" + "Direct Entry Requirement" +"</h3>" + directEntryRequirement + "</div>";
          String directEntrySpecialSection = "<div><h3  style='width:100%;'  >" + upperAbbr + " Special Requirement For Direct Entry Candidates</h3>" + combosStr + "</div>";
          String catchmentSection = "<div><h3  style='width:100%;'  >" + "Catchment Area" +"</h3>" + catchmentArea + "</div>";

          // Sections follow a fixed order and, like the contact lines, each needs more than one
          // character to appear.
          if(utmeSubjects.length() > 1) {
            htmlMessage += subjectsSection;
          }
          if(oLevelRequirement.length() > 1) {
            htmlMessage += oLevelSection;
          }
          if(session.length() > 1) {
            htmlMessage += utmeSpecialSection;
          }
          if(directEntryRequirement.length() > 1) {
            htmlMessage += directEntrySection;
          }
          if(examType.length() > 1) {
            htmlMessage += directEntrySpecialSection;
          }
          if(catchmentArea.length() > 1) {
            htmlMessage += catchmentSection;
          }
          // schoolInfo always contains at least the abbreviation paragraph and its wrapper div, so
          // this check always passes.
          if(schoolInfo.length() > 1) {
            htmlMessage += schoolInfo;
          }


          // The body is wrapped in a page whose background and text colors are the theme colors as
          // hex; when the app is not activated, the page shows only the activation notice instead
          // of the details.
          htmlMessage             = StringFormatter.appendAndBuild(StringFormatter.joinToBuilder("<html><body style='background-color:",
                  ColorUtil.toHex(AppController.a().getColor(R.color.secBackgroundTheme)), ";color:",
                  ColorUtil.toHex(AppController.a().getColor(R.color.secForegroundTheme)), ";font-family:verdana;font-size:14;margin:2px;padding:20px;'><div style='margin:0;padding:0;'>"),
                  (AppConfig.activated ? htmlMessage : privateMessage0), "</div></body></html>");
          // The plain-text copy tests its optional parts for length above zero, so a
          // single-character value appears here even though the HTML omits it. Pipes become line
          // breaks, and the whole text is replaced by the notice when not activated.
          privateMessage          = (AppConfig.activated ? ( "Below are the requirements to study " + utmeCombos + " in the " + college.name
                  + "\n\n" + "UTME Subjects:" + "\n" + utmeSubjects

                  + "\n\n" + "O-Level Requirement:" + "\n" + oLevelRequirement
                  + (session.length() > 0 ? "\n\n" + "UTME Special Consideration:" + "\n" + session.replace("|", "\n") : "")
                  + "\n\n" + "Direct Entry Requirement:" + "\n" +  directEntryRequirement
                  + (examType.length() > 0 ? "\n\n" + "Direct Entry Special Consideration:" + "\n" +  examType.replace("|", "\n") : "")

                  + (catchmentArea.length() > 0 ? "\n\n" + "Catchment Area:" + "\n" +  catchmentArea : "")

                  + "\n\n" + "School Info:"
                  + "\nAbbreviation: " + college.abbreviation
                  + "\nOwned By: " + college.ownership


                  + (state.length() > 0 ? "\nState: " + state : "")
                  + (website.length() > 0 ?  "\nWebsite: " + website : "")
                  + (email.length() > 0 ? "\nEmail Address: " + email : "")
                  + (phoneNumber.length() > 0 ? "\nPhone Number: " + phoneNumber : "")

                  + AppConfig.replacePlaceholders("\n____________\nGenerated By [ProductName] App\n[DownLoadLink]")
          ) : privateMessage0);

          title                   = "Below are the requirements to study " + utmeCombos + " in " + college.name;
        } else {
          String[] priv = ReportAssets.levelNames;
          String colors_arr[] = ReportAssets.levelColors;
          // Levels are one-based: level 1 reads index 0 of the name, color and description arrays,
          // so the three arrays line up by position.
          String levelName = priv[competitiveLevel - 1];
          String cut_color = colors_arr[competitiveLevel - 1];

          // The doubled %% comes out of String.format as a single %, so the style reads
          // width:100%; the cut template below receives its width style as an argument instead,
          // where no escaping is needed.
          String ccolor = " style='width:100%%;color:#000000;background-color:%1$s;padding:6px;font-size:16px;font-style:bold;' ";
          ccolor = String.format(ccolor, cut_color);
          // The description template is formatted with the course title and the school name as its
          // arguments.
          String descriptionText = competitiveLevel == 0 ? "" : String.format(titles[competitiveLevel - 1], utmeCombos, college.name);
          String cut = "<div><h3 %1$s>Competitive Level</h3><p %2$s>%3$s</p><p>%4$s</p></div>";
          cut = String.format(cut, " style='width:100%;' ", ccolor, levelName, descriptionText);

          // The score section reads the title, range and note entries from the record's info map;
          // a missing key gives null, which String.format prints as the text null.
          HashMap<String, String> infoMap = scoreRange.toInfoMap();
          String scoreTitle = infoMap.get("title");
          String scoreRangeText = infoMap.get("range");
          String scoreNote = infoMap.get("note");

          String se = "<div><h3 %1$s>%2$s</h3><p %3$s>%4$s</p><p>%5$s</p></div>";
          se = String.format(se, " style='width:100%;' ", scoreTitle,  " style='color:#388E3C;font-weight:bold;font-size:16px;' ", scoreRangeText, scoreNote);

          String htmlMessage0 = "<h2 style='text-align:center' >" + utmeCombos + "</h2>"
                  + "<h3 style='text-align:center' >" + college.name + "</h3>"
                  + "<hr>";


          // This first plain text is rebuilt below, where the footer is appended and <b> tags are
          // removed so they do not show as text.
          privateMessage = utmeCombos + "\n" + college.name + "\n\n" + "Competitive Level: " + levelName + "\n"
                  + descriptionText
                  + "\n\n" + scoreTitle + "\n" + scoreRangeText + "\n" + scoreNote;

          htmlMessage0 = htmlMessage0 + cut + se;

          htmlMessage             = StringFormatter.appendAndBuild(StringFormatter.joinToBuilder("<html><body style='background-color:",
                  ColorUtil.toHex(AppController.a().getColor(R.color.secBackgroundTheme)), ";color:",
                  ColorUtil.toHex(AppController.a().getColor(R.color.secForegroundTheme)), ";font-family:verdana;font-size:14;margin:2px;padding:20px;'><div style='margin:0;padding:0;'>"),
                  (AppConfig.activated ? htmlMessage0 : privateMessage0), "</div></body></html>");
          privateMessage          = (AppConfig.activated
                  ? (privateMessage + AppConfig.replacePlaceholders("\n____________\nGenerated By [ProductName] App\n[DownLoadLink]"))
                          .replace("<b>", "").replace("</b>", "")
                  : privateMessage0);

          title                   = "Below are the requirements to study " + utmeCombos + " in " + college.name;
        }


        // Both branches end here by passing the HTML page, the plain-text version and the same
        // title to the dialog.
        htmlDialog.show(htmlMessage, privateMessage, title);
      }
    }

  }


}
