/*
 * Builds the app's home screen: a grid of colored menu tiles, a toolbar with a navigation drawer
 * whose header shows the user's photo and name, a horizontal strip of advertisement items, and a
 * notification bell whose count badge is painted into a bitmap. onCreate calls
 * AppConfig.loadConfiguration before any AppConfig field is read, because the fields decide which
 * optional tiles, drawer entries and titles appear. The fields notifyIcon, headerView and
 * activateButton are set in onCreate and read later by setNotificationBadge, updateProfileHeader
 * and onResume. The notification permission request is stored in permissionRequest and registered
 * before the system prompt, so onRequestPermissionsResult can add the granted permissions to it.
 */
package com.gallatec.qualera;

import android.Manifest;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.gallatec.examsprep.bece.R;
import com.qualera.db.UserTable;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Map;

import unnamed.BaseActivity2;
import unnamed.BackPressCallback;
import unnamed.DispatchHolder;
import unnamed.TaskRunner;
import unnamed.ButtonClickListener;
import unnamed.ClassListAdapter;
import unnamed.ClassRef;
import unnamed.ClassRefs;
import unnamed.ClassroomHelper;
import unnamed.Checks;
import unnamed.Checks2;
import unnamed.ColorCycler;
import unnamed.Conversions;
import unnamed.ModelExtras;
import unnamed.DrawerHolder;
import unnamed.ActionTask;
import unnamed.AppConfig;
import unnamed.NavigationTask;
import unnamed.ModelProvider;
import unnamed.PermissionCallback;
import unnamed.PermissionRequest;
import unnamed.PreferenceStore;
import unnamed.ListItem;
import unnamed.StartViewModel;
import unnamed.ViewClickListener;
import unnamed.ViewModelFactory;
import unnamed.ModelStore;

public class StartActivity extends BaseActivity2 implements NavigationView.OnNavigationItemSelectedListener {
    /**
     * A stored sync time equal to this value counts as a first run in onCreate: the current time
     * is written and no sync check is made.
     */
    public static final int DEFAULT_VALUE = 0; // Default if no value is found
    public Toolbar toolbar;
    public DrawerLayout drawerLayout;
    public NavigationView navigationView;
    public View headerView;
    public Menu menu;
    public ImageView notifyIcon;
    public PermissionRequest permissionRequest;
    /**
     * Stays null until onCreate finds the button; onResume depends on it being set by then.
     */
    public View activateButton = null;

    /**
     * Needs headerView, so onCreate inflates the drawer header before the first call; onResume
     * calls it again to refresh the photo and name.
     */
    public final void updateProfileHeader()
    {
        File file = new File(this.getFilesDir(), this.getString(R.string.photo_file_name));

        // Creating the empty file when it is absent makes the length check below see zero on a
        // first run; an IOException here is swallowed and the length check still decides.
        try {
            file.createNewFile();
        } catch (IOException e) {
        }

        ImageView photoView = (ImageView) headerView.findViewById(R.id.profile_picture);

        // Only a non-empty file is decoded; an empty one leaves whatever image the header layout
        // already shows.
        if (file.length() > 0) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), options);

            photoView.setImageBitmap(bitmap);
        }

        UserTable user = UserTable.getInstance();
        // The username is preferred, and the plain name is used only when hasUsername is false.
        String name = user.hasUsername() ? user.username : user.name;
        TextView userNameText = headerView.findViewById(R.id.user_name);
        userNameText.setText(name);

        photoView.setOnClickListener(new ViewClickListener(this, (byte) 2));
    }

    /**
     * The count becomes badge text as follows: 0 or less gives empty text and a plain bell, 1 to 9
     * gives the digit, and 10 or more gives "+9" (12 becomes "+9").
     */
    public final void setNotificationBadge(int count) {
        String countStr;
        if(count > 9)
        {
            countStr = "+9";
        }
        else {
            countStr = count > 0 ? "" + count : "";
        }
        final int textColorWhite = getColor(R.color.main_text_color);
        final int white = getColor(R.color.white);
        final int red = this.getColor(R.color.darkColorAccent);
        final int sizeInDp = 8;
        float scale = getResources().getDisplayMetrics().density;
        // Converts 8dp to pixels, which is used as the badge text size; at a density of 2.75 this
        // gives 22px.
        int sizeInPx = (int) (sizeInDp * scale);

        final Drawable menuDrawable = getDrawable(R.drawable.ic_notifications);
        float textSize = (float)sizeInPx;
        final Bitmap drawableBitmap = Checks2.toBitmap(menuDrawable);
        // The badge is drawn onto this tinted bitmap, so each call starts again from a clean icon
        // and never stacks on an earlier badge.
        final Bitmap iconBitmap = Checks2.tint(drawableBitmap, textColorWhite);

        if(countStr.length() != 0) {
            int bw = iconBitmap.getWidth();
            int bh = iconBitmap.getHeight();

            Canvas canvas = new Canvas(iconBitmap);

            // The badge area is the top-right square of the icon, sized from the width only: for a
            // 96px-wide icon it is (48,0)-(96,48), and the circle is centered at (72,24) with a
            // radius of 24.
            RectF rect = new RectF(bw/2f, 0, bw, bw/2f);

            TextPaint textPaint = new TextPaint();
            textPaint.setAntiAlias(true);
            textPaint.setColor(red);
            textPaint.setStyle(Paint.Style.FILL);

            canvas.drawCircle(
                    rect.centerX(),
                    rect.centerY(),
                    rect.width() / 2f,
                    textPaint
            );

            final String text = countStr;
            if (text.length() != 0) {
                Typeface typeface = Typeface.defaultFromStyle(Typeface.NORMAL);
                textPaint.setTypeface(typeface);
                textPaint.setTextSize(textSize);
                textPaint.setColor(white);

                int width = (int) rect.width();
                // Giving the layout the same width as the circle, with center alignment, centers
                // the text horizontally inside the circle.
                StaticLayout textLayout = StaticLayout.Builder.obtain(text, 0, text.length(), textPaint, width)
                        .setLineSpacing(0, 1)
                        .setAlignment(Layout.Alignment.ALIGN_CENTER) // Center the text within the width
                        .setIncludePad(false) // Adjust for font padding
                        .build();

                // Calculate the vertical offset to center the text vertically
                int textHeight = textLayout.getHeight();
                // Centers the text vertically: with a rect height of 48 and a text height of 22,
                // startY = 0 + (48 - 22) / 2 = 13.
                float startY = rect.top + (rect.height() - textHeight) / 2;

                // Draw the text at the calculated position
                canvas.save();
                // The layout draws from its own origin, so the canvas is shifted to the badge's
                // top-left corner first and restored afterwards so nothing else is drawn shifted.
                canvas.translate(rect.left, startY);
                textLayout.draw(canvas);
                canvas.restore();
            }
        }

        notifyIcon.setImageBitmap(iconBitmap);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);

        AppConfig.loadConfiguration();

        notifyIcon = (ImageView) findViewById(R.id.notify_icon);
        notifyIcon.setOnClickListener(new ButtonClickListener(this, (byte) 0));
        // notifyIcon must be assigned before this call; a count of 0 shows the tinted bell with no
        // badge until the view model reports notifications.
        setNotificationBadge(0);

        GridLayout menuLayout = (GridLayout) findViewById(R.id.menu_item_container);
        activateButton = findViewById(R.id.activate_button);
        activateButton.setOnClickListener(new ButtonClickListener(this, (byte) 2));
        findViewById(R.id.aitutorButton).setOnClickListener(new ViewClickListener(this, (byte) 0));

        int colCount = ClassroomHelper.getColumnCount();
        menuLayout.setColumnCount(colCount*2);

        int[] colorSet = new int[]{
                R.color.menuColor1,
                R.color.menuColor2,
                R.color.menuColor3,
                R.color.menuColor4,
                R.color.menuColor5,
                R.color.menuColor6,
                R.color.menuColor7,
                R.color.menuColor8,
                R.color.menuColor9,
                R.color.menuColor10,
                R.color.menuColor11
        };
        // Each added tile takes the next color from this cycler in order, so a tile's color
        // depends on how many optional tiles were added before it.
        ColorCycler colorCycler = new ColorCycler((byte) 5);
        colorCycler.colors = colorSet;
        colorCycler.index = 0;

        // The question count is parsed as a long and given grouping separators, so "12500" becomes
        // "12,500"; text that is not a number throws NumberFormatException here.
        String practiceDesc = String.format(this.getString(R.string.with_no_question), String.format("%,d", new Object[]{Long.parseLong(AppConfig.questionCount)}));
        // The byte passed to each NavigationTask picks the destination and is fixed per tile, so
        // leaving out an optional tile does not shift the codes of the others.
        Conversions.addMenuItem(menuLayout, String.format(getString(R.string.practice_exam_title), AppConfig.examName),  practiceDesc, R.drawable.practice, colorCycler.nextColor(), false, new NavigationTask(this, (byte) 13));

        // Each optional tile appears only when its AppConfig flag is true.
        if(AppConfig.lectureFileExists) {
            Conversions.addMenuItem(menuLayout, getString(R.string.classroom_title), "Study Materials, Exercises and AI Tutor", R.drawable.classroom, colorCycler.nextColor(), false, new NavigationTask(this, (byte) 0));
        }

        if(AppConfig.repFileExists) {
            String pageTitle = "Examiners' Report";
            // The title goes through replacePlaceholders, so placeholder tokens such as
            // "[ExamName]" in the second challenge title are filled in from the configuration.
            Conversions.addMenuItem(menuLayout, AppConfig.replacePlaceholders(pageTitle),  "Important observations from the chief examiners", R.drawable.ic_report_white, colorCycler.nextColor(), false, new NavigationTask(this, (byte) 1));
        }

        Conversions.addMenuItem(menuLayout, getString(R.string.note_title), "Intelligent Digital Note For Maths And Science", R.drawable.ic_note, colorCycler.nextColor(), false, new NavigationTask(this, (byte) 2));
        Conversions.addMenuItem(menuLayout, getString(R.string.search_title), getString(R.string.search_desc), R.drawable.ic_search, colorCycler.nextColor(), false, new NavigationTask(this, (byte) 3));

        Conversions.addMenuItem(menuLayout, getString(R.string.result_history_name), getString(R.string.result_history_desc), R.drawable.result, colorCycler.nextColor(), false, new NavigationTask(this, (byte) 4));
        Conversions.addMenuItem(menuLayout, getString(R.string.performance_analysis_title), getString(R.string.performance_analysis_desc), R.drawable.ic_trending_up, colorCycler.nextColor(), false, new NavigationTask(this, (byte) 5));

        Conversions.addMenuItem(menuLayout, getString(R.string.educatioal_game_title), getString(R.string.educatioal_game_desc), R.drawable.games, colorCycler.nextColor(), false, new NavigationTask(this, (byte) 6));

        if (AppConfig.ducFileExists) {
            String pageTitle = "[ExamName] Challenge";
            Conversions.addMenuItem(menuLayout, AppConfig.replacePlaceholders(pageTitle),  "Compete in real time with your peers and win prizes", R.drawable.cup, colorCycler.nextColor(), false, new NavigationTask(this, (byte) 7));
        }

        Conversions.addMenuItem(menuLayout, getString(R.string.leaderboard_name), getString(R.string.leaderboard_desc), R.drawable.ic_leaderboard, colorCycler.nextColor(), false, new NavigationTask(this, (byte) 8));

        if(AppConfig.litFileExists) {
            Conversions.addMenuItem(menuLayout, String.format(getString(R.string.literature_title), AppConfig.examName), "Summary of prescribed literature textbooks", R.drawable.literature, colorCycler.nextColor(), false, new NavigationTask(this, (byte) 9));
        }
        if(AppConfig.statFileExists) {
            Conversions.addMenuItem(menuLayout, getString(R.string.career_and_institutions), getString(R.string.career_institution_desc), R.drawable.school_adviser, colorCycler.nextColor(), false, new NavigationTask(this, (byte) 10));
        }

        Conversions.addMenuItem(menuLayout, getString(R.string.bookmark_name), getString(R.string.bookmark_desc), R.drawable.ic_bookmark_menu, colorCycler.nextColor(), false, new NavigationTask(this, (byte) 11));

        // The short name is compared case-insensitively, and this is the only tile added with the
        // boolean argument set to true.
        if(AppConfig.productShortName.equalsIgnoreCase("utme") || AppConfig.productShortName.equalsIgnoreCase("ssce")) {
            Conversions.addMenuItem(menuLayout, getString(R.string.virtual_labs), getString(R.string.virtual_labs_desc), R.drawable.experiment, colorCycler.nextColor(), true, new NavigationTask(this, (byte) 12));
        }

        // The activate button is hidden once the product is activated; onResume repeats this
        // check.
        if(AppConfig.activated)
        {
            activateButton.setVisibility(View.GONE);
        }

        String productName = AppConfig.productName;
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        // The up indicator enabled here is the one the drawer toggle below takes over.
        actionBar.setDisplayHomeAsUpEnabled(true);
        setTitle(productName);
        toolbar.setTitle(productName);

        drawerLayout = (DrawerLayout)findViewById(R.id.nav_drawer);
        DrawerHolder drawerToggle = new DrawerHolder(this, drawerLayout, toolbar);
        drawerLayout.addDrawerListener(drawerToggle);
        // The indicator and its description follow the drawer's state at creation, so they match
        // a drawer restored open.
        drawerToggle.syncState();

        navigationView = (NavigationView) findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
        // The header must be inflated before updateProfileHeader, which looks up its views inside
        // headerView.
        headerView = navigationView.inflateHeaderView(R.layout.nav_drawer_header);
        updateProfileHeader();

        menu = navigationView.getMenu();
        String productShort = AppConfig.productShortName.toLowerCase();
        MenuItem menuItem;

        menuItem = menu.findItem(R.id.likeusMenu);
        // The like-us drawer entry stays visible only when a page is configured.
        if(AppConfig.facebookPage.length() == 0)
        {
            menuItem.setVisible(false);
        }

        menuItem = menu.findItem(R.id.aboutQualeraMenu);
        menuItem.setTitle("About "+AppConfig.productName);

        headerView.findViewById(R.id.edit_profile).setOnClickListener(new ViewClickListener(this, (byte) 1));
        RecyclerView recyclerView = findViewById(R.id.recycler_view_images);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);

        ArrayList<ListItem> data = new ArrayList<>();
        // Each advertisement map gives its image path from the "path" key and its target from the
        // "link" key; a missing key leaves that field null.
        for (Map<String, String> ad : AppConfig.advertisements) {
            ListItem listItem = new ListItem();
            listItem.iconSource = "";
            listItem.imagePath = "";
            listItem.linkUrl = "";
            listItem.imagePath = ad.get("path");
            listItem.linkUrl = ad.get("link");
            // iconSource stays empty for a null or empty link, becomes "url" when the trimmed link
            // is an http or https address ending in a letter, digit or one of the allowed symbols,
            // and becomes "page" for any other text.
            if (listItem.linkUrl != null && listItem.linkUrl.length() > 0) {
                listItem.iconSource = listItem.linkUrl.trim().matches("^(https?)://[-a-zA-Z0-9+&@#/%?=~_|!:,.;]+[-a-zA-Z0-9+&@#/%=~_|]$") ? "url" : "page";
            }
            data.add(listItem);
        }

        ClassListAdapter adapter = new ClassListAdapter((byte) 0);
        adapter.source = this;
        adapter.items = data;
        recyclerView.setAdapter(adapter);

        Conversions.speak(" ", null);

        ModelStore store = getModelStore();
        ViewModelFactory factory = ClassroomHelper.getDefaultFactory(this);
        ModelExtras extras = ClassroomHelper.getDefaultCreationExtras(this);
        // The key copies the androidx default-key form plus the class's qualified name, so this
        // provider returns the same StartViewModel instance that a default lookup for the class
        // would.
        ModelProvider provider = new ModelProvider(store, factory, extras);
        ClassRef modelClass = ClassRefs.of(StartViewModel.class);
        String className = modelClass.getQualifiedName();
        // A class with no qualified name cannot form the key, so the method throws instead of
        // creating a model.
        if (className == null) {
            Checks.throwIllegalArgument("Local and anonymous classes can not be ViewModels");
            return;
        }
        StartViewModel viewModel = (StartViewModel) provider.getModel(modelClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(className));
        // The observer is tied to this activity's lifecycle, so notification updates reach the
        // badge only while the activity is active.
        viewModel.notifications.observe(this, new ActionTask(this, (byte) 2));
        this.findViewById(R.id.help_icon).setOnClickListener(new ButtonClickListener(this, (byte) 1));

        String[] permissions = new String[]{Manifest.permission.POST_NOTIFICATIONS};
        PermissionCallback permissionCallback = new PermissionCallback((byte) 9);
        PermissionRequest request = new PermissionRequest();
        request.granted = new ArrayList<>();
        request.permissions = permissions;
        request.callback = permissionCallback;
        permissionRequest = request;
        // The request is added to the shared pending list before the system prompt is shown, and
        // code 721 matches the only case handled in onRequestPermissionsResult.
        PermissionRequest.pending.add(request);

        ClassroomHelper.requestPermission(this, permissions, 721);

        BackPressCallback callback = new BackPressCallback(this, (byte) 4);
        getOnBackPressedDispatcher().addCallback(this, callback);

        if (AppConfig.activated && AppConfig.guardianUrlValid) {
            PreferenceStore prefs = PreferenceStore.getInstance();
            // Times are stored in seconds, so the current time is divided by 1000 before it is
            // written.
            long lastSyncTime = prefs.prefs.getLong("__guardian_update_last_date__", DEFAULT_VALUE);

            if (lastSyncTime == DEFAULT_VALUE) {
                long nowInSeconds = System.currentTimeMillis() / 1000L;
                SharedPreferences.Editor editor = prefs.editor;
                editor.putLong("__guardian_update_last_date__", nowInSeconds);
                // commit writes synchronously, so the first-run timestamp is saved before onCreate
                // goes on.
                editor.commit();
            } else {
                long twelveHoursInSeconds = 43200L;  //12 hours in seconds
                long differenceInSeconds = ClassroomHelper.currentTimeSeconds() - lastSyncTime;

                // Only a gap of more than 12 hours starts a sync: with a stored value of 1000 and
                // a current time of 50000, the difference of 49000 exceeds 43200, so task 14 is
                // posted to run 5 seconds later on the main handler.
                if (differenceInSeconds > twelveHoursInSeconds) {

                    Runnable runnable = new NavigationTask(this, (byte) 14);
                    TaskRunner.mainHandler.postDelayed(runnable, 5000L);
                }
            }
        }
    }

    /** The drawer's actions are carried out by DispatchHolder with this activity as its target. */
    @Override
    public final boolean onNavigationItemSelected(MenuItem item) {
        return new DispatchHolder(this, (byte) 0).onNavigationItemSelected(null, item);
    }

    @Override
    public final void onRequestPermissionsResult(int requestId, String[] permissions, int[] grantResults) {
        // Only request code 721 is handled; any other code leaves the granted list of
        // permissionRequest unchanged.
        super.onRequestPermissionsResult(requestId, permissions, grantResults);
        PermissionRequest request = permissionRequest;
        ArrayList granted = request.granted;

        switch (requestId) {
            case 721:
                if (grantResults.length > 0) {
                    for (int index : grantResults) {
                        if (index >= 0 && index < request.permissions.length) {
                            String permission = permissions[index];
                            // The contains check keeps each permission in the granted list at most
                            // once across repeated results.
                            if (!granted.contains(permission)) {
                                granted.add(permission);
                            }
                        }
                    }
                }
                break;
        }
    }

    @Override
    public final void onResume()
    {
        // Repeats the activation and profile updates so that changes made while another screen was
        // open show when the user comes back.
        super.onResume();
        if(AppConfig.activated)
        {
            activateButton.setVisibility(View.GONE);
        }
        updateProfileHeader();
    }

    @Override
    public final String getScreenName() { return "start"; }
}
