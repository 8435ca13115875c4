/*
 * Shows a licence dialog the first time show runs for an activity and records acceptance in a
 * private preferences file, so later calls return at once; refusing closes the activity and leaves
 * nothing stored.
 */
package com.prisanex.mehndidesign;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;

public class Eula {

	private static final String PREFERENCES_EULA = "eula";
	private static final String PREFERENCE_EULA_ACCEPTED = "eula.accepted";

	static void show(final Activity activity) {
		final SharedPreferences preferences = activity.getSharedPreferences(
				PREFERENCES_EULA, Activity.MODE_PRIVATE);
		if (preferences.getBoolean(PREFERENCE_EULA_ACCEPTED, false)) {
			return;
		}
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setTitle(R.string.eula_title);
		builder.setMessage(R.string.eula);
		// Not cancelable, so Back or an outside touch can't dismiss it without a choice.
		builder.setCancelable(false);
		builder.setPositiveButton(R.string.eula_accept,
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						preferences.edit().putBoolean(PREFERENCE_EULA_ACCEPTED, true).commit();
					}
				});
		builder.setNegativeButton(R.string.eula_refuse,
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Refusing stores nothing, so the dialog returns on the next call.
						activity.finish();
					}
				});
		builder.show();
	}
}
