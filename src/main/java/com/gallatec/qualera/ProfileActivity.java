/*
 * Builds the profile editor. Extra input fields are added to an item container depending on the
 * product short name and exam type. The stored photo is loaded from app files, and the save,
 * camera and username buttons are wired. refreshUsername updates the username row from UserTable
 * and is public so other code can rerun it.
 */
package com.gallatec.qualera;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvotro.nicev.RoundButton;
import com.zenvotro.nicev.WrappedInputBox;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.gallatec.examsprep.bece.R;
import com.qualera.db.UserTable;

import java.io.File;
import java.io.IOException;

import unnamed.ActionClickListener;
import unnamed.AppConfig;
import unnamed.BaseActivity2;
import unnamed.CallbackAdapter;
import unnamed.Checks2;
import unnamed.DbRecord;
import unnamed.InputFormatter;
import unnamed.ProfileClickListener;
import unnamed.ReportViewBuilder;

public class ProfileActivity extends BaseActivity2 {

    public ImageView profilePicture;
    public RoundButton saveButton;
    public FloatingActionButton cameraButton;
    public DbRecord itemContainerHelper;
    public ReportViewBuilder pictureChooser;
    public Bitmap profileBitmap = null;

    public View notVerifiedContainer;
    public View usernameContainer;


    public static final int ZERO_VALUE = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);
        // The picture chooser is created before any view lookup; image results go through
        // ProfileImageHandler wrapped in a choice callback with code 14.
        pictureChooser = new ReportViewBuilder(this, new unnamed.ChoiceCallback(new unnamed.ProfileImageHandler(this), (byte) 14));
        setupToolbarWithBack(getString(R.string.profile_name));
        profilePicture = findViewById(R.id.profile_picture);
        cameraButton = findViewById(R.id.cameraFabButton);
        saveButton = findViewById(R.id.save_btn);
        // As the casts below show, this helper keeps the item container as primary and a context
        // as secondary.
        itemContainerHelper = new DbRecord((ViewGroup) findViewById(R.id.item_container));
        if (AppConfig.productShortName.equalsIgnoreCase("utme")) {
            // Add the registration number input
            DbRecord helper = itemContainerHelper;
            Context context = (Context) helper.secondary;
            LayoutInflater inflater = LayoutInflater.from(context);
            ViewGroup container = (ViewGroup) helper.primary;
            // The input box is inflated without attaching it, so it takes the container's layout
            // parameters, and is then added explicitly.
            WrappedInputBox box = (WrappedInputBox) inflater.inflate(R.layout.user_input_textbox, container, false);
            box.setText("JAMB Reg No");
            box.setFocusColor(context.getColor(R.color.colorPrimary));
            container.addView(box);
            EditText regNoBox = box.findViewById(R.id.text_edit_box);
            regNoBox.setInputType(InputType.TYPE_CLASS_TEXT);
            DbRecord.attachFocusHighlight(box, regNoBox);
            regNoBox.addTextChangedListener(new InputFormatter(regNoBox, (byte) 0));
            ((ImageView) box.findViewById(R.id.icon_box)).setImageDrawable(context.getDrawable(R.drawable.ic_num));
            String regno = UserTable.getInstance().regno;
            // A stored value is shown only when it has at least 6 characters; a null or shorter
            // value leaves the box empty.
            if (regno != null && regno.length() >= 6) {
                regNoBox.setText(UserTable.getInstance().regno);
            }
        }

        if (AppConfig.productShortName.equalsIgnoreCase("utme")
                || AppConfig.productShortName.equalsIgnoreCase("ssce")) {
            itemContainerHelper.addSchoolNameField();
        }

        if (AppConfig.isJambExam()) {
            // This check is independent of the product-name checks above, so both kinds of fields
            // can be added.
            itemContainerHelper.addSubjectComboField();
        }

        saveButton.setIcon(Checks2.tint(Checks2.toBitmap(getDrawable(R.drawable.ic_save)), getResources().getColor(R.color.whiteSmoke)));
        saveButton.setFillColor(getResources().getColor(R.color.colorPrimary));
        UserTable user = UserTable.getInstance();
        String photo = user.photo;
        Bitmap image = null;
        if (photo != null && photo.length() != 0) {
            File file = new File(getFilesDir(), user.photo);
            try {
                // createNewFile leaves an existing file alone and makes an empty one when it is
                // missing; any IOException is ignored. The length check below then skips decoding,
                // so a missing photo yields no bitmap.
                file.createNewFile();
            } catch (IOException e) {}
            if (file.length() > 0L) {
                BitmapFactory.Options options = new BitmapFactory.Options();
                // BitmapFactory.decodeFile returns null when the data cannot be decoded; in that
                // case the picture keeps its layout default.
                image = BitmapFactory.decodeFile(file.getAbsolutePath(), options);
            }
        }
        profileBitmap = image;
        if (image != null) {
            profilePicture.setImageBitmap(image);
        }
        saveButton.setOnClickListener(new ProfileClickListener(this, (byte) 0));
        cameraButton.setOnClickListener(new ProfileClickListener(this, (byte) 1));

        notVerifiedContainer = findViewById(R.id.not_verified_container);
        RoundButton verifyButton = findViewById(R.id.verify_btn);
        verifyButton.setFillColor(getResources().getColor(R.color.colorOrange));
        // The not-verified container always starts hidden here.
        notVerifiedContainer.setVisibility(View.GONE);
        usernameContainer = findViewById(R.id.username_container);
        RoundButton usernameCreationButton = (RoundButton) findViewById(R.id.create_username_btn);
        usernameCreationButton.setFillColor(this.getResources().getColor(R.color.colorPrimary));
        usernameCreationButton.setOnClickListener(new ActionClickListener(this, usernameCreationButton, (byte) 4));
        refreshUsername();
    }

    /**
     * With a username set, it shows the name and hides the create button. Otherwise it only
     * enables the button and leaves the username text as it was.
     */
    public final void refreshUsername() {
        UserTable user = UserTable.getInstance();
        View usernameCreateButton = findViewById(R.id.create_username_btn);
        TextView usernameTextView = (TextView)findViewById(R.id.username);
        if (user.hasUsername()) {
            usernameTextView.setText(user.username);
            usernameCreateButton.setVisibility(View.GONE);
        } else {
            usernameCreateButton.setEnabled(true);
        }
    }

    @Override
    public final String getScreenName() {
        return "profile";
    }

}
