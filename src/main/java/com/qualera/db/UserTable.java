/*
 * Holds the single local user profile and its profile checks. getInstance loads the row once and
 * keeps it in a static field, inserting a blank one when the table is empty. runTask calls
 * getInstance on a background task, and saveTable hands a changed profile to a database task.
 */
package com.qualera.db;

import java.util.ArrayList;

import unnamed.DispatchHolder;
import unnamed.BackgroundTask;
import unnamed.DatabaseTask;
import unnamed.TaskCallback;
import unnamed.TaskRunner;
import unnamed.TypeCheckConsumer;

public class UserTable {
	public long id;

	public String hash;
	public String username = "";
	public String name;
	public String phone = "";
	public String country;
	public String state = "";
	public String email = "";
	public String photo = "";
	public String regno = "";
	public String subjectCombo = "";
	public String school = "";
	public boolean updated;
	public long entryDate;

	private static UserTable instance;

	public static UserTable getInstance() {
		if (instance != null)
			return instance;

		AppDB database = AppDB.getDatabase();
		UserDao dao = database.getUserDao();

		// Later calls return the cached object without touching the database, so edits must be
		// made on this object to stay in step.
		instance = ((UserDao_Impl) dao).getUser();

		if (instance == null) {
			instance = new UserTable();
		} else {
			return instance;
		}

		// The upper-cased literal always equals NIGERIA, so a new user is always stored with an
		// empty country.
		String country = "NIGERIA".toUpperCase();

		// Nigeria is stored as an empty country
		if (country.equalsIgnoreCase("NIGERIA"))
			country = "";

		UserTable.instance.country = country;
		dao = database.getUserDao();
		// The returned row id replaces the default id of 0 on the cached object.
		instance.id = ((UserDao_Impl) dao).insertUser(instance);

		return instance;
	}

	public static void runTask() {
		DispatchHolder task = new DispatchHolder(new BackgroundTask() {
			@Override
			public void onPrepare() {
			}

			@Override
			public void doInBackground() {
				UserTable.getInstance();
			}

			@Override
			public void onComplete() {
			}
		}, (byte) 5);

		task.startBackgroundTask();
	}

	public static void saveTable(UserTable user) {
		ArrayList<UserTable> tables = new ArrayList<>();

		tables.add(user);

		DatabaseTask task = new DatabaseTask(tables, (byte) 4);

		TaskRunner.execute(task, new TypeCheckConsumer((byte) 3));
	}

	public boolean isCountryValid() {
		if (country == null || country.length() == 0 || country.equalsIgnoreCase("NIGERIA")) {
			return true;
		}

		return false;
	}

	public boolean hasUsername() {
		// A one-letter username counts as absent.
		return username != null && username.length() > 1;
	}
	
	public boolean isProfileComplete() {
		if (name == null || name.length() <= 1 || email == null || !email.matches("^([\\w\\.]{2,})(@)([\\w-]+)((\\.[\\w-]+)+)$")) {
			return false;
		}

		// A fresh profile has an empty country, so it stays incomplete until a country is set.
		if (country == null || country.length() <= 0) {
			return false;
		} else if (country.equalsIgnoreCase("NIGERIA")) {
			if (this.state == null || this.state.length() <= 0) {
				return false;
			}
		}

		return true;
	}
}
