/*
 * Hand-written standard Base64 using the alphabet A-Z, a-z, 0-9, '+' and '/', with '=' padding.
 * encode packs each group of 3 input bytes into 4 six-bit values and maps each value to a
 * character. decode maps the characters back to values and unpacks each group of 4 into 3 bytes.
 */
package hugh.android.app.adsmogo.encryption;

public class RenrenBase64 {

	 public final static byte[] decode(String s) {

        if (s == null)
            return null;
        return decode(s.getBytes());

    }

    /**
     * Expects a whole number of 4-character groups. The input array is overwritten in place with
     * 6-bit values, so a caller that passes its own array loses the original contents.
     */
    public final static byte[] decode(byte[] data) {

		int nLeft = data.length;

		while ( data[nLeft-1] == (byte)'=' )		
			nLeft--;

		// Each group of 4 characters yields 3 bytes, and each trailing '=' removes one. For
		// example, "TWE=" gives 3 - 4/4 = 2 bytes.
		int finalresultlength = nLeft - data.length/4 ;

		byte [] finalresult = new byte[finalresultlength];

		byte u, v, w, x;

        int i, j, z;
        int ch1,ch2,ch3;

		for (int k=0; k<data.length; k++){

			// Characters map to values as follows: 'A'-'Z' to 0-25, 'a'-'z' to 26-51, '0'-'9' to
			// 52-61, '+' to 62, '/' to 63 and '=' to 0. Any other byte is left unchanged.
			if ( data[k] == (byte)'=') data[k]=0;

			else if ( data[k] == (byte)'/') data[k]= 63;

			else if ( data[k] == (byte)'+') data[k]= 62;

			else if ( (data[k] >= (byte)('0')) && (data[k] <= (byte)('9')) ) data[k]= (byte)(4 + (int)data[k]);

			else if ( (data[k] >= (byte)('a')) && (data[k] <= (byte)('z'))) data[k]= (byte)(-71 + (int)data[k]);

			else if ( (data[k] >= (byte)('A')) && (data[k] <= (byte)('Z'))) data[k]= (byte)(-65 + (int)data[k]);

		}

		j = 0;

		for (i=0; i<finalresult.length-2; i+=3)
		{
			ch1 = data[j];
			ch2 = data[j+1];
			ch3 = data[j+2];
			x = (byte)(data[j+3]&63);
			w = (byte)( (ch3&3) <<6 | x&255);
			z = (ch2&15) << 4;
			ch3 = (ch3>>>2)&15;
			v = (byte)( z | ch3&255);
			u = (byte)( (ch1<<2)&255 | (ch2>>>4)&3);

			finalresult[i] = u;
			finalresult[i+1] = v;
			finalresult[i+2] = w;
			j+=4;
		}

		// Handles the one or two bytes left after the full triples. For "TWE=" the loop above runs
		// zero times, so byte 0 comes from sextets 0-1 here and byte 1 from sextets 1-2 below.
		if (i<finalresult.length){

			ch1 = data[j];
			ch2 = data[j+1];

			u = (byte)( (ch1<<2)&255 | (ch2>>>4)&3);

			finalresult[i] = u;
		}

		i++;

		if (i<finalresult.length){

			ch1 = data[j+1];
			ch2 = data[j+2];

			z = (ch1<<4)&255;
			ch3 = (ch2>>>2)&15;

			v = (byte)( z | ch3&255);
			finalresult[i] = v;
		}

		return finalresult;
	}


	public final static String encode(String s)
	{
		return encode(s.getBytes());
	}


	public final static String encode(byte[] data)
	{
		String result;

		if (data == null)
		{
			result = null;
		}
		else
		{
			// The output has 4 characters for each started triple, so 1 byte gives 4. The two
			// extra zero bytes in tempdata let the loop read j+1 and j+2 past the end of the real
			// data.
			int resultlength = (data.length + 2)/3 << 2;

			byte []tempdata = new byte[data.length + 2];

			System.arraycopy(data, 0, tempdata, 0, data.length);

			byte []finaldata = new byte[resultlength];

			int j = 0;
			int k = 0;

			while(j < data.length)
			{
				finaldata[k] = (byte)(tempdata[j] >>> 2 & 63);

				finaldata[k + 1] = (byte)(tempdata[j + 1] >>> 4 & 15 | tempdata[j] << 4 & 63);

				finaldata[k + 2] = (byte)(tempdata[j + 2] >>> 6 & 3 | tempdata[j + 1] << 2 & 63);

				finaldata[k + 3] = (byte)(tempdata[j + 2] & 63);

				j+=3;
				k+=4;
			}

			for(int i=0; i<finaldata.length; i++)
			{
				if(finaldata[i] < 26) finaldata[i] = (byte)(65 + finaldata[i]);

				else if ( finaldata[i] < 52 ) finaldata[i] = (byte)(97 + finaldata[i] -26);

				else if ( finaldata[i] < 62 ) finaldata[i] = (byte)(48 + finaldata[i] -52);

				else if ( finaldata[i] < 63) finaldata[i] = 43;

				else finaldata[i] = 47;
			}

            // Every position after (n*4)/3 becomes '='. For example, n=1 pads positions 2-3, n=2
            // pads position 3, and n=3 pads none.
            for (int i=finaldata.length-1; i > (data.length << 2)/3; i--)
                finaldata[i] = '=';

			result = new String(finaldata);

		}

		return result;
	}

}
