/*
 * A mutable record of one instrument string's tuning data and display state, which Android can
 * pass between components as a Parcelable. writeToParcel and the Parcel constructor handle the
 * same fields in the same order: the fifteen number and text fields first, then the seven booleans
 * as single bytes.
 */
package app.tuner.core;

import android.os.Parcel;
import android.os.Parcelable;

public class GuitarString implements Parcelable
{

	/**
	 * The Parcelable contract needs this creator. It rebuilds instances through the Parcel
	 * constructor and returns arrays with every entry null.
	 */
	public static final Creator<GuitarString> CREATOR = new Creator<GuitarString>()
	{
		@Override
		public GuitarString createFromParcel(Parcel in)
		{
			return new GuitarString(in);
		}

		@Override
		public GuitarString[] newArray(int size)
		{
			return new GuitarString[size];
		}
	};
	public boolean highlighted;
	public boolean hidden;
	public boolean selected;
	public boolean locked;
	public boolean muted;
	public boolean tuned;
	public boolean enabled;
	public int id;
	public int instrumentId;
	public String name;
	public int number;
	public float deadZone;
	public int octave;
	public String alteration;
	public int cents;
	public int muIndex;
	public int restringDate;
	public int calibrationCount;
	public String tuningCount;
	public int alternateTuningId;
	public int stringCount;
	public int forceStopCount;

	public GuitarString()
	{
	}

	/**
	 * Reads the fields in exactly the order writeToParcel writes them. If a field is added,
	 * removed or moved in one method, the other must change to match, or every later value is read
	 * from the wrong position.
	 */
	public GuitarString(Parcel in)
	{
		id = in.readInt();
		instrumentId = in.readInt();
		name = in.readString();
		number = in.readInt();
		deadZone = in.readFloat();
		octave = in.readInt();
		alteration = in.readString();
		cents = in.readInt();
		muIndex = in.readInt();
		restringDate = in.readInt();
		calibrationCount = in.readInt();
		tuningCount = in.readString();
		alternateTuningId = in.readInt();
		stringCount = in.readInt();
		forceStopCount = in.readInt();
		// Any nonzero byte reads as true, and writeToParcel writes only 1 or 0. The boolean order
		// (tuned, muted, selected, locked, hidden, highlighted, enabled) differs from the
		// declaration order but is the same in both methods.
		tuned = in.readByte() != 0x00;
		muted = in.readByte() != 0x00;
		selected = in.readByte() != 0x00;
		locked = in.readByte() != 0x00;
		hidden = in.readByte() != 0x00;
		highlighted = in.readByte() != 0x00;
		enabled = in.readByte() != 0x00;
	}

	/**
	 * A result of 0 says that none of the written fields is a file descriptor.
	 */
	@Override
	public int describeContents()
	{
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		dest.writeInt(id);
		dest.writeInt(instrumentId);
		// writeString accepts null, so a null name, alteration or tuningCount comes back null.
		dest.writeString(name);
		dest.writeInt(number);
		dest.writeFloat(deadZone);
		dest.writeInt(octave);
		dest.writeString(alteration);
		dest.writeInt(cents);
		dest.writeInt(muIndex);
		dest.writeInt(restringDate);
		dest.writeInt(calibrationCount);
		dest.writeString(tuningCount);
		dest.writeInt(alternateTuningId);
		dest.writeInt(stringCount);
		dest.writeInt(forceStopCount);
		dest.writeByte((byte) (tuned ? 0x01 : 0x00));
		dest.writeByte((byte) (muted ? 0x01 : 0x00));
		dest.writeByte((byte) (selected ? 0x01 : 0x00));
		dest.writeByte((byte) (locked ? 0x01 : 0x00));
		dest.writeByte((byte) (hidden ? 0x01 : 0x00));
		dest.writeByte((byte) (highlighted ? 0x01 : 0x00));
		dest.writeByte((byte) (enabled ? 0x01 : 0x00));
	}
}
