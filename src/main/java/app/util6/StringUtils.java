package app.util6;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class StringUtils {



	static {
		"&quot;".toCharArray();
		"&apos;".toCharArray();
		"&amp;".toCharArray();
		"&lt;".toCharArray();
		"&gt;".toCharArray();
	}

	/**
	 * Null counts as empty, so both helpers can take null.
	 */
	public static boolean isEmpty(CharSequence cs) {
		return cs == null || cs.length() == 0;
	}


	/**
	 * Lowercase hex of MD5 over the platform-default encoding, always 32 characters; each byte is
	 * padded, for example 0x0A gives "0a". If MD5 is unavailable, the input is returned unchanged.
	 */
	public static String md5(String string) {
		try {
			MessageDigest digest = MessageDigest.getInstance("MD5");
			// A null string throws NullPointerException here.
			digest.update(string.getBytes());
			byte messageDigest[] = digest.digest();
			StringBuffer hexString = new StringBuffer();
			for (int i = 0; i < messageDigest.length; i++) {
				String h = Integer.toHexString(0xFF & messageDigest[i]);
				while (h.length() < 2) {
					h = "0" + h;
				}
				hexString.append(h);
			}
			return hexString.toString();
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
		return string;
	}

	/**
	 * <p>Checks if a CharSequence is not empty (not null, not "")</p>
	 * @param cs the CharSequence to check, may be null
	 * @return {@code true} if the CharSequence is not empty (not null, not "")
	 */
	public static boolean isNotEmpty(CharSequence cs) {
		return !isEmpty(cs);
	}

}
