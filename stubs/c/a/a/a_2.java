package c.a.a;

import android.util.Log;

import org.json.JSONObject;

/**
 * Stand-in for the analytics service the app reports to: it only writes each event and its
 * properties to the log under the tag "Analytics".
 */
public class a_2
{
	private static final a_2 instance = new a_2();

	public static a_2 a()
	{
		return instance;
	}

	public void i(String event, JSONObject properties)
	{
		Log.i("Analytics", event + " " + properties);
	}
}
