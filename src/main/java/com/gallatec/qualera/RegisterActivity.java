/*
 * Builds the registration screen. It shows the product name and version, then lets DbRecord add
 * form fields to item_container. A school-name field is added for the "utme" and "ssce" products,
 * matched case-insensitively, and a subject-combination field for JAMB exams. The register button
 * is handed to ClickListener2 with code 5.
 */
package com.gallatec.qualera;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenvotro.nicev.RoundButton;
import com.gallatec.examsprep.bece.R;

import unnamed.ClickListener2;
import unnamed.AppConfig;
import unnamed.BaseActivity2;
import unnamed.DbRecord;

public class RegisterActivity extends BaseActivity2 {
	public static final int DEFAULT_VALUE = 0;

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register);

		ViewGroup root = (ViewGroup)findViewById(R.id.item_container);
		View registerButton = (RoundButton)findViewById(R.id.register_btn);
		TextView productName = (TextView)findViewById(R.id.product_name);
		TextView productVersionView = (TextView)findViewById(R.id.product_version);

		productName.setText(AppConfig.productName);
		// Joins version and revision with a dot; productVersion 3 and revision 7 give "Version
		// 3.7".
		productVersionView.setText("Version " + AppConfig.productVersion + "." + AppConfig.revision);
		DbRecord im = new DbRecord(root);
		// The two checks are independent, so one product can receive both extra fields.
		if (AppConfig.productShortName.equalsIgnoreCase("utme") || AppConfig.productShortName.equalsIgnoreCase("ssce")) {
			im.addSchoolNameField();
		}
		if (AppConfig.isJambExam()) {
			im.addSubjectComboField();
		}

		registerButton.setOnClickListener(new ClickListener2(this, (byte) 5));		
	}
	
	@Override
	public final String getScreenName() {
		return "register_user";
	}
}
