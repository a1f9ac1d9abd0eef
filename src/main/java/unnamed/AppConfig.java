/*
 * Holds the app's settings as static fields and fills them from an encrypted configuration file
 * and two asset JSON files when loadConfiguration runs. That load builds the exchange-rate table
 * and country list, copies product, contact and payment options, derives the activation state from
 * a device code, and then rewrites user-facing texts through replacePlaceholders. The pricing
 * helpers convert unitPrice with the loaded rates, so they need a finished load before they are
 * called. The load also records launch and install times in PreferenceStore, posts the one-time
 * welcome notifications and subscribes to messaging topics.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.util.Pair;

import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.Gson;
import com.google.gson.internal.LinkedTreeMap;
import com.gallatec.qualera.AppController;
import com.qualera.db.UserTable;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Used only through its static members, which loadConfiguration fills in one pass.
 */
public abstract class AppConfig {
    /**
     * Both come from the ExtraData JSON in the configuration; guardianUrl is then checked against
     * a URL pattern to set guardianUrlValid.
     */
    public static String channelUrl = "", guardianUrl = "";
    /**
     * Raw parsed countries file in file order; countryList holds its values uppercased.
     */
    public static Map countryMap;
    public static String productName;
    public static String productShortName;
    public static String productVersion;
    public static String productKey;
    public static String whatsappNumber = "";
    public static boolean guardianUrlValid = false;
    public static String authorId;
    public static String activationKey;
    /**
     * Stays "1" unless the configuration has a Revision entry.
     */
    public static String revision = "1";
    // Address of the app's backend (ApiServer in res/mconf.tdl); requests go to it plus the endpoint.
    public static String apiServer = "";
    public static String supportEmail = "";
    public static String supportPhone = "08000000001, 08000000002";
    public static String facebookPage = "https://www.facebook.com/brainpath";
    public static String aboutText = "";
    public static String websitePages = "";
    public static String smsParserNumber = "08000000003";
    public static String examName = "";
    public static String unitPrice = "1500";
    public static String questionCount;
    /**
     * Set true only as the last step of a successful load; until then each loadConfiguration call
     * repeats the whole load.
     */
    public static boolean configLoaded = false;
    /** Where lecture test attempts are saved (files dir "exam"), set when the configuration loads. */
    public static String examFolder = "";
    /**
     * Text used until loadConfiguration replaces it with the BankAccount entry; bankNames is
     * parsed from whichever value is current at that point.
     */
    public static String bankAccount = String.format("Bank Name: %s\r\n" +
            "Account Number: %s\r\n" +
            "Account Name: %s\r\n" +
            "Account Type: %s", "GTBank", "0000000001", "Sample Edu Limited", "Current") +
            "\r\n\r\n" +
            String.format("Bank Name: %s\r\n" +
                            "Account Number: %s\r\n" +
                            "Account Name: %s\r\n" +
                            "Account Type: %s", "Zenith", "0000000001", "Sample Edu Limited",
                    "Current");
    public static String officeAddress = "";
    public static String playStoreLink = "";
    public static String notActivatedText = "";
    public static String dictionaryNotActivatedText = "";
    public static final Gson gson = new Gson();
    /**
     * True when the stored act_key equals the derived ActivationConstants.prefix.
     */
    public static boolean activated;
    public final static String ducFileName = ListShuffler.join("app", "duc.txt");

    static {
        ListShuffler.join("app", "vad.txt");
    }

    /**
     * Each flag is set during load from FileUtils.fileExists on its matching data file.
     */
    public static boolean statFileExists = true, litFileExists = true, ducFileExists = true,
            repFileExists = true;
    public static boolean lectureFileExists = false;
    public final static String appTag = "Brainpath";
    public static String repPath = "";
    public final static String repFolder = "rep";
    public static final String countriesFile = "countries.txt", currencyFile = "currency.txt", mapConfigPath = ListShuffler.join("map", "map.conf");
    /**
     * Boxed flags read from AllowPin and the entries below it; a missing entry or any text other
     * than true, in any case, gives false.
     */
    public static Boolean allowPin = true;
    public static Boolean allowBuy = true;
    public static Boolean allowSalesPointPay = true;
    public static Boolean allowCardPay = true;
    public static Boolean allowBankPay = true;
    public static final ArrayList<String> bankNames = new ArrayList<>();
    /**
     * Keyed by uppercased country name from the currency asset; replaced with a new map on each
     * load.
     */
    public static HashMap<String, CurrencyRate> exchangeRates = new HashMap<>();
    public static ArrayList<String> countryList = new ArrayList<>();

    /**
     * Page title to link, filled from WebsitePages lines of the form title|link.
     */
    public static final LinkedHashMap<String, String> websitePageLinks = new LinkedHashMap<String, String>();
    public static String correctionDir = "";
    public static final String defaultAuthor = "Jaden";
    public final static String resourceFolder = "res", miscFolder = "misc", settingsFileName = "ssetting.tds", configFileName = "mconf.tdl";
    public static final String aiChatHtmlPath = "webres/ai_chat_html.txt";
    public static final String cbtHtmlTemplatePath = "webres/cbt_html_template.txt";

    /**
     * Converts unitPrice into the user's currency. The rate is looked up by the user's country,
     * which defaults to NIGERIA when empty, and falls back to the UNITED STATES entry when that
     * country has no rate. The lookup is case-sensitive and the map keys are uppercase. With
     * unitPrice 1500 and a rate of 0.5 under code XYZ, the result is "XYZ 750.00". A missing
     * fallback entry leaves cr null and throws NullPointerException.
     */
    public static String getFormattedPrice() {
        double price = Double.valueOf(unitPrice);
        final String separator = " ";
        UserTable user = UserTable.getInstance();
        final String defaultIfEmpty = "NIGERIA";
        String userCountry = user.country;
        if (userCountry == null || userCountry.length() == 0) {
            userCountry = defaultIfEmpty;
        }
        CurrencyRate cr;
        if (exchangeRates.containsKey(userCountry)) {
            cr = exchangeRates.get(userCountry);
        } else {
            cr = exchangeRates.get("UNITED STATES");
        }
        price = price * cr.rate;
        // %,.2f groups thousands and keeps two decimals, so 1234.5 becomes 1,234.50 in an English
        // locale.
        String formattedAmount = String.format("%,.2f", price);
        String formattedPrice = cr.currencyCode + separator + formattedAmount;

        return formattedPrice;
    }

    /**
     * Returns (currency code, amount). For a user whose country is not valid, the price is
     * converted with the UNITED STATES rate and tagged USD. Otherwise the unconverted unitPrice is
     * tagged NGN. Example: unitPrice 1500 and a rate of 0.5 give (USD, 750.0).
     */
    public static Pair getPriceAndCurrency() {
        double priceValue = Double.valueOf(unitPrice);
        String currencyCode = "";
        final UserTable currentUser = UserTable.getInstance();
        if (!currentUser.isCountryValid()) {
            final CurrencyRate usdRate = exchangeRates.get("UNITED STATES");
            priceValue = priceValue * usdRate.rate;
            currencyCode = "USD";
        } else {
            currencyCode = "NGN";
        }
        final Pair pair = new Pair(currencyCode, priceValue);
        return pair;
    }

    /**
     * Requests the Firebase Messaging registration token; loadConfiguration calls it only when no
     * token is stored under _ntoken_.
     */
    public static void fetchMessagingToken() {
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(task -> {
        });
    }

    /**
     * Runs its body only while __install__ reads 0, which is also the default for a missing key.
     * It stores the install time in seconds before posting, so later calls skip both
     * notifications.
     */
    public static void sendWelcomeNotifications() {
        PreferenceStore ps = PreferenceStore.getInstance();
        SharedPreferences prefs = ps.prefs;
        final long installTimestamp = prefs.getLong("__install__", 0);
        if (installTimestamp == 0) {
            SharedPreferences.Editor editor = ps.editor;
            if (!prefs.contains("__install__")) {
                editor.putLong("__install__", System.currentTimeMillis() / 1000);
                editor.commit();
            }
            // Result is not used.
            productShortName.equalsIgnoreCase("utme");

            // Tokens such as [ProductName] are filled by replacePlaceholders, so the product
            // fields must already be loaded.
            String msg = replacePlaceholders("🎉 What an incredible season! The 2026 JAMB UTME and UTME Challenge produced another outstanding group of [ProductName] users who demonstrated excellence, determination, and exceptional academic performance. We are proud to celebrate our 2026 champions!\n" +
                    "\n" +
                    "🏆 2026 JAMB UTME Top Scorers Category\n" +
                    "Two outstanding [ProductName] users earned special recognition for their exceptional performance in the 2026 JAMB UTME:\n" +
                    "\n" +
                    "1. 🌟 Doe Jane Example: UTME Score - 372. Jane emerged as the top scorer nationwide in the 2026 JAMB UTME and proudly achieved this as a [ProductName] user! In recognition of this remarkable achievement, she received a cash prize of NGN 372,000. Congratulations, Jane!\n" +
                    "\n" +
                    "2. ✨ Roe John Sample: UTME Score - 370. John delivered an exceptional performance to emerge as the second highest-scoring [ProductName] user in the 2026 JAMB UTME, earning a cash award of NGN 100,000. Congratulations, John!\n" +
                    "\n" +
                    "🏅 2026 UTME Challenge Winners Category\n" +
                    "The UTME Challenge rewards excellence across both the JAMB UTME and the [ProductName] UTME Challenge. The final aggregate score combines each candidate's JAMB UTME score with their best UTME Challenge score. After an exciting competition, these five champions emerged at the top:\n" +
                    "\n" +
                    "1. 🥇 Smith Alex Tester: JAMB Score - 361, UTME Challenge Score - 389, Aggregate Score - 367\n" +
                    "2. 🥈 Brown-Grey Sam Demo: JAMB Score - 365, UTME Challenge Score - 356, Aggregate Score - 363\n" +
                    "3. 🥉 Green Pat Mock: JAMB Score - 363, UTME Challenge Score - 362, Aggregate Score - 362\n" +
                    "4. 🏅 White Lee Trial: JAMB Score - 359, UTME Challenge Score - 377, Aggregate Score - 362\n" +
                    "5. 🏅 Black Kim Dummy: JAMB Score - 355, UTME Challenge Score - 380, Aggregate Score - 360\n" +
                    "\n" +
                    "Each of our five UTME Challenge winners received a cash award of NGN 100,000! 🎓💰 These results show what can happen when focused preparation, consistent practice, and determination come together.\n" +
                    "\n" +
                    "🚀 Now it is your turn! The [ProductVersion] UTME Challenge is coming, and another set of champions will soon rise. Start preparing early, practise consistently, challenge yourself, and aim higher every day. Your private practice predicts your public performance, and the next success story could be yours! 🌟🏆\n");
            String title = "It's Your Turn To Shine!";
            String header = "CHALLENGE";
            // Each entry pairs a key with a label; the map is passed to FileUtils.showNotification
            // together with the header.
            Map payload = new HashMap();
            payload.put("ChallengeActivity", "Check Challenge");
            // The extra entry is added only for one author id, compared ignoring case; a null
            // authorId throws here.
            if (authorId.equalsIgnoreCase("qualera")) {
                payload.put("https://brainpath.example/testimonials", "Watch Testimonial");
            }
            FileUtils.showNotification(title, msg, header, payload, true);

            msg = replacePlaceholders("🚀 Welcome to an exhilarating learning journey on this platform! Prepare to witness the birth of your inner genius as we embark on an educational adventure with [ProductName] [ProductVersion]:\n\n" +

                    "📚 Rigorous Practice: Immerse yourself in relentless practice with authentic " +
                    "[ExamName] questions.\n\n" +
                    "📘 Curriculum-Based Materials: Access comprehensive study materials including videos offline, meticulously designed to align with the curriculum.\n\n" +
                    "🧠 Interactive Learning: Engage in interactive, topic-based exercises that make learning a breeze.\n\n" +
                    "🤖 AI Tutor: Meet our AI Tutor powered by ChatGPT, your intelligent " +
                    "companion on this quest.\n\n" +
                    "✏️ Science Note: Write out math expressions, variables, or scientific formulas naturally using a stylus or touch. Watch as our offline AI-powered tool solves both simple and complex problems, displaying the solution right next to your handwritten work in a beautifully human-like script. You can also plot graphs and even see them come to life with animations!\n\n" +
                    "🎮 Educational Games: Brace yourself for mind-blowing educational games " +
                    "that will spark your curiosity.\n\n" +
                    "🏆 Weekly Competitions: Join our weekly competitions for a chance to win amazing prizes and showcase your skills.\n\n" +
                    "🌟 And that's just the beginning! There's so much more in store for you...\n\n" +
                    "🚀 So, fasten your seatbelt, don your thinking cap, and together, we will conquer " +
                    "[ExamName] [ProductVersion]! " +
                    "Get ready to unleash your full potential! 💪🌟");
            title = "Welcome Onboard! 👋";
            header = "OTHER";
            // A fresh, empty map, so the second notification carries no entries from the first.
            payload = new HashMap();
            FileUtils.showNotification(title, msg, header, payload, true);
        }
    }

    /**
     * Splits a text of one or more numbers and rewrites each local number to international form.
     * Spaces are removed first, then any run of characters other than digits and + separates
     * numbers. A number starting with + is kept as is; any other loses its first character and
     * gets +234 in front. Example: "0123, +4456" gives ["+234123", "+4456"]. An empty piece throws
     * from substring(1).
     */
    public static String[] normalizePhoneNumbers(String phoneNumber) {
        String[] phoneNumbers = phoneNumber.replace(" ", "").split("[^\\d\\+]+");
        String[] formattedNumbers = new String[phoneNumbers.length];
        int format = 0;
        for (String num : phoneNumbers) {
            if (!num.startsWith("+")) {
                formattedNumbers[format] = "+234" + num.trim().substring(1);
            } else {
                formattedNumbers[format] = num.trim();
            }
            format++;
        }
        return formattedNumbers;
    }

    /**
     * Same rewrite as normalizePhoneNumbers but only for the first number found, so "0123, 0456"
     * gives "+234123".
     */
    public static String normalizePhoneNumber(String phoneNumber) {
        String[] phoneNumbers = phoneNumber.replace(" ", "").split("[^\\d\\+]+");
        String firstNumber = phoneNumbers.length > 0 ? phoneNumbers[0] : "";
        if (!firstNumber.startsWith("+")) {
            firstNumber = "+234" + firstNumber.substring(1);
        }
        return firstNumber;
    }

    /**
     * Fills the static settings. examFolder is set on every call, but the rest runs only while
     * configLoaded is false. Any exception in the block is logged and leaves configLoaded false,
     * so the next call starts over.
     */
    public static void loadConfiguration() {
        final Context context = AppController.a();
        examFolder = new File(context.getFilesDir(), "exam").getPath();
        if (!configLoaded) {
            String filePath = resourceFolder + "/" + configFileName;
            // The configuration is read from app storage and decrypted before it is parsed as
            // JSON, while the currency and country tables are plain asset files.
            final String encrypted = FileUtils.readFileText(context, filePath);
            try {
                String action = FileUtils.readAssetText(context, "app" + "/" + currencyFile);
                String contents = AndroidUtils.decryptDes(encrypted, "changeme", "changeme");
                Gson gson = new Gson();
                Map map = gson.fromJson(contents, new HashMap().getClass());
                exchangeRates = new HashMap<>();
                Map currencies = gson.fromJson(action, new HashMap().getClass());
                Iterator it = currencies.keySet().iterator();
                while (it.hasNext()) {
                    final String k = (String) it.next();
                    final LinkedTreeMap r = (LinkedTreeMap) currencies.get(k);
                    final CurrencyRate rate = new CurrencyRate();
                    rate.currencyCode = (String) r.get("currency");
                    // Gson reads JSON numbers in untyped maps as Double; any other value, such as
                    // a quoted number, is parsed from its text, so "0.5" and 0.5 both give 0.5.
                    rate.rate = (Double.class.isAssignableFrom(r.get("rate").getClass())) ? (Double) r.get("rate") : Double.valueOf("" + r.get("rate"));
                    // Keys are uppercased, so lookups in getFormattedPrice must use uppercase
                    // country names.
                    exchangeRates.put(k.toUpperCase(), rate);
                }
                action = FileUtils.readAssetText(context, "app" + "/" + countriesFile);
                countryList = new ArrayList<>();
                // LinkedHashMap keeps the file's order, which countryList then follows.
                currencies = gson.fromJson(action, new LinkedHashMap().getClass());
                it = currencies.values().iterator();
                while (it.hasNext()) {
                    final String k = (String) it.next();
                    countryList.add(k.toUpperCase());
                }
                countryMap = currencies;
                productName = (String) map.get("ProductName");
                productShortName = (String) map.get("ProductShortName");
                productVersion = (String) map.get("ProductVersion");
                authorId = (String) map.get("AuthorID");
                if (map.containsKey("Revision")) {
                    revision = (String) map.get("Revision");
                }
                if (map.containsKey("ApiServer")) {
                    apiServer = (String) map.get("ApiServer");
                }
                PreferenceStore ps = PreferenceStore.getInstance();
                String version = ps.getString("_app_version_");
                // When a stored version differs from the loaded one, everything written through
                // this editor is cleared and the new version stored, so the clear happens once per
                // version change. On a first run the version is only stored.
                if (version != null && version.length() > 0 && !version.equalsIgnoreCase(productVersion)) {
                    SharedPreferences.Editor editor = ps.editor;
                    editor.clear();
                    editor.commit();
                    ps.put("_app_version_", productVersion);
                }
                if (version == null || version.length() == 0) {
                    ps.put("_app_version_", productVersion);
                }
                supportEmail = (String) map.get("SupportEmailAddress");
                supportPhone = (String) map.get("SupportPhoneNumber");
                facebookPage = (String) map.get("FacebookPage");
                final String light = (String) map.get("PrimaryColor");
                final String dark = (String) map.get("SecondaryColor");
                final String menu = (String) map.get("MenuColor");
                aboutText = (String) map.get("About");
                websitePages = ((String) map.get("WebsitePages")).trim();
                smsParserNumber = (String) map.get("SMSParserNumber");
                examName = (String) map.get("ExamName");
                bankAccount = (String) map.get("BankAccount");
                officeAddress = (String) map.get("Office");
                playStoreLink = "https://play.google.com/store/apps/details?id=" + AppController.a().getPackageName();
                allowPin = Boolean.valueOf((String) map.get("AllowPin"));
                allowBuy = Boolean.valueOf((String) map.get("AllowBuy"));
                allowSalesPointPay = Boolean.valueOf((String) map.get("AllowSalesPointPay"));
                allowCardPay = Boolean.valueOf((String) map.get("AllowCardPay"));
                allowBankPay = Boolean.valueOf((String) map.get("AllowBankPay"));
                // Lines are split on CRLF and each line on |. A line such as Home|page gives the
                // entry Home → page, while lines with no | or with more than one are dropped.
                if (websitePages.length() > 0) {
                    final String[] pages = websitePages.split(Pattern.quote("\r\n"));
                    for (String p : pages) {
                        String[] parts = p.split(Pattern.quote("|"));
                        if (parts.length == 2) {
                            websitePageLinks.put(parts[0], parts[1]);
                        }
                    }
                }
                unitPrice = (String) map.get("UnitPrice");
                questionCount = (String) map.get("questioncount");
                final String ojbectivecount = (String) map.get("objective_questioncount");
                final String theorycount = (String) map.get("theory_questioncount");
                // Set only after both product fields have been read, since the prefix joins them.
                PreferenceStore.keyPrefix = productShortName + productVersion;
                //Just make sure the path exists
                File correctionFile = new File(context.getCacheDir(), "Correction");
                correctionDir = correctionFile.getPath();
                if (!correctionFile.exists()) {
                    correctionFile.mkdirs();
                }

                // When the _takov_ preference is true, the configured bank, phone and email are
                // replaced by fixed values.
                boolean takov = ((SharedPreferences) PreferenceStore.getInstance().prefs).getBoolean("_takov_", false);
                if (takov) {
                    bankAccount = "Bank Name: GTBank\n" + "Account Name: Sample Edu Limited - Brainpath\n" + "Account Number: 0000000002\n" + "Account Type: Current";
                    supportPhone = "08000000001";
                    supportEmail = "support@brainpath.example";
                }

                // ExtraData holds a second JSON text; if it fails to parse, the three fields keep
                // their earlier values and the load goes on.
                if (map.containsKey("ExtraData")) {
                    String extraJson = (String) map.get("ExtraData");
                    try {
                        Map extraData = gson.fromJson(extraJson, new HashMap().getClass());
                        if (extraData != null) {
                            if (extraData.containsKey("GuardianUrl")) {
                                guardianUrl = extraData.get("GuardianUrl").toString();
                            }
                            if (extraData.containsKey("ChannelUrl")) {
                                channelUrl = extraData.get("ChannelUrl").toString();
                            }
                            if (extraData.containsKey("WhatsappNumber")) {
                                whatsappNumber = extraData.get("WhatsappNumber").toString();
                            }
                        }
                    } catch (Exception ignored) {
                    }
                }

                // Falls back to supportPhone, which may itself hold several numbers.
                if (StringUtils.isBlank(whatsappNumber)) {
                    whatsappNumber = supportPhone;
                }

                String urlValidationPattern = "^(https?)://[-a-zA-Z0-9+&@#/%?=~_|!:,.;]+[-a-zA-Z0-9+&@#/%=~_|]$";
                guardianUrlValid = guardianUrl.trim().matches(urlValidationPattern);

                // ActivationConstants is filled in this order: the seeds and alphabet, then salt
                // from buildDeviceCode, then prefix as scramble of salt plus the trimmed,
                // uppercased short name. With salt "ABC" and short name " x ", scramble receives
                // "ABCX".
                ActivationConstants.seedA = productName;
                ActivationConstants.seedD = productShortName;
                ActivationConstants.seedB = productVersion;
                ActivationConstants.seedC = authorId;
                ActivationConstants.alphabet = context.getString(com.gallatec.examsprep.bece.R.string.pchar);
                ActivationConstants.salt = ActivationConstants.buildDeviceCode();
                ActivationConstants.prefix = ActivationConstants.scramble(ActivationConstants.salt + ActivationConstants.seedD.trim().toUpperCase());
                // The product key shown to the user is the salt, and activation compares the
                // stored act_key with the scrambled prefix exactly, case included.
                productKey = ActivationConstants.salt;
                activationKey = ((SharedPreferences) PreferenceStore.getInstance().prefs).getString("act_key", "");
                activated = activationKey.equals(ActivationConstants.prefix);
                // Called after productKey and the product fields are set, because its texts pass
                // through replacePlaceholders.
                sendWelcomeNotifications();
                ps = PreferenceStore.getInstance();
                SharedPreferences.Editor editor = ps.editor;
                // The last launch time is stored in seconds since the epoch, like the install
                // time.
                editor.putLong("__last_launch__", System.currentTimeMillis() / 1000);
                editor.commit();
                String token = PreferenceStore.getInstance().prefs.getString("_ntoken_", "");

                if (token.length() == 0) {
                    fetchMessagingToken();
                }
                notActivatedText = context.getString(com.gallatec.examsprep.bece.R.string.not_activated_practice);
                dictionaryNotActivatedText = context.getString(com.gallatec.examsprep.bece.R.string.dictionary_not_activated);
                // UnitPrice must be a whole number here. A value such as 1500.5 throws
                // NumberFormatException, and the outer catch ends the load before configLoaded is
                // set.
                Integer p = Integer.valueOf((String) map.get("UnitPrice"));
                final String formattedPrice = String.format("%,d", p);

                // Runs after productKey, the rates and the contact fields are set, since
                // replacePlaceholders reads all of them.
                aboutText = replacePlaceholders(aboutText);
                notActivatedText = replacePlaceholders(notActivatedText);
                dictionaryNotActivatedText = replacePlaceholders(dictionaryNotActivatedText);

                // adv is a JSON list of JSON texts. Each one becomes a map whose path uses forward
                // slashes and is joined under the resource folder, so a\b.png is stored as the res
                // path for a/b.png.
                if (map.containsKey("adv")) {
                    String roughjson = (String) map.get("adv");
                    List<String> l = gson.fromJson(roughjson, new ArrayList().getClass());
                    advertisements = new ArrayList<>();
                    for (String j : l) {
                        Map<String, Object> obj = gson.fromJson(j, new HashMap().getClass());
                        String p1 = (String) obj.get("path");
                        p1 = p1.replace("\\", "/");
                        p1 = ListShuffler.join(resourceFolder, p1);
                        obj.put("path", p1);
                        advertisements.add(obj);
                    }
                } else {
                    advertisements = new ArrayList<>();
                }
                // data is a JSON array of strings; the one-element array only supplies the
                // String[] class to Gson.
                String bec = (String) map.get("data");
                String[] data = gson.fromJson(bec, new String[]{"hold"}.getClass());
                contentData = data;
                statFileExists = FileUtils.fileExists("stat" + "/s1.xml");
                litFileExists = FileUtils.fileExists("app" + "/lit.txt");
                ducFileExists = FileUtils.fileExists(ducFileName);
                repPath = ListShuffler.join(repFolder);
                repFileExists = FileUtils.fileExists(ListShuffler.join(repPath, configFileName));
                lectureFileExists = FileUtils.fileExists(ListShuffler.join("lecture", configFileName));
                // Lines are split on LF or CRLF. Each line matching "bank name", with an optional
                // colon and in any case, adds the text after it, so "Bank Name: First Bank" adds
                // "First Bank".
                String[] lines = bankAccount.split("\r?\n");
                // Each load lists the banks anew.
                bankNames.clear();
                for (String line : lines) {
                    Matcher banks = Pattern.compile("bank\\s+name:?\\s?([\\w\\s]+)", Pattern.CASE_INSENSITIVE).matcher(line);
                    if (banks.find()) {
                        bankNames.add(banks.group(1));
                    }
                }
                getFormattedPrice();
                subscribeToTopics();
                // Set last, so only a load that reaches this line counts as done.
                configLoaded = true;
            } catch (Exception e) {
                Log.e(appTag, "Failed to load configuration", e);
            }
        }
    }

    /**
     * True when productShortName matches one of four exam codes, ignoring case; it throws
     * NullPointerException while productShortName is still null before a load.
     */
    public static boolean isJambExam() {
        return productShortName.equalsIgnoreCase("utme")
                || productShortName.equalsIgnoreCase("ssce")
                || productShortName.equalsIgnoreCase("jsce")
                || productShortName.equalsIgnoreCase("ncee");
    }

    /**
     * Replaces each bracketed token with its value, ignoring case, in array order. Because
     * [TermsAndConditions] comes first and its text contains [ProductKey] and [ProductVersion],
     * those tokens are filled by later passes. Values are used as replaceAll replacement strings,
     * so a $ or \ in them is read as a group reference or an escape, and a null value throws.
     */
    public static String replacePlaceholders(String text) {
        String[] search = new String[]{"[TermsAndConditions]",
                "[SupportEmailAddress]",
                "[SupportPhoneNumber]",
                "[SMSParserNumber]",
                "[ProductKey]",
                "[ProductName]",
                "[ProductShortName]",
                "[ProductVersion]",
                "[UnitPrice]",
                "[ExamName]",
                "[Device]",
                "[States]",
                "[BankAccount]",
                "[Office]",
                "[DownloadLink]",
                "[WhatsappNumber]"};
        // Each entry is the value for the token at the same index in search, so the two arrays
        // must stay aligned. getFormattedPrice runs on every call, so exchangeRates must already
        // be loaded.
        String[] replace = new String[]{"1. Your product key ([ProductKey]) is your Android Product ID.\n\n" +
                "2. Your product key is obtained from information about your Phone/Tablet. Product key is needed to generate activation key.\n\n" +
                "3. An activation key is a license code that unlocks all the functionality in this application. It is the activation key that you ultimately pay for.\n\n" +
                "4. An activation key is meant for one Phone/Tablet. You cannot transfer your license to another Phone/Tablet even if you misplace this Phone/Tablet. You will not be given a new activation key if you misplace this Phone/Tablet.\n\n" +
                "5. A product key WILL NOT CHANGE if you uninstall and reinstall. Consequently, your activation key will work after you enter it again.\n\n" +
                "6. A product key WILL CHANGE if you flash your Phone/Tablet and reinstall. Consequently, your activation key will not work after flashing your Phone/Tablet.\n\n" +
                "7. Your activation key will work only in version [ProductVersion]. You cannot use your activation key in later version.\n\n" +
                "8. This license does not expire as long as your Phone/Tablet is not flashed/formatted/factory reset.\n\n" +
                "9. Keep your Activation Key. You might need it after re-installation.",
                supportEmail,
                supportPhone,
                smsParserNumber,
                productKey,
                productName,
                productShortName,
                productVersion,
                getFormattedPrice(),
                examName,
                "ANDROID",
                "ABIA,ADAMAWA,AKWA IBOM,ANAMBRA,BAUCHI,BAYELSA,BENUE,BORNO,CROSS RIVER,DELTA,EDO,EBONYI,EKITI,ENUGU,FCT,GOMBE,IMO,JIGAWA,KADUNA,KANO,KATSINA,KEBBI,KOGI,KWARA,LAGOS,NIGER,OGUN,ONDO,OSUN,OYO,NASSARAWA,PLATEAU,RIVERS,SOKOTO,TARABA,YOBE,ZAMFARA",
                bankAccount,
                officeAddress,
                playStoreLink,
                whatsappNumber};

        String updatedText = text;
        for (int i = 0; i < search.length; i++) {
            String item = search[i];
            String replacement = replace[i];
            // Pattern.quote makes the brackets literal, so [ExamName] matches only that exact
            // text.
            final Pattern pattern = Pattern.compile(Pattern.quote(item), Pattern.CASE_INSENSITIVE);
            updatedText = pattern.matcher(updatedText).replaceAll(replacement);
        }
        return updatedText;
    }

    /**
     * Each map is one advertisement from the adv entry, with its path rewritten under the resource
     * folder; the list is replaced on each load.
     */
    public static ArrayList<Map> advertisements = new ArrayList<>();
    /** The content entries of the configuration ("data"), one JSON text each. */
    public static String[] contentData = new String[0];

    /**
     * Subscribes to three topics, the author id, the product version and the package name, and
     * skips each one whose flag in preferences is true.
     */
    public static void subscribeToTopics() {
        SharedPreferences sp = PreferenceStore.getInstance().prefs;
        if (!sp.getBoolean("_subscribe_author_", false)) {
            FirebaseMessaging.getInstance().subscribeToTopic(authorId).addOnCompleteListener(task -> {
            });
        }
        if (!sp.getBoolean("_subscribe_version_", false)) {
            FirebaseMessaging.getInstance().subscribeToTopic(productVersion).addOnCompleteListener(task -> {
            });
        }

        if (!sp.getBoolean("_subscribe_app_", false)) {
            FirebaseMessaging.getInstance().subscribeToTopic(AppController.a().getPackageName()).addOnCompleteListener(task -> {
            });
        }
    }
}
