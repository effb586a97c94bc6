package app.analytics;

import android.util.Log;

import org.json.JSONObject;

/**
 * Stand-in for the analytics service the app reports to: it only writes each event and its
 * properties to the log under the tag "Analytics".
 */
public class Analytics
{
	private static final Analytics instance = new Analytics();

	public static Analytics getInstance()
	{
		return instance;
	}

	public void track(String event, JSONObject properties)
	{
		Log.i("Analytics", event + " " + properties);
	}
}
