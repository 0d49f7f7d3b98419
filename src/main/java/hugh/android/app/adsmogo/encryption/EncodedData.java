/*
 * Abstract holder that pairs a byte buffer with a separate length count.
 */
package hugh.android.app.adsmogo.encryption;

abstract class EncodedData
{
    public byte[] data;
    public int length;
}
