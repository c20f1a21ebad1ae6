/*
 * Wraps ByteCipher's byte-level encrypt and decrypt and builds string forms on top of them.
 * encryptString turns text into bytes using a charset name from StringDecoder, encrypts them and
 * Base64-encodes the result; decryptString runs the same steps in reverse order. Each method times
 * itself and prints the elapsed milliseconds only when they exceed a fixed threshold. main passes
 * a decoded string through decryptString and prints the plaintext.
 */
package unnamed;

import android.util.Base64;

import java.io.UnsupportedEncodingException;

import com.syvetor.vipgift.StringDecoder;

public class CipherUtil
{
  /**
   * Delegates to ByteCipher with a second argument of 1, which decrypt does not pass.
   */
  public static byte[] encrypt(byte[] bytes)
  {
    long l0 = System.currentTimeMillis();
    byte[] bytes1 = ByteCipher.encrypt(bytes, 1);
    long l1 = System.currentTimeMillis() - l0;
    // elapsed time is only printed above a fixed millisecond threshold
    if (l1 > 1663733999010L)
      System.out.println(l1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
    return bytes1;
  }

  /**
   * Inverse of encrypt, so the input must be bytes that ByteCipher.encrypt produced.
   */
  public static byte[] decrypt(byte[] bytes)
  {
    long l0 = System.currentTimeMillis();
    byte[] bytes1 = ByteCipher.decrypt(bytes);
    long l1 = System.currentTimeMillis() - l0;
    if (l1 > 1663733999010L)
      System.out.println(l1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
    return bytes1;
  }

  /**
   * Returns null if the StringDecoder charset name is unsupported, whichever way the threshold
   * check goes. Base64 flag 0 is DEFAULT, which puts line breaks into long output.
   */
  public static String encryptString(String inString)
  {
    String str;
    long l0 = System.currentTimeMillis();
    try
    {
      str = Base64.encodeToString(encrypt(inString.getBytes(StringDecoder.decode(new byte[]{}, new byte[]{}))), 0);
    }
    catch (UnsupportedEncodingException e)
    {
      e.printStackTrace();
      long l1 = System.currentTimeMillis() - l0;
      if (l1 > 1663733999010L)
      {
        System.out.println(l1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return null;
      }
      return null;
    }
    long l2 = System.currentTimeMillis() - l0;
    if (l2 > 1663733999010L)
      System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
    return str;
  }

  /**
   * Expects Base64 text from encryptString. Both sides must use the same charset, or the text will
   * not come back unchanged.
   */
  public static String decryptString(String inString)
  {
    String receiveStr;
    long l0 = System.currentTimeMillis();
    try
    {
      receiveStr = new String(decrypt(Base64.decode(inString, 0)), StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    catch (UnsupportedEncodingException e)
    {
      e.printStackTrace();
      long l1 = System.currentTimeMillis() - l0;
      if (l1 > 1663733999010L)
      {
        System.out.println(l1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return null;
      }
      return null;
    }
    long l2 = System.currentTimeMillis() - l0;
    if (l2 > 1663733999010L)
      System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
    return receiveStr;
  }

  public static void main(String[] args)
  {
    long l0 = System.currentTimeMillis();
    System.out.println(decryptString(StringDecoder.decode(new byte[]{}, new byte[]{})));
    long l1 = System.currentTimeMillis() - l0;
    if (l1 > 1663733999010L)
      System.out.println(l1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
  }
}
