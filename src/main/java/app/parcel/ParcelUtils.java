/*
 * Every conversion goes through a pooled Parcel. toBytes writes the object and marshals the
 * parcel, and fromBytes unmarshals and rewinds it before the creator reads. The Intent and Base64
 * variants only wrap these two.
 */
package app.parcel;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.internal.safeparcel.SafeParcelable;
import com.google.android.gms.common.util.Base64Utils;

/**
 * Conversions between SafeParcelable objects and byte arrays, Intent extras and Base64 strings,
 * all using Parcel marshalling.
 */
public abstract class ParcelUtils {
	public static SafeParcelable fromBytes(byte[] data, Parcelable.Creator creator) {
		Preconditions.checkNotNull(creator);
		Parcel parcel = Parcel.obtain();
		parcel.unmarshall(data, 0, data.length);
		// Unmarshalling leaves the read position after the data, so without rewinding the creator
		// would read nothing valid.
		parcel.setDataPosition(0);
		// The creator must produce a SafeParcelable or this cast throws ClassCastException.
		SafeParcelable result = (SafeParcelable) creator.createFromParcel(parcel);
		// Returns the Parcel to the pool once the object is built; it must not be used after this.
		parcel.recycle();
		return result;
	}

	public static SafeParcelable fromIntent(Intent intent, String tag, Parcelable.Creator creator) {
		byte[] data = intent.getByteArrayExtra(tag);
		// A missing extra gives null instead of an exception.
		if (data == null) return null;
		return fromBytes(data, creator);
	}

	public static SafeParcelable fromBase64(String data, Parcelable.Creator creator) {
		return fromBytes(Base64Utils.decode(data), creator);
	}

	public static byte[] toBytes(SafeParcelable data) {
		Parcel parcel = Parcel.obtain();
		data.writeToParcel(parcel, 0);
		byte[] result = parcel.marshall();
		parcel.recycle();
		return result;
	}

	public static void putInIntent(SafeParcelable data, Intent intent, String tag) {
		// Stored as a byte array extra, the same form fromIntent reads with getByteArrayExtra.
		intent.putExtra(tag, toBytes(data));
	}

	public static String toBase64(SafeParcelable data) {
		return Base64Utils.encode(toBytes(data));
	}
}
