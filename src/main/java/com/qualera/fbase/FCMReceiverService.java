/*
 * Handles push data messages and token refreshes. Each message is parsed into a condition, a
 * command and a notification record, and any parse failure drops the whole message. The condition
 * decides whether the message applies to this install. If it does, the record is logged and saved,
 * and the command may activate, send a billing request or store a flag. A notification is shown
 * only if the send rule allows it.
 */
package com.qualera.fbase;

import android.content.SharedPreferences;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.gson.Gson;
import com.google.gson.internal.LinkedTreeMap;
import com.gallatec.qualera.AppController;
import com.qualera.db.NotifyTable;

import java.util.HashMap;
import java.util.Map;

import unnamed.ActivationResponse;
import unnamed.AppConfig;
import unnamed.BillingRequest;
import unnamed.Command;
import unnamed.Condition;
import unnamed.NotificationHelper;
import unnamed.PreferenceStore;
import com.google.firebase.messaging.RemoteMessage;

public class FCMReceiverService extends FirebaseMessagingService {

	@Override
	public void onMessageReceived(RemoteMessage message) {
		if(message.getData().size() == 0)
			return;
		
		Map test = message.getData();
		boolean send = false;
		Condition cond = null;
		Command cmd = null;
		NotifyTable table = null;
		long date = 0L;

		try {
			if(test.containsKey("cond")) {
				cond = new Condition((String)test.get("cond"));
			} else {
				// Mode 2 with zero dates passes all three condition checks below.
				cond = new Condition();
				cond.mode = 2;
				cond.lastLaunch = 0L;
				cond.install = 0L;
			}

			if(test.containsKey("cmd")) {
				cmd = new Command((String)test.get("cmd"));
			} else {
				cmd = new Command();
				cmd.action = "";
				cmd.billing = false;
				cmd.persist = false;
				cmd.persistValue = false;
			}

			Gson gson = new Gson();
			LinkedTreeMap<String, Object> map = new LinkedTreeMap<>();
			map = gson.fromJson((String)test.get("table"), map.getClass());
			table = NotifyTable.fromMap(map);

			if(test.containsKey("push")) {
				send = Boolean.valueOf((String)test.get("push"));
			} else if (System.currentTimeMillis() / 1000L > (PreferenceStore.getInstance().prefs.getLong("__last_notify_date__", 0L) + 6 * 60 * 60)) {
				send = true;
			}

			if(test.containsKey("date"))
				date = Double.valueOf((String)test.get("date")).longValue();
		} catch (Exception ex) {
			return;
		}

		
		// Mode 0 applies only before activation and mode 1 only after; any other mode applies to
		// both.
		if(cond.mode == 0 && AppConfig.activated || cond.mode == 1 && !AppConfig.activated)
			return;
		
		// A zero date in the condition turns off this check and the next one.
		if(cond.install > 0 && cond.install > PreferenceStore.getInstance().prefs.getLong("__install__", 0L))
			return;
		
		if(cond.lastLaunch > 0 && cond.lastLaunch < PreferenceStore.getInstance().prefs.getLong("__last_launch__", 0L))
			return;

		String hash = table.hash;
		Bundle params = new Bundle();
		params.putString("notify_hash", hash);
		
		// Runs for every message that passed the condition, even when no notification is then
		// shown.
		FirebaseAnalytics.getInstance(AppController.getContext()).logEvent("notify_data", params);
		NotifyTable.save(table);

		if(cmd.action.length() > 0 && !AppConfig.activated) {
			ActivationResponse activate = new ActivationResponse(cmd.action);
			activate.activate();
		}
		
		if(cmd.billing) {
			BillingRequest bill = new BillingRequest((byte) 7);
			bill.send(null);
		}

		if(cmd.persist) {
			SharedPreferences.Editor editor = PreferenceStore.getInstance().editor;
			editor.putBoolean("_takov_", cmd.persistValue);
			editor.commit();
		}

		if(send) {
			SharedPreferences.Editor editor = PreferenceStore.getInstance().editor;
			// Stored in seconds, matching the division used in the six-hour check.
			editor.putLong("__last_notify_date__", System.currentTimeMillis() / 1000L);
			editor.commit();

			NotificationHelper.showNotification(AppController.getContext(), table.title, table.body);
		}
	}

	@Override
	public void onNewToken(String s) {
		SharedPreferences.Editor editor = PreferenceStore.getInstance().editor;
		// commit writes synchronously, so the token is stored before the billing request is sent.
		editor.putString("_ntoken_", s);
		editor.commit();

		BillingRequest bill = new BillingRequest((byte) 7);
		bill.send(null);
	}
}
