/*
 * Reads the first signing certificate of its own package when the activity is created and parses
 * it as X.509. It then takes the SHA-1 digest of the encoded public key and logs it as lowercase
 * hex under the tag Example. Each checked exception is printed along with a short numbered marker.
 */
package temp.app.galleryv2;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Bundle;
import android.util.Log;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

public class SH1 extends Activity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		PackageManager manager = getPackageManager();
		String packageName = getPackageName();
		int flags = PackageManager.GET_SIGNATURES;
		PackageInfo packageInfo = null;

		try {
			packageInfo = manager.getPackageInfo(packageName, flags);
		} catch (PackageManager.NameNotFoundException e) {
			System.out.println("ex 1");
			e.printStackTrace();
		}
		Signature[] signatures = packageInfo.signatures;
		// Only signatures[0] is used; any further signers are ignored.
		byte[] cert = signatures[0].toByteArray();

		InputStream input = new ByteArrayInputStream(cert);

		CertificateFactory cf = null;
		try {
			cf = CertificateFactory.getInstance("X509");
		} catch (CertificateException e) {
			e.printStackTrace();
			System.out.println("ex 2");
		}
		X509Certificate c = null;
		try {
			c = (X509Certificate) cf.generateCertificate(input);
		} catch (CertificateException e) {
			e.printStackTrace();
			System.out.println("ex 3");
		}

		String hexString = null;
		try {
			MessageDigest md = MessageDigest.getInstance("SHA1");
			// The digest covers the public key's encoded form, not the whole certificate, so it
			// differs from a certificate fingerprint.
			byte[] publicKey = md.digest(c.getPublicKey().getEncoded());
			hexString = byte2HexFormatted(publicKey);
			Log.d("Example", "Cer: " + hexString);

		} catch (NoSuchAlgorithmException e1) {
			e1.printStackTrace();
			System.out.println("ex 4");
		}

	}

	/**
	 * Each byte is masked with 0xFF, so negative values become 0 to 255, then padded to two
	 * digits. Byte -1 gives "ff", and byte 10 gives "a", which is padded to "0a".
	 */
	private String byte2HexFormatted(byte[] arr) {
		StringBuffer str = new StringBuffer();
		for (int i = 0; i < arr.length; i++) {
			String h = Integer.toHexString(arr[i] & 0xFF);
			if (h.length() == 1) {
				str.append("0");
			}
			str.append(h);
		}
		return str.toString();
	}
}
