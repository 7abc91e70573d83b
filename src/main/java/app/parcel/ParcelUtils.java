package app.parcel;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.s_2;
import com.google.android.gms.common.util.c_2;

/**
 * Conversions between ParcelableData objects and byte arrays, Intent extras and Base64 strings,
 * all using Parcel marshalling.
 */
public abstract class ParcelUtils {
	public static ParcelableData fromBytes(byte[] data, Parcelable.Creator creator) {
		s_2.k(creator);
		Parcel parcel = Parcel.obtain();
		// unmarshall leaves the read position at the end of the data.
		parcel.unmarshall(data, 0, data.length);
		// Rewinding is required, otherwise createFromParcel would start reading past the last
		// byte.
		parcel.setDataPosition(0);
		// The creator must produce a ParcelableData or this cast throws ClassCastException.
		ParcelableData result = (ParcelableData) creator.createFromParcel(parcel);
		parcel.recycle();
		return result;
	}

	public static ParcelableData fromIntent(Intent intent, String tag, Parcelable.Creator creator) {
		byte[] data = intent.getByteArrayExtra(tag);
		// An absent extra gives null rather than an exception.
		if (data == null) return null;
		return fromBytes(data, creator);
	}

	public static ParcelableData fromBase64(String data, Parcelable.Creator creator) {
		return fromBytes(c_2.a(data), creator);
	}

	public static byte[] toBytes(ParcelableData data) {
		Parcel parcel = Parcel.obtain();
		data.writeToParcel(parcel, 0);
		byte[] result = parcel.marshall();
		parcel.recycle();
		return result;
	}

	public static void putInIntent(ParcelableData data, Intent intent, String tag) {
		intent.putExtra(tag, toBytes(data));
	}

	public static String toBase64(ParcelableData data) {
		return c_2.d(toBytes(data));
	}
}
