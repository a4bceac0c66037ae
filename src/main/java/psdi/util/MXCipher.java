package psdi.util;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Decrypts the values the database keeps encrypted (passwords of end points,
 * queues and web-service properties): AES with a 16-byte key, the data
 * padded with zero bytes to whole blocks, as the database's
 * ENCRYPT('AES', key, data) writes them.
 */
public class MXCipher
{
	private SecretKeySpec key;

	public MXCipher(String key)
	{
		this.key = new SecretKeySpec(pad(key.getBytes(java.nio.charset.StandardCharsets.UTF_8), 16), "AES");
	}

	private static byte[] pad(byte[] data, int block)
	{
		byte[] padded = new byte[Math.max(block, (data.length + block - 1) / block * block)];
		System.arraycopy(data, 0, padded, 0, Math.min(data.length, padded.length));
		return padded;
	}

	/** The encrypted bytes of a text, as the database's ENCRYPT writes them. */
	public byte[] encData(String text) throws MXException
	{
		try
		{
			Cipher cipher = Cipher.getInstance("AES/ECB/NoPadding");
			cipher.init(Cipher.ENCRYPT_MODE, key);
			return cipher.doFinal(pad(text.getBytes("UTF-8"), 16));
		}
		catch (Exception e)
		{
			throw new MXSystemException("system", "decrypt", e);
		}
	}

	/** The text of encrypted bytes. */
	public String decData(byte[] data) throws MXException
	{
		try
		{
			Cipher cipher = Cipher.getInstance("AES/ECB/NoPadding");
			cipher.init(Cipher.DECRYPT_MODE, key);
			byte[] plain = cipher.doFinal(data);
			int end = plain.length;
			while (end > 0 && plain[end - 1] == 0)
				end--;
			return new String(plain, 0, end, "UTF-8");
		}
		catch (Exception e)
		{
			throw new MXSystemException("system", "decrypt", e);
		}
	}
}
